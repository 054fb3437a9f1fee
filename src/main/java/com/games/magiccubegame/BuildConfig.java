package com.games.magiccubegame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
