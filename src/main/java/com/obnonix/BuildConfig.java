package com.obnonix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
