package com.galtalio.androidlistadiscover;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name, prefixed with the app package to keep it unique.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.galtalio.androidlistadiscover.permission.C2D_MESSAGE";
    }
}
