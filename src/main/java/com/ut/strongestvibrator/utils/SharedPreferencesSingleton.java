/*
 * Static helpers that read and write string, boolean and int values in one private preferences
 * file named by Preference_Name. Each method fetches that file again from the given Context and
 * stores it in the shared static sh_Pref, so no setup call is needed. Writes use commit, which
 * saves before returning.
 */
package com.ut.strongestvibrator.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesSingleton {
    /**
     * Changing this name points every method at a different file, leaving earlier saved values
     * unread.
     */
    public static String Preference_Name = "VIBRATOR";
    public static String COUNT = "COUNT";
    public static String IS_FIRST = "IS_FIRST";
    /**
     * Holds the last fetched preferences handle and is overwritten by every call.
     */
    static SharedPreferences sh_Pref;

    public static String getPreference(String strInPreferenceName, String strIndefaultName, Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getString(strInPreferenceName, strIndefaultName);
    }

    public static boolean getPreferenceBoolean(String strInPreferenceName, boolean strIndefaultName, Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getBoolean(strInPreferenceName, strIndefaultName);
    }

    public static int getPreferenceInt(String strInPreferenceName, int strIndefaultName, Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getInt(strInPreferenceName, strIndefaultName);
    }

    /**
     * Returns true only when a non-null value differs from the stored one and has been written. An
     * absent key reads as the empty string, so storing an empty string under a new key writes
     * nothing and returns false.
     */
    public static boolean setPreference(String strInPreferenceName, String strInValue, Context context) {
        if (strInValue != null) {
            String preferenceName = getPreference(strInPreferenceName, "", context);
            if (preferenceName.equals(strInValue)) {
                return false;
            } else {
                sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editr = sh_Pref.edit();
                editr.putString(strInPreferenceName, strInValue);
                // The result of commit is ignored, so true means only that a write was attempted.
                editr.commit();
                return true;
            }
        } else
            return false;
    }

    public static void setPreferenceBoolean(String strInPreferenceName, boolean strInValue, Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editr = sh_Pref.edit();
        editr.putBoolean(strInPreferenceName, strInValue);
        editr.commit();
    }

    public static void setPreferenceInt(String strInPreferenceName, int strInValue, Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editr = sh_Pref.edit();
        editr.putInt(strInPreferenceName, strInValue);
        editr.commit();
    }

    public static void deletePref(Context context) {
        sh_Pref = context.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        // Removes every key in the file, not just one entry.
        sh_Pref.edit().clear().commit();
    }

}
