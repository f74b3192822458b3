/*
 * Disk source whose readSector mounts the described disk through VhdMountHelper and returns its
 * long id. writeSector dismounts a disk by that id, and failures surface as VhdMountException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.vhdmount.VhdMountException;
import com.ixdaria.afc.microsoft.vhdmount.VhdMountHelper;

public class VhdMountedFile extends DiskSourceBase
{
    public VhdMountedFile(String host, String user, String password, BackupSession session)
    {
        super(host, user, password, session);
    }

    @Override
    protected long readSector(Describable describable) throws VhdMountException
    {
        return VhdMountHelper.mountDisk(describable, this);
    }

    @Override
    protected void writeSector(long diskId) throws VhdMountException
    {
        VhdMountHelper.dismountDisk(diskId);
    }
}
