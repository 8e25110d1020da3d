/*
 * Hosts a two-page ViewPager whose adapter builds Option_Fragment for position 0 and
 * Mannual_Fragment for any other, and keeps the system Vibrator so that leaving the screen can
 * stop it. Back starts MenuOptionActivity with a reverse slide, finishes this activity and cancels
 * any vibration still running.
 */
package com.ut.strongestvibrator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ut.strongestvibrator.fragments.Mannual_Fragment;
import com.ut.strongestvibrator.fragments.Option_Fragment;

/**
 * Presets on the first page (Option_Fragment), the manual page second (Mannual_Fragment).
 */
public class HomeActivity extends AppCompatActivity {
    ViewPager pager;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.pager = findViewById(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT holds the off-screen page's fragment below
        // RESUMED, so only the visible page gets onResume.
        this.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount returns 2, so getItem is only asked for 0 and 1, and 1 falls to the
                // manual page.
                return position == 0 ? new Option_Fragment() : new Mannual_Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MenuOptionActivity.class));
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
        finish();
        // A repeating pattern keeps running after the activity ends unless it is cancelled.
        this.vibrator.cancel();
        super.onBackPressed();
    }
}
