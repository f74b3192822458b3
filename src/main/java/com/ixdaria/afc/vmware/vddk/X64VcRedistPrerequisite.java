/*
 * Fixes the registry prefix for the 64-bit Visual C++ runtime and labels errors X64; only the
 * minimum version varies.
 */
package com.ixdaria.afc.vmware.vddk;

public class X64VcRedistPrerequisite extends VcRedistPrerequisite
{
    protected X64VcRedistPrerequisite(String minVersion)
    {
        super("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\14.0\\VC\\Runtimes\\x64\\", minVersion);
    }

    @Override
    protected String getArchitecture()
    {
        return "X64";
    }
}
