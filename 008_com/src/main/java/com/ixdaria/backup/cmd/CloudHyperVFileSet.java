/*
 * Restores files from a cloud Hyper-V backup set, with special handling for virtual disk files.
 * The constructor decides once whether the fileset is a virtual disk. That decision then drives
 * `createReader` and `prepare`: both refuse a virtual disk whose file set is not IFDv3 and throw
 * the REQUEST_DATA_MIGRATE message. Task creation always yields a `CloudHyperVFileTask`. After the
 * restore, `postRestore` hands `vmName` and `destination` to `PostRestoreHyperVTask`.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.microsoft.DeltaDataManager;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CloudHyperVFileSet extends FileRestorer
{
	/**
	 * Used only as arguments to `PostRestoreHyperVTask` in `postRestore`.
	 */
	private String vmName;
	private String destination;
	private ArrayList<DeltaDataManager> deltaManagers = new ArrayList<DeltaDataManager>();
	/**
	 * Tells whether the restored file is a Hyper-V virtual disk.
	 */
	private boolean virtualDisk = false;

	private boolean migrationPending = false;

	/**
	 * Returns a `HyperVRestoreBackupDisk` only for an IFDv3 virtual disk. It returns null for any
	 * other file, so callers must handle null.
	 */
	public HyperVRestoreDisk createReader(FileRestoreSession m) throws Exception
	{
		HyperVRestoreDisk h;
		if (isVirtualDisk())
		{
			if(fileSet.isIFDv3())
			{
				// The disk reads from the restore directory, the fileset's current file and the
				// metadata database passed to the constructor.
				h = new HyperVRestoreBackupDisk(m, getRestoreDir(), file, "",
					fileSet.getCurrentFile(), getMetadataDb());
				return h;
			}
			else
			{
				throw new Exception(ObxResources.resources.getMessage("REQUEST_DATA_MIGRATE"));
			}
		}
		return null;
	}

	public CloudHyperVFileSet(RestoreContext context,
		DownloadFileSet fileSet, File filesetDir, String mode, BlockDB metadataDb, BlockDB delta, String vmName, String destination, boolean isIFDv3)
	{
		super(context, fileSet, filesetDir, mode, metadataDb, delta);
		this.vmName = vmName;
		this.destination = destination;
		// Computed once and never changed. It is false whenever the `isIFDv3` argument is false.
		// In that case `createReader` returns null and `prepare` goes straight to the superclass.
		this.virtualDisk = isIFDv3 && MSHyperVMgr.isVirtualDiskFile(filesetDir.getAbsolutePath());
	}



	@Override
	@SneakyThrows
	protected void postRestore()
	{
		try
		{
			PostRestoreHyperVTask runner = new PostRestoreHyperVTask(context, fileSet, session, file, vmName, destination);
			runner.run();
		} catch (Throwable e)
		{
			// Catching `Throwable` means errors as well as exceptions reach the caller as one
			// `IOException` that carries the class and method name.
			String errorMsg = "[CloudHyperVFileSet.postRestore] Unexpected error. " + e.getMessage();
			IOException ioe = new IOException(errorMsg);
			// `initCause` keeps the original failure and its stack trace attached to the wrapper.
			ioe.initCause(e);
			throw ioe;
		}
	}

	@Override
	@SneakyThrows
	protected void prepare()
	{
		// Order matters: the IFDv3 check must come before `super.prepare()`, so nothing is
		// prepared for a virtual disk that needs migration first.
		if(isVirtualDisk())
		{
			if(fileSet.isIFDv3())
			{
				super.prepare();
			}
			else
			{
				throw new Exception(ObxResources.resources.getMessage("REQUEST_DATA_MIGRATE"));
			}
		}
		else
		{
			super.prepare();
		}
		// In cloud file set, if it is a virtual disk and it is an old backup
		// the backup data need to be migrated
		
	}

	@Override
	protected FileRestoreTask createRestoreTask(RestoreContext context, FileRestorer r,
		ArrayList<DeltaFileSource> deltaSources, File targetFile, String offset)
	{
		// Both task hooks end here, so every restore task for this set is a `CloudHyperVFileTask`.
		return new CloudHyperVFileTask(context, r, deltaSources, targetFile, offset);
	}

	public boolean isVirtualDisk()
	{
		return virtualDisk;
	}

	@Override
	protected MergeRestoreTask createFileTask(RestoreContext context, FileRestorer r,
		ArrayList deltaSources, File targetFile, String offset) 
	{
		// Passes the raw list straight through. Returning this result as a `MergeRestoreTask`
		// compiles only because `FileRestoreTask` is assignable to it.
		return  this.createRestoreTask(context, r, deltaSources, targetFile, offset);
	}
	
	
}
