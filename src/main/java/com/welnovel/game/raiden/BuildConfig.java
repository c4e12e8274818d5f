package com.welnovel.game.raiden;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
