package dalvenix.zensator.common.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dalvenix.zensator.cc.core";
  public static final String BUILD_TYPE = "release";
}
