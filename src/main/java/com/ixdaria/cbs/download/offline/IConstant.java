/*
 * Extends the shared IConstant interface from the ws package, so this package sees members such as
 * DownloadFile through its own IConstant name. It adds the two component arrays shared by several
 * offline installers: NIX_COMPONENTS for the Linux OBM and OBR archives and MAC_COMPONENTS for the
 * Mac OBM and OBR archives. Interface fields are implicitly public static final, but the elements
 * of these arrays can still be reassigned.
 */
package com.ixdaria.cbs.download.offline;

public interface IConstant extends com.ixdaria.afc.acp.ws.IConstant {
  /**
   * Holds 22 entries: the Linux native builds for x64, x86 and others, JREs for Linux amd64,
   * x86-586, arm64 and arm32 and for AIX ppc64, plus the common, OBM and custom-common files.
   */
  static final IConstant$Component[] NIX_COMPONENTS =
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_NATIVE_NIX_X64_TAR_GZ,
        IConstant$Component.APP_NATIVE_NIX_X86_TAR_GZ,
        IConstant$Component.APP_NIX_OBM_TAR_GZ,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_NATIVE_NIX_X64_TAR_GZ,
        IConstant$Component.AUA_NATIVE_NIX_X86_TAR_GZ,
        IConstant$Component.AUA_NIX_OBM_TAR_GZ,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.UTIL_NIX_OBM_TAR_GZ,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.APP_INST_NIX_OBM_TAR_GZ,
        IConstant$Component.AUA_INST_NIX_OBM_TAR_GZ,
        IConstant$Component.JRE_STD_LINUX_AMD64_TAR_GZ,
        IConstant$Component.JRE_STD_LINUX_X86_586_TAR_GZ,
        IConstant$Component.JRE_STD_LINUX_ARM64_TAR_GZ,
        IConstant$Component.JRE_STD_LINUX_ARM32_TAR_GZ,
        IConstant$Component.JRE_STD_AIX_PPC64_TAR_GZ,
        IConstant$Component.APP_NATIVE_NIX_OTHERS_TAR_GZ,
        IConstant$Component.AUA_NATIVE_NIX_OTHERS_TAR_GZ,
        IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ
      };

  /**
   * Holds 14 entries: the Mac JRE and native builds, the common files, and the OBM mac, installer
   * and custom-common files.
   */
  static final IConstant$Component[] MAC_COMPONENTS =
      new IConstant$Component[] {
        IConstant$Component.VERSION_TXT,
        IConstant$Component.JRE_STD_MAC_TAR_GZ,
        IConstant$Component.APP_COMMON_TAR_GZ,
        IConstant$Component.APP_NATIVE_MAC_TAR_GZ,
        IConstant$Component.AUA_COMMON_TAR_GZ,
        IConstant$Component.AUA_NATIVE_MAC_TAR_GZ,
        IConstant$Component.UTIL_COMMON_TAR_GZ,
        IConstant$Component.PROPERTIES_COMMON_TAR_GZ,
        IConstant$Component.APP_MAC_OBM_TAR_GZ,
        IConstant$Component.AUA_MAC_OBM_TAR_GZ,
        IConstant$Component.UTIL_MAC_OBM_TAR_GZ,
        IConstant$Component.APP_INST_MAC_OBM_TAR_GZ,
        IConstant$Component.AUA_INST_MAC_OBM_TAR_GZ,
        IConstant$Component.APP_INST_COMMON_OBM_TAR_GZ
      };
}
