/*
 * Restores a virtual disk from V2 delta info, writing through a VddkOutputStream built with the
 * block ids listed there. The constructor reads and parses the delta info and fails unless it is
 * V2 and parses. getRestoreOutputStream then opens the stream with the same retry loop shape as
 * VddkRestoreFile. Files are handed to DeltaRestoreTask, and restores are reported as not
 * resumable.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.RetryAlgorithm;
import com.ixdaria.afc.vmware.RetryController;
import com.ixdaria.afc.vmware.VddkVmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.afc.vmware.VmwareRestoreException;
import com.ixdaria.afc.vmware.attrib.DeltaDiskInfo;
import com.ixdaria.afc.vmware.vddk.VddkOutputStream;
import com.ixdaria.afc.vmware.vddk.VddkRetryController;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.CoreRes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class VddkV2RestoreFile extends SpaceCheckedRestoreFile
{
	/**
	 * Block ids from the parsed delta info, passed unchanged to each VddkOutputStream this handler
	 * opens.
	 */
	private List<String> deltaBlockIds;
	private String diskPath;
	
	public VddkV2RestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, String zDiskPath, VmModel zModel, long zTimestamp, VddkVmHost zHost) throws Exception
	{
		super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
		
		diskPath = zDiskPath;
		
		// Delta info is read from the current file of the download set. A non-V2 format fails with
		// a RuntimeException before parsing, and a null parse result fails with a checked
		// Exception.
		String lDeltaDiskInfo = DeltaInfoReader.readDeltaInfo(zFileNames.getCurrentFile());

		if (!DeltaInfoFormat.isV2(lDeltaDiskInfo))
		{
			throw new RuntimeException("V2 VDDK delta info is required");
		}
		
		DeltaDiskInfo lDeltaInfo = DeltaDiskInfo.parse(DeltaInfoFormat.extract(lDeltaDiskInfo));
		
		if(lDeltaInfo != null)
		{
			deltaBlockIds = lDeltaInfo.getBlockIds();
		}
		else
		{
			throw new Exception("VDDK delta info is required");
		}
	}
	
	protected void postRestore()
	{
	}
	
	public OutputStream getRestoreOutputStream() throws IOException
	{
		// The stream needs a VDDK retry controller from the host. Any other kind, or null, throws
		// a RuntimeException before the retry loop starts, so it is never retried.
		RetryController lRetryController = host.getRetryController();

		if (!(lRetryController instanceof VddkRetryController))
		{
			throw new RuntimeException("[VSphereVDDKV2.getRestoreOutputStream] VDDK retry controller is required");
		}
		
		String mErrMsg = ObcRes.bundle.getMessage("VMWARE_RESTORE_ERROR", pathCache);
        try
        {
        	RetryAlgorithm lRetryAlgo = new RetryAlgorithm(RetryAlgorithm.DEFAULT_TYPE, 2, 10, 960000L);
            do
            {
            	try
	            {
            		// Each attempt builds a new stream on the host's VDDK connection, from
            		// diskPath to the target path, with the delta block ids. A failure here goes
            		// to the checks below.
            		return new VddkOutputStream(((VddkVmHost)host).getVddkConnection(), diskPath, targetPath.getPath(), deltaBlockIds, (VddkRetryController)lRetryController, 1048576, true);
	            }
	            catch(Throwable t)
	            {
	            	// Interrupted, fatal or exhausted cases throw at once. Otherwise the reason is
	            	// appended to the message, logged, shown as progress with -1, and the loop
	            	// waits and tries again.
	            	if(dispatcher.isInterrupted())
	            	{
	            		throw new VmwareRestoreException(mErrMsg);
	            	}
	                else if(!lRetryAlgo.isExhausted() && !VddkVmHost.isFatalError(t))
	                {
	                    // retry required
	                    mErrMsg = CoreRes.bundle.getMessage("MSG_WITH_REASON", mErrMsg, t.getMessage());
	                    String mMsg = CoreRes.bundle.getMessage("BS_RETRY_BLOCK", lRetryAlgo.getDelay() / 1000);
	                    mMsg = mMsg + " (" + mErrMsg + ")";
	                    dispatcher.logger.info(mMsg);
	                    dispatcher.logger.updateProgress(mMsg, pathCache, -1);
	                    lRetryAlgo.waitForRetry(this);
	                }
	                else
	                {
	                    // no retry
	                    throw new VmwareRestoreException(mErrMsg, t);
	                }
	            }
            }
            while(true);
        }
        catch(IOException e)
        {
            throw e;
        }
        catch(Throwable lEx)
        {
            throw new VmwareRestoreException(mErrMsg, lEx);
        }	
	}
	
	public RestoreFileTask createRestoreTask(RestoreFile zRestoreFile, File zTargetRoot, File zDbRoot, String zTimestamp, boolean zVerifyMode)
	{
		// Delta files use a DeltaRestoreTask, which writes directly into this handler's stream.
		return new DeltaRestoreTask(dispatcher, zRestoreFile, this, zTargetRoot, zDbRoot, zTimestamp, zVerifyMode);
	}
	
	protected boolean isResumable()
	{
		// False reports this handler's restores as not resumable.
		return false;
	}
}
