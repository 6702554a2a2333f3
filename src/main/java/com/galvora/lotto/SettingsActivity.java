/*
 * Hosts the settings fragment as the whole content of a screen, and gives callers a static way to
 * open that screen.
 */
package com.galvora.lotto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvora.lotto.fragments.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation the manager restores the fragment already
            // attached under this tag, and replacing it would build a second one.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, SettingsFragment.newInstance(), SettingsFragment.TAG).commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
