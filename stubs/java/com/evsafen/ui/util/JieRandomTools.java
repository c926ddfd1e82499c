// Stands in for the com.evsafen.ui library (its random tools).
package com.evsafen.ui.util;

import java.util.Random;

public class JieRandomTools {

    private static final Random random = new Random();

    /**
     * true or false, each half of the time.
     */
    public static boolean getHalFProbability() {
        return random.nextBoolean();
    }
}
