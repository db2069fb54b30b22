/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.brilevel.data;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brilevel.data.permission.C2D_MESSAGE";
    }
}
