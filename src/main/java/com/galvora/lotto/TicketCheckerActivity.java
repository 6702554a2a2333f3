/*
 * Hosts TicketCheckerFragment in the content container of the activity_ticketchecker layout;
 * start() launches this activity from a given Context.
 */
package com.galvora.lotto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.galvora.lotto.fragments.TicketCheckerFragment;

public class TicketCheckerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticketchecker);

        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            // The tag lets other code look the fragment up later with findFragmentByTag.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, TicketCheckerFragment.newInstance(), TicketCheckerFragment.TAG).commit();
        }

    }

    /**
     * Callers should pass an Activity context: the intent has no FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when starting an activity from other contexts.
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, TicketCheckerActivity.class);

        context.startActivity(starter);

    }


}
