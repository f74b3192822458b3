/*
 * Runs a VMware restore in three ordered steps. First it checks that the destination has room for
 * every restore file. Then it queues one helper per file on the controller. Last, it merges each
 * disk's deltas on a thread pool. Subclasses choose the handler for each file, and any failure in
 * any step goes to controller.onError instead of escaping runTask.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DiskSpaceUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.afc.util.Waiter;
import com.ixdaria.afc.vmware.attrib.VmAttribute;
import com.ixdaria.afc.vmware.attrib.VmDiskAttribute;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.CoreRes;
import com.ixdaria.obx.core.action.ActionException;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreController;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileSetHelper;
import com.ixdaria.obx.core.restore.vmware.VmAttributeReader;

import java.io.File;
import java.io.IOException;

public abstract class VmwareRestoreTask extends RestoreTask
{
	/**
	 * Passed to each VmdkRawFileMerger; set at construction.
	 */
	private boolean mergeDelta;

	public VmwareRestoreTask(RestoreController zBackupSet, RestoreFile zSnapshot, boolean zMergeDelta)
	{
		super(zBackupSet, zSnapshot);
		
		mergeDelta = zMergeDelta;
	}
	
	protected File getTargetFile(String zPathCache)
	{
		RestoreContext lParent = controller.getDispatcher();
		// Resolves where a path lands under the dispatcher's restore options and destination path.
		return RestoreFileHandler.resolveTargetFile(zPathCache, lParent.restoreOption, lParent.getDestination().getPath());
	}
	
	private void checkFreeSpace() throws Exception
    {
        // check destination disk space
        // first, obtain the free space of the destination path
    	RestoreContext lParent = controller.getDispatcher();
        long lFreeSpace = getFreeSpace(lParent.getDestination().getPath());
        
        // second, calculate the required disk space in bytes
        long lRequiredSpace = 0;
        
        // Each file adds its actual download size, and a disk attribute adds its required space on
        // top. Example: files of 10 GB and 20 GB, where the second is a disk reporting 5 GB, need
        // 35 GB.
        for (RestoreFile lRestoreFile : getRestoreFiles())
        {
            DownloadFileSet dlFileSet = DownloadFileSet.getInstance(lParent.session.getBackupSet().getDownloadOption(), lRestoreFile, false);

            VmAttribute lAttribute = VmAttributeReader.read(null, dlFileSet);
            
            if(lAttribute instanceof VmDiskAttribute)
                lRequiredSpace += ((VmDiskAttribute) lAttribute).getRequiredSpace();
            
            lRequiredSpace += dlFileSet.getActualSize();
        }

        // finally, if the free space is not enough, then exception is thrown
        if (lFreeSpace < 0 || lFreeSpace < lRequiredSpace)
        {
        	// A negative free-space value fails here too, as does any value below the total.
        	String mErrMsg = ObcRes.bundle.getMessage("RESTORE_NOT_ENOUGH_DISK_SPACE", snapshot.getDisplayName(), lParent.getDestination().getPath(), SizeFormat.format(lRequiredSpace, 2, 1), SizeFormat.format(lFreeSpace, 2, 1));
            throw new Exception(mErrMsg);
        }
    }
    
	private long getFreeSpace(String zPath) throws Exception
    {
        long lFreeSpace = 0L;
        String lPath = zPath;

        // On Windows a UNC share path is used when one is found; otherwise a drive path such as
        // C:\data is cut to C:. On other systems the path is queried as given.
        if (SystemInfo.IS_WINDOWS)
        {
            String lUncSharePath = FileUtil.getUNCSharePath(zPath);
            if (lUncSharePath != null)
                lPath = lUncSharePath;
            else
            {
                if (zPath.indexOf(":\\") == 1)
                    lPath = zPath.substring(0, 2);
            }
        }

        // A null or empty path fails here instead of reaching DiskSpaceUtil.
        if (lPath == null || "".equals(lPath))
            throw new Exception("Invalid path to get Free Space");

        lFreeSpace = DiskSpaceUtil.getFreeSpace(lPath);
        return lFreeSpace;
    }
	
    private void restoreFiles() throws Exception
    {
    	for (RestoreFile lRestoreFile : getRestoreFiles())
        {
            // A stop request ends queueing early. In that case controller.finish is not called,
            // since finish runs only after every file has been queued.
            if (controller.isStopped())
                return;

        	RestoreFileHandler lRestoreFileHandler = createRestoreFile(lRestoreFile);
            RestoreFileSetHelper lHelper = new RestoreFileSetHelper(lRestoreFile, lRestoreFileHandler);
            
            controller.add(lHelper);
        }

        controller.finish();
    }
    
    protected abstract RestoreFileHandler createRestoreFile(RestoreFile zSnapshot) throws IOException;

    private void mergeDeltas(boolean zMergeDelta) throws ActionException
    {
    	RestoreContext lParent = controller.getDispatcher();
        // Each disk gets one merger on a pool created with 4. An interruption before a disk is
        // queued returns without waiting and without error.
        ThreadPool lThreadPool = new ThreadPool(4);
        for (VmDiskInfo lDisk : getDisks())
        {
        	if (lParent.isInterrupted())
        	{
        		return;
        	}
        	
        	VmdkRawFileMerger lMerger = new VmdkRawFileMerger(controller, lDisk, zMergeDelta);
        	lThreadPool.execute(lMerger, "[VMWARE][VDDK MERGE]" + lMerger.getName());
        }

    	// wait for all threads to finish
        Waiter lWaiter = new Waiter();
        // Polls every 500 ms until no merger is active. An interruption during the wait throws
        // USER_INTERRUPTED, which runTask reports, and mergers already started are not stopped
        // here.
        while (lThreadPool.getActiveCount() > 0)
        {
        	if (lParent.isInterrupted())
        	{
                throw new ActionException(CoreRes.bundle.getMessage("USER_INTERRUPTED"));
        	}
        	
            lWaiter.sleep(500);
        }
    }

	protected void runTask()
	{
		try
		{
			// Order matters: space is checked before any file is queued, and merging starts only
			// after the controller has been told to finish.
			checkFreeSpace();
			restoreFiles();
			mergeDeltas(mergeDelta);
		}
		catch (Throwable t)
		{
			controller.onError(null, t);
		}
	}
}
