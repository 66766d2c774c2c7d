// Stand-in for the ad network's constants, which can't be had here: one ad slot id.
package com.solveza.Finance;

public final class AdConstants {

    public static final class slot {
        public static final int id = 0;
    }
}
