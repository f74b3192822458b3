/*
 * VssComponent subclass whose three-argument constructor forwards to the four-argument one with an
 * empty final argument.
 */
package com.ixdaria.afc.microsoft;

public class VmEntry extends VssComponent
{
    public VmEntry(String sVmGuid, String sVmName, String sVmPath)
    {
        this(sVmGuid, sVmName, sVmPath, "");
    }

    public VmEntry(String sVMName, String sVMFileName, String sMetaFile, String sFullPath)
    {
        super(sVMName, sVMFileName, sMetaFile, sFullPath);
    }
}
