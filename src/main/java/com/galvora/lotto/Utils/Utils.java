package com.galvora.lotto.Utils;

import android.content.Context;

public class Utils {

    /**
     * Returns the number the text holds, or -1 when it is not a whole number.
     */
    public static int getSafeInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the height of the status bar in pixels, or 0 where the system has none.
     */
    public static int getSystemBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
