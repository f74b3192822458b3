/*
 * Decides from the platform's OS and architecture flags whether the FileSysUtil native library may
 * be used, then loads it. Each flag is computed once, when the class initializes. loadLibrary ORs
 * the flags together and throws a RuntimeException naming os.name and os.arch when none of them
 * holds. Otherwise it calls System.loadLibrary until one call succeeds.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.sharepoint.JavaVersionInfo;

/**
 * A package-private class used to defer loading native library and perform the
 * detection of OS type.
 */
class FileSysUtilLoader {
  /**
   * Windows counts as supported only when neither the 64-bit flag nor the IA-64 flag is set.
   */
  public static final boolean windowsSupported = JavaVersionInfo.isWindows
      && !JavaVersionInfo.isWindows64 && !JavaVersionInfo.isIa64;

  public static final boolean macSupported = JavaVersionInfo.isMac
      && (JavaVersionInfo.isI386 || JavaVersionInfo.isX86_64 || JavaVersionInfo.isPpc || JavaVersionInfo.isAmd64);

  public static final boolean unixSupported = JavaVersionInfo.isUnix
      && (JavaVersionInfo.isI386 || JavaVersionInfo.isX86_64 || JavaVersionInfo.isX86 || JavaVersionInfo.isAmd64 || JavaVersionInfo.isPpc64
          || JavaVersionInfo.isAarch64 || JavaVersionInfo.isSparc);

  public static final boolean linuxSupported = JavaVersionInfo.isLinux
      && (JavaVersionInfo.isX86 || JavaVersionInfo.isAmd64);

  public static final boolean bsdSupported = JavaVersionInfo.isBsd
      && (JavaVersionInfo.isX86 || JavaVersionInfo.isAmd64);

  public static final boolean solarisSupported = JavaVersionInfo.isSolaris
      && (JavaVersionInfo.isX86 || JavaVersionInfo.isAmd64 || JavaVersionInfo.isSparc || JavaVersionInfo.isSparcv9);

  public static final boolean osxSupported = JavaVersionInfo.isMacOsx && JavaVersionInfo.isX86_64;

  /**
   * Set only after System.loadLibrary returns, so a failed load is tried again on the next call;
   * loadLibrary reads and writes it under the class lock.
   */
  private static boolean libraryLoaded = false;

  /**
   * Checks if FileSysUtil is supported by verifying the os.name and os.arch
   * values and loads platform libraries.
   */
  public static synchronized void loadLibrary() {
    boolean supported = windowsSupported || unixSupported || macSupported
        || linuxSupported || bsdSupported || solarisSupported || osxSupported;

    if (!supported) { // check if OS is supported
      final String s = "[NativeLibLoader.loadLibrary]" + " FileSysUtil is not"
          + " supported on (os.name='" + JavaVersionInfo.osName + "'" + " os.arch='"
          + JavaVersionInfo.osArch + "')";
      throw new RuntimeException(s);
    }

    if (!libraryLoaded) {
      System.loadLibrary(JavaVersionInfo.getLibraryName("FileSysUtil"));
      libraryLoaded = true;
    }
  }
}
