/*
 * Mounts the volumes of a VDDK-readable disk file through VddkDiskManager and releases them again.
 * mountDisks creates a mount manager handle, mounts each volume it reports and registers each
 * mounted volume path; releaseDisks dismounts the recorded volumes and closes the handle. A
 * VddkListener tied to the backup session supplies cancellation and failure state while mounting.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkDiskManager;
import com.ixdaria.afc.vmware.vddk.VddkManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class VddkDiskSource extends DiskSourceBase
{
    private VddkListener listener = null;
    private VddkDiskManager vddk = null;
    /**
     * Built from the VM id by toVmRef; null when no id was given, and then a disk size of 0 is
     * passed to the mount manager.
     */
    private String vmSpec = null;

    public VddkDiskSource(VddkDiskManager vddk, String vmMoid, String diskPath, String label, String type, BackupSession session)
    {
        super(diskPath, label, type, session);
        this.listener = new VddkListener(this, session, 2);
        this.vddk = vddk;
        this.vmSpec = toVmRef(vmMoid);
    }

    @Override
    protected long mountDisks(Describable disk) throws AppException, InterruptedException, SQLException
    {
        String diskPath = disk.describe();

        // Paths without a supported extension are skipped and return -1 with nothing mounted.
        if (isVddkFile(diskPath))
        {
            long hMountManager = vddk.createMountManager(VddkManager.libraryPath, VddkManager.configPath, vmSpec == null ? 0 : vddk.getDiskSize(vmSpec), diskPath, true);

            // A zero handle means the mount manager could not be created.
            if (hMountManager == 0) throw new AppException("Failed to mount disk");

            // Stays false until the end, so any exception or cancellation after this point
            // releases the handle in the finally block.
            boolean mounted = false;
            try
            {

            if (listener.hasFailed()) throw new AppException("Failed to mount disk");

            int numberOfVolumes = vddk.getNumberOfVolumes(hMountManager);
            if (numberOfVolumes > 0)
            {
                for (int i = 0; i < numberOfVolumes; i++)
                {
                    if (listener.isCancelled())
                    {
                        throw new InterruptedException();
                    }

                    try
                    {
                        boolean mount = vddk.mountVolume(hMountManager, i, true);

                        if (!mount) throw new AppException("Fail to mount volume=" + i);
                    }
                    catch (Throwable e)
                    {
                        // A volume that fails to mount is logged and skipped while the others are
                        // still added, so the handle is returned even if some volumes are missing.
                        log.warn(e.getMessage());

                        continue;
                    }

                    addVolume(vddk.getMountedVolumePath(hMountManager, i), -1, i, -1L, -1L);
                }
            }
            else
            {
                throw new AppException("No valid partition");
            }

            mounted = true;
            return hMountManager;
            }
            finally
            {
                if (!mounted) releaseDisks(hMountManager);
            }
        }
        
        return -1;
    }

    @Override
    protected void releaseDisks(long id)
    {
        // Dismounts each recorded volume by its index before closing the handle they belong to.
        for (DiskEntry diskEntry : (ArrayList<DiskEntry>) mountedDisks)
        {
            vddk.dismountVolume(id, diskEntry.getVolumeIndex(), true);
        }

        vddk.closeMountManager(id);
    }

    private static boolean isVddkFile(String path)
    {
        // Both the path and each extension are lowercased before endsWith, so the test ignores
        // case; a null extension list means no file qualifies.
        path = path.toLowerCase();

        String[] supported = VddkDiskManager.getSupportedExtensions();
        if (supported != null)
        {
            for (String ext : supported)
            {
                if (path.endsWith(ext.toLowerCase()))
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    private static String toVmRef(String vmMoid)
    {
        if (vmMoid == null) return null;
        // The prefix follows SystemInfo.useMoref: an id X becomes moref=X or moid=X.
        if (SystemInfo.useMoref)
        {
            return "moref=" + vmMoid;
        }
        else
        {
            return "moid=" + vmMoid;
        }
    }
}
