package com.syriren.convertmetrics;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
