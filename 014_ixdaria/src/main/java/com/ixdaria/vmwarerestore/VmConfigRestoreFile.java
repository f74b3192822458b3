/*
 * Restores a VM configuration file to a local path, then runs a VmConfigTask built in the
 * constructor as post-restore work.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.afc.vmware.attrib.VmAttributes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class VmConfigRestoreFile extends LocalRestoreFile
{   
    private VmConfigTask configTask = null;

    public VmConfigRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, long zTimestamp, VmHost zHost, VmAttributes zAttributes, boolean zIsTemplate, Map<String, String> zVmxEntries, boolean zRestoreMode)
    {
        super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
        // Built eagerly from the constructor arguments plus this handler's path cache and the
        // dispatcher's logger, so the superclass constructor must already have set the dispatcher.
        configTask = new VmConfigTask(zTarget_dir, getPathCache(), zModel, zTimestamp, zHost, zAttributes, dispatcher.logger, zIsTemplate, zVmxEntries, zRestoreMode);
    }
    
    protected void postRestore() throws IOException
	{
        // Any failure, checked or not, is wrapped in an IOException that keeps the original as its
        // cause, because postRestore declares only IOException.
        try
        {
            configTask.run();
        }
        catch(Throwable t)
        {
            String mErrMsg = "[VSphereEditableVmConfig.postRestore] Unexpected error. " + t.getMessage();
            IOException e = new IOException(mErrMsg);
            e.initCause(t);
            throw e;
        }
    }
    
}
