/*
 * Reports whether the given backup-set temp folder contains the fixed ini file name, checked
 * through FileUtil.exists.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public class ProxmoxAvmChecker extends ProxmoxAvmSupport
{

    public static boolean hasAvmConfig(File bsetTempDir)
    {
        return FileUtil.exists(new File(bsetTempDir, "proxmoxAVM.ini"));
    }
}
