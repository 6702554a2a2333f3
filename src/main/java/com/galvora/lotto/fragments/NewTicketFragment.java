/*
 * Empty fragment that adds only a public TAG string and a no-argument constructor.
 */
package com.galvora.lotto.fragments;

import android.support.v4.app.Fragment;

public class NewTicketFragment extends Fragment {

    public final static String TAG = "NewTicketFragment";

    public NewTicketFragment() {
    }

}
