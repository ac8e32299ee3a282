package id.co.lorverel.rage.control;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "id.co.lorverel.rage.control";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10006;
  public static final String VERSION_NAME = "1.00.06";
}
