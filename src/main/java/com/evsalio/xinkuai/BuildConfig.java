package com.evsalio.xinkuai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evsalio.cthy";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "evsalio_chitu";
    public static final int VERSION_CODE = 59;
    public static final String VERSION_NAME = "2.2.301";
}
