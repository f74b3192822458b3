/*
 * A LocalCloud that sends deletes, closeAndDelete, directory creation, moves and total-size
 * requests to an ObsManagerImpl delegate. It wraps the streams from getRandomAccessOutputStream,
 * openChecksumOutputStream and openChecksumOutputStreamAt in ReplicatingOutputStream, bound to
 * this manager and to the path and name. Because LocalCloud's getOutputStream, openOutputStream
 * and writeStream overloads end in one of those two checksum methods, their streams are wrapped
 * too. Folders whose names end in "logs" report a tree size of 0, and trackPath collects paths in
 * a concurrent set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryAbortedException;

import java.io.OutputStream;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.zip.CRC32;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class ReplicableLocalDiskManager extends LocalCloud implements DebugFlags2 
{
	/**
	 * Receives the overridden delete, move, directory and size operations, as well as the recycle
	 * listener.
	 */
	ObsManagerImpl delegate;
	
	/**
	 * Sorted, thread-safe set filled by trackPath, in which duplicates collapse into a single
	 * entry.
	 */
	ConcurrentSkipListSet pendingPaths;
	
	@Override
	public boolean isDeleteDisabled() 
	{
		// Whether deletion is disabled is decided by the delegate.
		return delegate.isDeleteDisabled();
	}
	
	@Override
	public boolean delete(DeleteOptions deleteOpts, String sParentPath, String sFileName, FileType2 type) 
    	        throws CloudException2
	{
	    deleteOpts.isRecursive();
	    // LocalCloud's recycle, empty-directory and existence checks are bypassed, and the
	    // delegate's result is returned as it is.
	    return delegate.delete(deleteOpts, sParentPath, sFileName, type);
	}
	
	@Override
	protected boolean closeAndDelete(Object obj, String filePath, boolean bConfirm)
	    throws RetryAbortedException, CloudException, SharePointException, ServiceException2, CloudException2
	{
		// Deletion goes to the delegate's closeAndDeleteFile rather than to LocalCloud's cache
		// release and file delete.
		return delegate.closeAndDeleteFile(obj, filePath, bConfirm);
	}
	
	@Override
	public void setListener(RecycleBin _listener)
	{
		// Registers the listener on both this manager and the delegate.
		super.setListener(_listener);
		delegate.setListener(_listener);
	}
	
	@Override
	public OutputStream getRandomAccessOutputStream(String sPath, String sFileName, long lOffset)
	    throws CloudException2
	{
		// The base method checks the offset against the file length and seeks before the stream is
		// wrapped.
		OutputStream out = super.getRandomAccessOutputStream(sPath, sFileName, lOffset);
		
		return new ReplicatingOutputStream(this, out, sPath, sFileName);
	}
	
	@Override
	public OutputStream openChecksumOutputStream(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize, boolean bCacheData, CRC32 chksum) throws CloudException2
	{
		// Each stream from the plain overload chain ends up here and is wrapped with the path and
		// name it was opened with.
		OutputStream out = super.openChecksumOutputStream(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, bCacheData, chksum);
		return new ReplicatingOutputStream(this, out, sPath, sFileName);
	} 
	
	@Override
	public OutputStream openChecksumOutputStreamAt(String sPath, String sFileName, long lOffset, boolean bCache, boolean bSequential, boolean bSync, boolean bCRC32, int iBufferSize, boolean bCacheData, CRC32 chksum) throws CloudException2
	{
		OutputStream out = super.openChecksumOutputStreamAt(sPath, sFileName, lOffset, bCache, bSequential, bSync, bCRC32, iBufferSize, bCacheData, chksum);
		return new ReplicatingOutputStream(this, out, sPath, sFileName);
	} 
	
	@Override
	public boolean createDirectory(String sPath)
    	throws CloudException2
	{
		return delegate.createDirectory(sPath);
	}
	
	@Override
	public boolean moveFile(String sSrcPath, String sSrcFileName, String sDestPath, String sDestFileName)
	    	throws CloudException2
	{
		return delegate.moveFile(sSrcPath, sSrcFileName, sDestPath, sDestFileName);
	}
	
	@Override
	public long getTotalSize(DeleteOptions deleteOpts, String folderPath, boolean ignoreNonExist) throws CloudException2
	{
		return delegate.getTotalSize(deleteOpts, folderPath, ignoreNonExist);
	}
	
	@Override
	public long getTreeSize(String sPath, String sFolderName, boolean bDeep, boolean bCheckPassword, boolean bParallel, boolean bIncludePermission) 
    	throws CloudException2, InterruptedException
	{
		// This is a suffix test, not an exact match: 'logs', 'applogs' and 'syslogs' all return 0
		// without walking the tree.
		if (sFolderName.endsWith("logs")) return 0;
		
		return super.getTreeSize(sPath, sFolderName, bDeep, bCheckPassword, bParallel, bIncludePermission);
	}
	
	@Override 
	public long getTreeSizeWithContext(FileContext2 context, String sPath, String sFolderName, boolean bDeep, boolean bForce, String sContent, boolean bCheckPassword, boolean bCancelOnEncrypt, boolean bParallel, long pathType)
    	throws CloudException2, InterruptedException
	{
		if (sFolderName.endsWith("logs")) return 0;
		
		return super.getTreeSizeWithContext(context, sPath, sFolderName, bDeep, bForce, sContent, bCheckPassword, bCancelOnEncrypt, bParallel, pathType);
	}
	
	public void trackPath(String sPath)
	{
		// ConcurrentSkipListSet lets several threads add without locking; adding a null path
		// throws NullPointerException.
		pendingPaths.add(sPath);
	}
}
