package com.ralnoria;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralnoria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralnoriaProduction";
  public static final int VERSION_CODE = 234;
  public static final String VERSION_NAME = "6.2.0";
  public static final AtomicBoolean UI_TEST_RUNNING = new AtomicBoolean(false);
  public static final String FLAVOR_product = "ralnoria";
  public static final String FLAVOR_environment = "production";
}
