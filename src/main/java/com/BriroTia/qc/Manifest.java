package com.BriroTia.qc;

public final class Manifest {

    public final static class permission {
        /**
         * The same value is declared in com.BriroTia.inappbrowser.Manifest, so change both
         * together.
         */
        public final static String qc="getui.permission.GetuiService.com.BriroTia.qc";
    }
}
