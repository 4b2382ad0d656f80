/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.baidu.platform.comapi.license;

class LicenseUtils {
}
