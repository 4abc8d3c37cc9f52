/*
 * Exposes the build flavor from BuildConfig as the SDK type name.
 */
package com.BriroTia.gosdk;

public class SdkType{
    public static final String Name = BuildConfig.FLAVOR;
}
