/*
 * Builds the settings screen from the preferences XML, then adds one notification switch for each
 * lottery type, so a new enum constant gets a switch without editing the XML. Each switch's key
 * comes from Result.getNewResultNotificationKey, which is the same key format ResultUpdateJob
 * reads when it decides which types to notify about.
 */
package com.galvora.lotto.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.models.Result;
import com.takisoft.fix.support.v7.preference.PreferenceCategory;
import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat {

    public static final String TAG = "SettingsFragment";

    /**
     * Attaches an empty arguments bundle; the code shown reads no arguments from it.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        Context ctx = getPreferenceManager().getContext();

        // The switches are added to the category with this key from the XML, in the enum's
        // declaration order.
        PreferenceCategory notificationsCategory = (PreferenceCategory) findPreference("notificationsCategory");

        for (ApiClient.LotteryType lotteryType: ApiClient.LotteryType.values()) {
            SwitchPreferenceCompat newPreference = new SwitchPreferenceCompat(ctx);

            newPreference.setTitle(Result.getLocalizedNameResId(lotteryType));
            newPreference.setKey(Result.getNewResultNotificationKey(lotteryType));

            notificationsCategory.addPreference(newPreference);
        }

    }
}
