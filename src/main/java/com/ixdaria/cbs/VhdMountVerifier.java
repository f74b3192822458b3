/*
 * Connects the base disk mount verifier to VHD images through VHDMountUtils. Mounting opens an
 * image and yields a numeric handle, and unmounting hands that handle back to close it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.afc.virtualization.verifier.DiskMountVerifier;

public class VhdMountVerifier extends DiskMountVerifier
{
    public VhdMountVerifier(String vmName, String diskPath, String mountPoint, GeneralEvent logger)
    {
        super(vmName, diskPath, mountPoint, logger);
    }

    /**
     * Returns the handle from openVhd; unmountDisk releases handles through closeVhd.
     */
    @Override
    protected long mountDisk(NamedItem2 vhd)
    {
        return VHDMountUtils.openVhd(vhd, this);
    }

    @Override
    protected void unmountDisk(long handle)
    {
        // Closing the handle is the only cleanup done when a disk is unmounted.
        VHDMountUtils.closeVhd(handle);
    }
}
