package com.telvalin.PrincessNailSalon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
