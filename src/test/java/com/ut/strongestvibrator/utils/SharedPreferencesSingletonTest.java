/*
 * Checks that setPreference writes a string only when it differs from the stored value and returns
 * whether it wrote. Null and empty values count as nothing to write for an absent key.
 */
package com.ut.strongestvibrator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesSingletonTest {

    @Test
    public void setPreferenceWritesOnlyANewValue() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SharedPreferencesSingleton.setPreference("key", null, context));
        assertFalse(SharedPreferencesSingleton.setPreference("key", "", context));
        // The two refused writes left no key behind.
        assertFalse(context.getSharedPreferences(SharedPreferencesSingleton.Preference_Name, Context.MODE_PRIVATE).contains("key"));
        assertTrue(SharedPreferencesSingleton.setPreference("key", "on", context));
        assertFalse(SharedPreferencesSingleton.setPreference("key", "on", context));
        // Null is refused even over an existing value, so it never clears a key.
        assertFalse(SharedPreferencesSingleton.setPreference("key", null, context));
        assertEquals("on", SharedPreferencesSingleton.getPreference("key", "", context));
        // Empty is written once a different value is stored, unlike on an absent key.
        assertTrue(SharedPreferencesSingleton.setPreference("key", "", context));
        assertEquals("", SharedPreferencesSingleton.getPreference("key", "absent", context));
    }
}
