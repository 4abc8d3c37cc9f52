package com.BriroTia.inappbrowser;

public final class Manifest {

    public final static class permission {
        /**
         * The same value is declared in com.BriroTia.qc.Manifest, so change both together.
         */
        public final static String qc="getui.permission.GetuiService.com.BriroTia.qc";
    }
}
