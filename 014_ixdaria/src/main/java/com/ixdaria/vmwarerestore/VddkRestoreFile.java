/*
 * Restores a virtual disk through a VDDK session and opens the output stream with retries.
 * Transient failures are logged, shown as progress and waited out. Interruption, a fatal error or
 * exhausted retries end in a VmwareRestoreException. Post-restore work is left empty.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.RetryAlgorithm;
import com.ixdaria.afc.vmware.VddkVmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.afc.vmware.VmwareRestoreException;
import com.ixdaria.afc.vmware.vddk.VddkSession;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.CoreRes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class VddkRestoreFile extends SpaceCheckedRestoreFile
{
	/**
	 * Session that opens the disk output stream; supplied at construction.
	 */
	private VddkSession vddkSession;
	
	public VddkRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, long zTimestamp, VddkSession zVddkSession, VddkVmHost zHost)
	{
		super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
		
		vddkSession = zVddkSession;
	}
	
	protected void postRestore()
	{
	}
	
	public OutputStream getRestoreOutputStream() throws IOException
	{
		// Base error text. Each retried failure appends its reason, so the message grows with
		// every attempt.
		String mErrMsg = ObcRes.bundle.getMessage("VMWARE_RESTORE_ERROR", pathCache);
        try
        {
        	// Retry state kept across attempts; isExhausted and getDelay below decide whether to
        	// retry and how long to wait.
        	RetryAlgorithm lRetryAlgo = new RetryAlgorithm(RetryAlgorithm.DEFAULT_TYPE, 2, 10, 960000L);
            do
            {
            	try
	            {
	            	return vddkSession.openOutputStream((VddkVmHost)host);
	            }
	            catch(Throwable t)
	            {
	            	// Interruption is checked first, so a stopped restore never waits for another
	            	// attempt.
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
	                    // After the wait the loop tries again. Only a returned stream or a thrown
	                    // exception leaves it.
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
            // IOExceptions are rethrown as they are, and any other throwable reaching here is
            // wrapped with the current message.
            throw e;
        }
        catch(Throwable lEx)
        {
            throw new VmwareRestoreException(mErrMsg, lEx);
        }
	}
}
