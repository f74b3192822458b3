/*
 * Describes each offline installer archive: its file name, the ordered component files it bundles,
 * the online installer download it relates to, and a separate name for that installer. The Windows
 * entries list their components inline. The Linux and Mac OBM/OBR entries share the NIX_COMPONENTS
 * and MAC_COMPONENTS arrays from IConstant, while the Mac ACB entry lists its own.
 * getOfflineInstaller maps an archive file name back to its constant, and getFileNameWithoutExt
 * and getExt split that name at its first dot.
 */
package com.ixdaria.cbs.download.offline;

public enum IConstant$OfflineInstaller {
  /**
   * The first 12 entries, from VERSION_TXT through PROPERTIES_WIN_TAR_GZ, are also the start of
   * the OBR and ACB Windows lists; the remaining 10 are OBM-specific files, for 22 in all.
   */
  OBM_WIN_OFFLINE_ZIP(
      "obm-win.zip",
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.JRE_STD_WINDOWS_X64_7Z,
        IConstant$Component.JRE_STD_WINDOWS_X86_7Z,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_WIN_7Z,
        IConstant$Component.APP_NATIVE_WIN_7Z,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_WIN_7Z,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.UTIL_WIN_7Z,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.PROPERTIES_WIN_TAR_GZ,
        IConstant$Component.APP_INST_WIN_OBM_7Z,
        IConstant$Component.AUA_INST_WIN_OBM_7Z,
        IConstant$Component.APP_WIN_OBM_7Z,
        IConstant$Component.APP_NATIVE_WIN_OBM_7Z,
        IConstant$Component.AUA_WIN_OBM_7Z,
        IConstant$Component.UTIL_WIN_OBM_7Z,
        IConstant$Component.NFS_INST_WIN_OBM_7Z,
        IConstant$Component.APP_WIN_OBM_HOTFIX_7Z,
        IConstant$Component.AUA_WIN_OBM_HOTFIX_7Z,
        IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ
      },
      IConstant.DownloadFile.OBC_WIN_EXE,
      IConstant.DownloadFile.OBM_WIN_EXE.getFilename()),
  /**
   * Holds the same 22 components as the OBM Windows archive, in a separate array; here both the
   * online installer and its name come from OBR_WIN_EXE.
   */
  OBR_WIN_OFFLINE_ZIP(
      "obr-win.zip",
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.JRE_STD_WINDOWS_X64_7Z,
        IConstant$Component.JRE_STD_WINDOWS_X86_7Z,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_WIN_7Z,
        IConstant$Component.APP_NATIVE_WIN_7Z,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_WIN_7Z,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.UTIL_WIN_7Z,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.PROPERTIES_WIN_TAR_GZ,
        IConstant$Component.APP_INST_WIN_OBM_7Z,
        IConstant$Component.AUA_INST_WIN_OBM_7Z,
        IConstant$Component.APP_WIN_OBM_7Z,
        IConstant$Component.APP_NATIVE_WIN_OBM_7Z,
        IConstant$Component.AUA_WIN_OBM_7Z,
        IConstant$Component.UTIL_WIN_OBM_7Z,
        IConstant$Component.NFS_INST_WIN_OBM_7Z,
        IConstant$Component.APP_WIN_OBM_HOTFIX_7Z,
        IConstant$Component.AUA_WIN_OBM_HOTFIX_7Z,
        IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ
      },
      IConstant.DownloadFile.OBR_WIN_EXE,
      IConstant.DownloadFile.OBR_WIN_EXE.getFilename()),
  /**
   * Keeps the 12 shared Windows entries and adds the ACB installer, hotfix and custom-common files
   * in place of the OBM ones, for 17 in all.
   */
  ACB_WIN_OFFLINE_ZIP(
      "acb-win.zip",
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.JRE_STD_WINDOWS_X64_7Z,
        IConstant$Component.JRE_STD_WINDOWS_X86_7Z,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_WIN_7Z,
        IConstant$Component.APP_NATIVE_WIN_7Z,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_WIN_7Z,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.UTIL_WIN_7Z,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.PROPERTIES_WIN_TAR_GZ,
        IConstant$Component.APP_INST_WIN_ACB_7Z,
        IConstant$Component.AUA_INST_WIN_ACB_7Z,
        IConstant$Component.APP_WIN_ACB_HOTFIX_7Z,
        IConstant$Component.AUA_WIN_ACB_HOTFIX_7Z,
        IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ
      },
      IConstant.DownloadFile.OBC_WIN_EXE,
      IConstant.DownloadFile.ACB_WIN_EXE.getFilename()),
  /**
   * The Linux OBM and OBR entries hold the same NIX_COMPONENTS array object, so changing its
   * contents affects both; the installer name here is a string literal rather than a DownloadFile
   * file name.
   */
  OBM_NIX_LINUX_OFFLINE_TAR_GZ(
      "obm-linux.tar.gz",
      IConstant.NIX_COMPONENTS,
      IConstant.DownloadFile.OBM_NIX_SH,
      "obm-linux.sh"),
  OBR_NIX_LINUX_OFFLINE_TAR_GZ(
      "obr-linux.tar.gz",
      IConstant.NIX_COMPONENTS,
      IConstant.DownloadFile.OBR_NIX_SH,
      "obr-linux.sh"),
  /**
   * The file name ends in ".zip", so getExt returns "zip" for this constant.
   */
  OBM_MAC_OFFLINE_TAR_GZ(
      "obm-mac.zip",
      IConstant.MAC_COMPONENTS,
      IConstant.DownloadFile.OBM_DMG,
      "obm-mac.dmg"),
  OBR_MAC_OFFLINE_TAR_GZ(
      "obr-mac.zip",
      IConstant.MAC_COMPONENTS,
      IConstant.DownloadFile.OBR_MAC_SH,
      "obr-mac.sh"),
  /**
   * Has the same 14-entry layout as MAC_COMPONENTS, with the ACB mac, installer and custom-common
   * files in place of the OBM ones.
   */
  ACB_MAC_OFFLINE_TAR_GZ(
      "acb-mac.zip",
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.JRE_STD_MAC_TAR_GZ,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_NATIVE_MAC_TAR_GZ,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_NATIVE_MAC_TAR_GZ,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.APP_MAC_ACB_TAR_GZ,
        IConstant$Component.AUA_MAC_ACB_TAR_GZ,
        IConstant$Component.UTIL_MAC_ACB_TAR_GZ,
        IConstant$Component.APP_INST_MAC_ACB_TAR_GZ,
        IConstant$Component.AUA_INST_MAC_ACB_TAR_GZ,
        IConstant$Component.APP_INST_COMMON_ACB_TAR_GZ
      },
      IConstant.DownloadFile.ACB_DMG,
      "acb-mac.dmg");

  private String sFileName;
  /**
   * Entries keep the order in which they are listed; getComponents returns this array itself, so a
   * caller that writes into it changes the constant for every user.
   */
  private IConstant$Component[] componentList;
  /**
   * This field and sOnlineInstallerName are set independently, so they need not name the same
   * DownloadFile.
   */
  private IConstant.DownloadFile onlineInstaller;
  private String sOnlineInstallerName;

  IConstant$OfflineInstaller(
      String sFileName,
      IConstant$Component[] componentList,
      IConstant.DownloadFile onlineInstaller,
      String sOnlineInstallerName) {
    this.sFileName = sFileName;
    this.componentList = componentList;
    this.onlineInstaller = onlineInstaller;
    this.sOnlineInstallerName = sOnlineInstallerName;
  }

  public IConstant.DownloadFile getOnlineInstaller() {
    return onlineInstaller;
  }

  public String getFileName() {
    return sFileName;
  }

  public IConstant$Component[] getComponents() {
    return componentList;
  }

  /**
   * Cuts at the first dot, so "obm-linux.tar.gz" gives "obm-linux"; a name with no dot makes
   * indexOf return -1 and substring throw StringIndexOutOfBoundsException.
   */
  public String getFileNameWithoutExt() {
    return this.sFileName.substring(0, this.sFileName.indexOf("."));
  }

  /**
   * Takes everything from the first dot on and then drops the dot: "obr-linux.tar.gz" gives
   * "tar.gz" and "acb-win.zip" gives "zip". A name with no dot throws here, as it does in
   * getFileNameWithoutExt.
   */
  public String getExt() {
    String ext =
        this.sFileName.substring(this.sFileName.indexOf("."), this.sFileName.length());
    return ("".equals(ext)) ? "" : ext.substring(1);
  }

  public String getOnlineInstallerName() {
    return sOnlineInstallerName;
  }

  /**
   * Does a linear scan with an exact, case-sensitive match and returns null when nothing matches,
   * including when fileName is null.
   */
  public static IConstant$OfflineInstaller getOfflineInstaller(String fileName) {
    for (IConstant$OfflineInstaller installer : IConstant$OfflineInstaller.values()) {
      if (installer.getFileName().equals(fileName)) {
        return installer;
      }
    }
    return null;
  }
}
