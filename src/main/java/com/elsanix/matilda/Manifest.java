/*
 * Holds the name string of the app's custom push message permission.
 */
package com.elsanix.matilda;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elsanix.matilda.permission.JPUSH_MESSAGE";
    }
}
