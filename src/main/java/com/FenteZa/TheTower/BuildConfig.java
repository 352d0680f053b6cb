package com.FenteZa.TheTower;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.FenteZa.TheTower";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 908;
  public static final String VERSION_NAME = "28.0.5";
}
