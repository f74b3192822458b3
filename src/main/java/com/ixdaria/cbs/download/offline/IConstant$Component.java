/*
 * Enumerates the files that can go into an offline installer archive, each with a file name, a
 * context path segment ("component", "jvm" or empty) and a boolean flag. getArchiveEntryName turns
 * a constant into a path under the fixed "app.pkg" directory, adding a caller-chosen subdirectory
 * unless isCommonFile is true. The offline installer enum and the component arrays in IConstant
 * refer to these constants to say which files each archive holds.
 */
package com.ixdaria.cbs.download.offline;

import com.ixdaria.afc.acp.ws.IConstant;

public enum IConstant$Component {
  /**
   * Installer entries take their file names from IConstant.DownloadFile, so both enums keep one
   * name per file.
   */
  APP_INST_MAC_ACB_TAR_GZ(
      IConstant.DownloadFile.APP_INST_MAC_ACB_TAR_GZ.getFilename(), "component", false),
  APP_INST_MAC_OBM_TAR_GZ(
      IConstant.DownloadFile.APP_INST_MAC_OBM_TAR_GZ.getFilename(), "component", false),
  APP_INST_NIX_OBM_TAR_GZ(
      IConstant.DownloadFile.APP_INST_NIX_OBM_TAR_GZ.getFilename(), "component", false),
  APP_INST_WIN_ACB_7Z(
      IConstant.DownloadFile.APP_INST_WIN_ACB_7Z.getFilename(), "component", false),
  APP_INST_WIN_OBM_7Z(
      IConstant.DownloadFile.APP_INST_WIN_OBM_7Z.getFilename(), "component", false),
  AUA_INST_MAC_ACB_TAR_GZ(
      IConstant.DownloadFile.AUA_INST_MAC_ACB_TAR_GZ.getFilename(), "component", false),
  AUA_INST_MAC_OBM_TAR_GZ(
      IConstant.DownloadFile.AUA_INST_MAC_OBM_TAR_GZ.getFilename(), "component", false),
  AUA_INST_NIX_OBM_TAR_GZ(
      IConstant.DownloadFile.AUA_INST_NIX_OBM_TAR_GZ.getFilename(), "component", false),
  AUA_INST_WIN_ACB_7Z(
      IConstant.DownloadFile.AUA_INST_WIN_ACB_7Z.getFilename(), "component", false),
  AUA_INST_WIN_OBM_7Z(
      IConstant.DownloadFile.AUA_INST_WIN_OBM_7Z.getFilename(), "component", false),
  APP_COMMON_TAR_GZ("app-common.tar.gz", "component", false),
  APP_WIN_7Z("app-win.7z", "component", false),
  APP_NATIVE_WIN_7Z("app-native-win.7z", "component", false),
  AUA_COMMON_TAR_GZ("aua-common.tar.gz", "component", false),
  AUA_WIN_7Z("aua-win.7z", "component", false),
  UTIL_COMMON_TAR_GZ("util-common.tar.gz", "component", false),
  UTIL_WIN_7Z("util-win.7z", "component", false),
  APP_WIN_OBM_7Z("app-win-obm.7z", "component", false),
  APP_NATIVE_WIN_OBM_7Z("app-native-win-obm.7z", "component", false),
  AUA_WIN_OBM_7Z("aua-win-obm.7z", "component", false),
  UTIL_WIN_OBM_7Z("util-win-obm.7z", "component", false),
  APP_NATIVE_NIX_X64_TAR_GZ("app-native-nix-x64.tar.gz", "component", false),
  APP_NATIVE_NIX_X86_TAR_GZ("app-native-nix-x86.tar.gz", "component", false),
  APP_NATIVE_NIX_OTHERS_TAR_GZ(
      "app-native-nix-others.tar.gz", "component", false),
  APP_NIX_OBM_TAR_GZ("app-nix-obm.tar.gz", "component", false),
  AUA_NATIVE_NIX_X64_TAR_GZ("aua-native-nix-x64.tar.gz", "component", false),
  AUA_NATIVE_NIX_X86_TAR_GZ("aua-native-nix-x86.tar.gz", "component", false),
  AUA_NATIVE_NIX_OTHERS_TAR_GZ(
      "aua-native-nix-others.tar.gz", "component", false),
  AUA_NIX_OBM_TAR_GZ("aua-nix-obm.tar.gz", "component", false),
  UTIL_NIX_OBM_TAR_GZ("util-nix-obm.tar.gz", "component", false),
  APP_NATIVE_MAC_TAR_GZ("app-native-mac.tar.gz", "component", false),
  AUA_NATIVE_MAC_TAR_GZ("aua-native-mac.tar.gz", "component", false),
  APP_MAC_OBM_TAR_GZ("app-mac-obm.tar.gz", "component", false),
  AUA_MAC_OBM_TAR_GZ("aua-mac-obm.tar.gz", "component", false),
  UTIL_MAC_OBM_TAR_GZ("util-mac-obm.tar.gz", "component", false),
  APP_MAC_ACB_TAR_GZ("app-mac-acb.tar.gz", "component", false),
  AUA_MAC_ACB_TAR_GZ("aua-mac-acb.tar.gz", "component", false),
  UTIL_MAC_ACB_TAR_GZ("util-mac-acb.tar.gz", "component", false),
  APP_NAS_TAR_GZ("app-nas.tar.gz", "component", false),
  NFS_INST_WIN_OBM_7Z(
      IConstant.DownloadFile.NFS_INST_WIN_OBM_7Z.getFilename(), "component", false),
  APP_WIN_ACB_HOTFIX_7Z("app-win-acb-hotfix.7z", "component", false),
  APP_WIN_OBM_HOTFIX_7Z("app-win-obm-hotfix.7z", "component", false),
  AUA_WIN_ACB_HOTFIX_7Z("aua-win-acb-hotfix.7z", "component", false),
  AUA_WIN_OBM_HOTFIX_7Z("aua-win-obm-hotfix.7z", "component", false),
  /**
   * These two custom-common archives and VERSION_TXT are the only constants whose isGenerate flag
   * is true.
   */
  APP_INST_COMMON_ACB_TAR_GZ(
      "app-custom-common-acb.tar.gz", "component", true),
  APP_INST_COMMON_OBM_TAR_GZ(
      "app-custom-common-obm.tar.gz", "component", true),
  /**
   * The JRE archives are the only constants whose in-context path is "jvm".
   */
  JRE_STD_WINDOWS_X64_7Z("jre-std-windows-x64.7z", "jvm", false),
  JRE_STD_WINDOWS_X86_7Z("jre-std-windows-x86.7z", "jvm", false),
  JRE_STD_LINUX_AMD64_TAR_GZ("jre-std-linux-amd64.tar.gz", "jvm", false),
  JRE_STD_LINUX_X86_586_TAR_GZ("jre-std-linux-x86-586.tar.gz", "jvm", false),
  JRE_STD_LINUX_ARM64_TAR_GZ("jre-std-linux-arm64.tar.gz", "jvm", false),
  JRE_STD_LINUX_ARM32_TAR_GZ("jre-std-linux-arm32.tar.gz", "jvm", false),
  JRE_STD_MAC_TAR_GZ("jre-std-mac.tar.gz", "jvm", false),
  JRE_OPENJDK_LINUX_AMD64_TAR_GZ(
      "jre-openjdk-linux-amd64.tar.gz", "jvm", false),
  JRE_STD_AIX_PPC64_TAR_GZ("jre-std-aix-ppc64.tar.gz", "jvm", false),
  /**
   * VERSION_TXT and the two properties archives have an empty in-context path, and VERSION_TXT's
   * file name is what isCommonFile compares against.
   */
  VERSION_TXT("version.txt", "", true),
  PROPERTIES_COMMON_TAR_GZ("properties-common.tar.gz", "", false),
  PROPERTIES_WIN_TAR_GZ("properties-win.tar.gz", "", false);

  /**
   * Used both as the last segment of the archive entry name and as the key in isCommonFile.
   */
  private String sFileName;
  /**
   * Only read back through getInContextPath; getArchiveEntryName does not use it.
   */
  private String sInContextPath;
  private boolean isGenerate;
  /**
   * Static root of every entry name, shared by all constants.
   */
  private static String OUTPUT_DIR_NAME = "app.pkg";

  IConstant$Component(String sFileName, String sInContextPath, boolean isGenerate) {
    this.sFileName = sFileName;
    this.sInContextPath = sInContextPath;
    this.isGenerate = isGenerate;
  }

  public String getFileName() {
    return sFileName;
  }

  public String getInContextPath() {
    return sInContextPath;
  }

  /**
   * For example, APP_WIN_7Z with "win" gives "app.pkg/win/app-win.7z", with "" it gives
   * "app.pkg/app-win.7z", and VERSION_TXT with "win" gives "app.pkg/version.txt". A null
   * subDirName is not treated as empty, so a non-common file then gets the segment "null".
   */
  public String getArchiveEntryName(String subDirName) {
    String prefix = "";
    // common files are placed directly under the output directory
    if (!"".equals(subDirName)) {
      if (!isCommonFile()) {
        prefix = "/" + subDirName;
      }
    }
    return OUTPUT_DIR_NAME + prefix + "/" + this.getFileName();
  }

  /**
   * The check compares file names rather than identity, so any constant whose file name equals
   * "version.txt" counts as common.
   */
  public boolean isCommonFile() {
    return VERSION_TXT.getFileName().equals(this.getFileName());
  }

  public boolean isGenerate() {
    return isGenerate;
  }
}
