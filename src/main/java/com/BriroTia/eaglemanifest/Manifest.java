/*
 * Holds a permission-name string constant for lookup from code.
 */
package com.BriroTia.eaglemanifest;

public final class Manifest {
    public static final class permission {
        public static final String qc="getui.permission.GetuiService.com.BriroTia.qc";
    }
}
