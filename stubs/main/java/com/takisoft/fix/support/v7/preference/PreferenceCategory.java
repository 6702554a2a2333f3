/*
 * Stand-in for the takisoft preference fix library: the support library's PreferenceCategory under
 * the library's name, inflated from res/xml/preferences.xml.
 */
package com.takisoft.fix.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceCategory extends android.support.v7.preference.PreferenceCategory {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
