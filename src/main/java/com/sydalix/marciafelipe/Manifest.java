/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.sydalix.marciafelipe;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.exampleapps.marciafelipe.permission.C2D_MESSAGE";
    }
}
