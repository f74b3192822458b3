/*
 * Checks, on Windows only, that a Visual C++ runtime is installed at or above a minimum version by
 * reading registry values under a key prefix given by a subclass, which also names the
 * architecture shown in the error. On other systems check returns without doing anything. A failed
 * check throws VcRedistException with both versions.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.RegistryUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.sharepoint.SystemInfo;

public abstract class VcRedistPrerequisite extends Prerequisite
{
    private String registryKey;

    private String minVersion;

    protected VcRedistPrerequisite(String registryKey, String minVersion)
    {
        this.registryKey = registryKey;
        this.minVersion = minVersion;
    }

    @Override
    protected void check() throws VcRedistException
    {
        if (SystemInfo.isWindows)
        {
            RegistryAccess reg = RegistryUtil.getRegistry();

            // The prefix is joined directly to the value names, so it must end with the separator,
            // as the X64 subclass's key does.
            long major = reg.getRegistryDWORD(registryKey + "Major");
            long minor = reg.getRegistryDWORD(registryKey + "Minor");
            long isInstalled = reg.getRegistryDWORD(registryKey + "Installed");

            String currentVersion = null;
            // A version string is formed only when both parts are non-negative, e.g. 14 and 29
            // give "14.29"; otherwise it stays null and is left out of the message.
            if (major >= 0 && minor >= 0)
            {
                currentVersion = String.valueOf(major) + "." + String.valueOf(minor);
            }

            // Fails when the installed flag is zero or negative, or when VersionUtil.isAtLeast
            // rejects the current version against minVersion.
            if (isInstalled <= 0 || !VersionUtil.isAtLeast(currentVersion, minVersion))
            {
                String errMsg = "Library requires Microsoft Visual C++ run-time components. Please install the latest version of " +
                        getArchitecture() + " Microsoft Visual C++ Redistributable package.";
                errMsg += " (Minimum required version=" + minVersion;
                if (currentVersion != null)
                {
                    errMsg += ", Current version=" + currentVersion;
                }
                errMsg += " )";
                throw new VcRedistException(errMsg, currentVersion, minVersion);
            }
        }
    }

    protected abstract String getArchitecture();

}
