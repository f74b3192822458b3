/*
 * Restores a VM disk configuration file to a local path, then runs a VmDiskConfigTask built at
 * construction as post-restore work.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.afc.vmware.attrib.VmAttributes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;

public class VmDiskConfigRestoreFile extends LocalRestoreFile
{
    private VmDiskConfigTask diskConfigTask = null;

    public VmDiskConfigRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, long zTimestamp, VmHost zHost, VmAttributes zAttributes, String zFileGuid, boolean zRestoreMode)
    {
        super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
        // Created once per handler with the file GUID and restore mode. It takes the dispatcher's
        // logger, so the superclass must have set the dispatcher before this line.
        diskConfigTask = new VmDiskConfigTask(zTarget_dir, getPathCache(), zModel, zTimestamp, zHost, zAttributes, dispatcher.logger, zFileGuid, zRestoreMode);
    }

    protected void postRestore() throws IOException
	{
        // Errors from the task, runtime errors included, surface as an IOException with the
        // original attached as its cause.
        try
        {
            diskConfigTask.run();
        }
        catch(Throwable t)
        {
        	String mErrMsg = "[VSphereEditableVmDiskConfig.postRestore] Unexpected error. " + t.getMessage();
            IOException e = new IOException(mErrMsg);
            e.initCause(t);
            throw e;        
        }
    }
}
