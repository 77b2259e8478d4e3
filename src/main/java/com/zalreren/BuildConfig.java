package com.zalreren;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
