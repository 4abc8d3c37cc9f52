/*
 * Defines the custom permission name as a string constant for use in code.
 */
package com.BriroTia.screenshothelper;

public final class Manifest {
    public static final class permission {
        public static final String qc="getui.permission.GetuiService.com.BriroTia.qc";
    }
}
