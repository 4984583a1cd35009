package aaa.applauncher.metafather;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "aaa.applauncher.metafather";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2001003;
  public static final String VERSION_NAME = "2.1.3";
}
