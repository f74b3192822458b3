/*
 * Restores a file set by writing into an output stream supplied from outside, not into a file this
 * class opens itself. Its tasks are NixBareMetalRestoreTask instances, which ask this handler for
 * that stream.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.OutputStreamProvider;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.io.OutputStream;

public class NixBareMetalRestoreFile extends BaseRestoreFileSet
{
	/**
	 * Source of every stream this handler returns; set once in the constructor.
	 */
	private OutputStreamProvider streamProvider;

	public NixBareMetalRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, String zRelPath, OutputStreamProvider zStreamProvider)
	{
		super(zParent, zFileNames, zTarget_dir, zRelPath);
		
		streamProvider = zStreamProvider;
	}
	
	public RestoreFileTask createRestoreTask(RestoreFile zSnapshot, File zTargetRoot, File tmpTempDbRoot, String zSnapshotTime, boolean zVerifyMode)
	{
		return new NixBareMetalRestoreTask(dispatcher, zSnapshot, this, zTargetRoot, tmpTempDbRoot, zSnapshotTime, zVerifyMode);
	}
	
	public OutputStream getRestoreOutputStream()
	{
		// Each call delegates to the provider, so whether streams are shared or new on each call
		// is decided there.
		return streamProvider.getOutputStream();
	}
	
	public boolean isStreamRestore()
	{
		return true;
	}
	
	/**
	 * Left empty, like postRestore, so no extra work runs before or after the stream is written.
	 */
	protected void preRestore()
	{
		
	}
	
	protected void postRestore()
    {
    	
    }
	
	public String getPathCache()
	{
		return pathCache;
	}
}
