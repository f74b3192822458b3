/*
 * Lists a folder, resolved once to its local path, while holding the FileService.ACCESS_CONTROL
 * lock for that path. The listing itself is done by the base class, which is given an iterator
 * over the local folder. The lock is refreshed through the onItem hook. An interrupt while waiting
 * for the lock becomes a 409 response.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.obs.rws.ListFilesStreamingOutput;
import com.ixdaria.afc.util.ThreadInfo2;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;

import java.io.OutputStream;
import java.util.regex.Pattern;

public class FileService$ListFilesStreamingOutput extends ListFilesStreamingOutput
{
	private ThreadInfo2 accessLock;
	private String folderPath;

	public FileService$ListFilesStreamingOutput(FileService parent, String sPathPrefix, boolean isFile, boolean isCompress, boolean isMetadata, Pattern pattern)
	{
		super(parent, sPathPrefix, isFile, isCompress, isMetadata, pattern);
		// The local path is fixed here; openIterator ignores its argument and always iterates this
		// folder.
		this.folderPath = parent.getStorage(sPathPrefix).getLocalPath(sPathPrefix);
	}

	@Override
	public void write(OutputStream os)
	{
		try
		{
			// hold the folder's access lock while it is being listed
			accessLock = FileService.ACCESS_CONTROL.lock(folderPath);
			try
			{
				super.write(os);
			}
			finally
			{
				// The unlock sits in finally, so a failing listing does not leave the folder
				// locked.
				FileService.ACCESS_CONTROL.unlock(folderPath);
			}
		}
		catch (InterruptedException e)
		{
			throw new WebApplicationException(e, Response.Status.CONFLICT);
		}
	}

	@Override
	protected FolderIterator<ChildFile> openIterator(String prefixPath)
	{
		return FolderIterator.getInstance(folderPath);
	}

	@Override
	protected void onItem()
	{
		// This relies on write having stored accessLock before super.write starts the listing.
		accessLock.update();
	}
}
