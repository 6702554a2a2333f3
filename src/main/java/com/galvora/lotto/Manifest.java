/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.galvora.lotto;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.galvora.lotto.permission.C2D_MESSAGE";
    }
}
