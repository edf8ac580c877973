/*
 * Compares dotted version strings segment by segment as integers. Also reads the app's version
 * code, version name and label from the package manager through ResHelper's global context. Each
 * read method returns a fixed fallback when the lookup throws.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Utilities of version number.
 */
public class VersionUtils {

	/**
	 * Compare to version code.
	 * 
	 * @param ver1 First version number
	 * @param ver2 Second version number
	 * 
	 * @return 1 if ver1 > ver2, 0 if ver1 = ver2, -1 if ver1 < ver2
	 */
	public static int compareVersions(String ver1, String ver2) {
		// Identical strings return 0 without being parsed.
		if (ver1.equals(ver2)) {
			return 0;
		}
		String[] v1 = ver1.split("\\.");
		String[] v2 = ver2.split("\\.");
		int i;
		int c = 0;
		// Shared segments are compared numerically. For "1.10" against "1.9", the first segments
		// differ by 0 and the second by 10 - 9 = 1, so the result is 1. A segment that is not an
		// integer throws NumberFormatException.
		for (i = 0; i < Math.min(v1.length, v2.length); i++) {
			c = Integer.parseInt(v1[i]) - Integer.parseInt(v2[i]);
			if (c != 0) {
				break;
			}
		}
		// When all shared segments match, extra segments decide only if one is nonzero. "1.2.0"
		// against "1.2" gives 0, and "1.2.1" against "1.2" gives 1.
		if (c == 0) {
			for (int j = i; j < v1.length; j++) {
				if (Integer.parseInt(v1[j]) > 0) {
					return 1;
				}
			}
			for (int j = i; j < v2.length; j++) {
				if (Integer.parseInt(v2[j]) > 0) {
					return -1;
				}
			}
			return 0;
		} else {
			return c > 0 ? 1 : -1;
		}
	}

	/** get version code from package */
	public static String getVersionCode() {
		try {
			String versionCode;
			PackageInfo pi = ResHelper.getContext().getPackageManager().getPackageInfo(ResHelper.getContext().getPackageName(), 0);
			versionCode = pi.versionCode + "";
			return versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned when the package lookup throws.
		return "1";
	}

	/** get version name from package */
	public static String getVersionName() {
		try {
			String versionName;
			PackageInfo pi = ResHelper.getContext().getPackageManager().getPackageInfo(ResHelper.getContext().getPackageName(), 0);
			versionName = pi.versionName;
			return versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Get the current app name.
	 * 
	 * @return The app name. Or null if any exception occurred.
	 */
	public static synchronized String getAppName() {
		try {
			PackageManager localPackageManager = ResHelper.getContext().getPackageManager();
			// The label is resolved from the applicationInfo's labelRes resource id.
			String appName = ResHelper.getContext().getResources().getString(localPackageManager.getPackageInfo(ResHelper.getContext().getPackageName(), 0).applicationInfo.labelRes);
			return appName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
