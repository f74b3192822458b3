/*
 * WindowsVirtualization subclass that adds no behaviour; its constructor forwards all four
 * arguments to the parent, unchanged and in order.
 */
package com.ixdaria.afc.microsoft;

public class ConfiguredEntry extends WindowsVirtualization
{
    public ConfiguredEntry(String sMetaFile,
                           String sComponentName,
                           String sVirtualization,
                           String sDevice)
    {
        super(sMetaFile, sComponentName, sVirtualization, sDevice);
    }
}
