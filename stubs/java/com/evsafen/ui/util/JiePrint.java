// Stands in for the com.evsafen.ui library (its debug print).
package com.evsafen.ui.util;

public class JiePrint {

    public static void print(Object object) {
        if (object instanceof Throwable) {
            System.err.print("[JiePrint] ");
            ((Throwable) object).printStackTrace();
        } else {
            System.out.println("[JiePrint] " + object);
        }
    }
}
