/*
 * Fixed values for the app: server and home page addresses, the downloaded APK file name, and type
 * codes used in update checks.
 */
package com.gq.jsph.mobilehospital.base;

public class AppConstants {

    public static final String HOME_ADDRESS = "http://app.hospital.example";

    public static final String HOME_URL = "http://app.hospital.example/webContent/pages/index.html";

    public static final String APK_FILE_NAME = "NpAndroid_app.apk";

    /**
     * When the server's versionType equals this, UpgradeAPK treats the update as forced.
     */
    public static final String APK_VERSION_TYPE = "2";

    /**
     * Sent to the page as apkType by UpgradeAPK.getJsonInfo.
     */
    public static final String APP_TYPE = "1";

}
