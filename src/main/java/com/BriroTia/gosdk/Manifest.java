/*
 * Exposes a custom permission name as a string constant in the nested class permission.
 */
package com.BriroTia.gosdk;

public final class Manifest {
    public static final class permission {
        public static final String qc = "getui.permission.GetuiService.com.BriroTia.qc";
    }
}
