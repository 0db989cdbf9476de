package com.dravario.funniestpuzzlepictures;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
