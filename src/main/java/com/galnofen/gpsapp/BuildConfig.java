package com.galnofen.gpsapp;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
