package com.landeto.rulesapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
