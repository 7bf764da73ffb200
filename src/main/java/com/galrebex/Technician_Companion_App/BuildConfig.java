package com.galrebex.Technician_Companion_App;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrebex.Technician_Companion_App";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.7";
  public static final String BASE_URL = "https://api.techapp.example/v1/";
  public static final String FILES_AUTHORITY = "com.galrebex.Technician_Companion_App.files";
}
