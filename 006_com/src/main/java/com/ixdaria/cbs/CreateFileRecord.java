/*
 * Log record that, when replayed, creates or reopens a file for writing. execute ensures the
 * parent directory exists, clears the file unless appending, keeps or marks its base copy under
 * the manager's base path, and finally opens a stream through the manager. Beyond the base entry,
 * only the append flag is serialized, as one boolean.
 */
package com.ixdaria.cbs;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.PlatformFileUtil;

class CreateFileRecord extends LogEntry2
{
	boolean append;
	
	public CreateFileRecord(long txnId, long txnSeq, String fileName)
	{
		this(txnId, txnSeq, fileName, false);
	}
	
	public CreateFileRecord(long txnId, long txnSeq, String fileName, 
							boolean bAppend)
	{
		super(txnId, txnSeq, fileName);
		append = bAppend;
	}
	
	@Override
	int getSize()
	{
		// One extra byte holds the append flag written by writeTo.
		return super.getSize() + 1;
	}
	
	@Override
	final byte getType()
	{
		return 20;
	}
	
	@Override
	Object execute(Object i)
	{
		System.currentTimeMillis();
		String filename = (manager == null ? getFileName() :
						   manager.resolvePath(getFileName()));
		
		RedoManager.log("Creating or Opening file '" + filename + "', bAppend = " + append);
		File f = new File(filename);
		File fParent = f.getParentFile();
		// fParent is null when the path has no parent directory.
		RedoManager.log("Creating fParent '" + (fParent == null ? null : fParent.getAbsolutePath()));
        
		if (fParent != null && !fParent.exists())
			PlatformFileUtil.mkdirs(fParent);
		
        RedoManager.log("Created fParent '" + (fParent == null ? null : fParent.getAbsolutePath()));

		if(append == false)
		{
			// not appending: evict the file first
			manager.evict(filename);
		}

		// an existing file is moved to its base path unless a copy or an "add" marker is already there
		if(f.exists())
		{
			// bMove stays true only when neither the base copy nor its '.add' marker exists. In
			// that case the current file is renamed to the base path, and a failed rename is only
			// logged.
			boolean bMove = true;

			File syncFile = new File(manager.resolveBasePath(getFileName()));

			// check if target backup file already exists
			if(syncFile.exists())
			{
				bMove = false;
			}

			File tmpParent = syncFile.getParentFile();
			// The base path's parent directory is created even when no move follows.
			if(!tmpParent.exists())
			{
				PlatformFileUtil.mkdirs(tmpParent);
			}
			
			// check if "add" file exists
			if(new File(manager.resolveBasePath(getFileName()) + ".add").exists())
			{
				bMove = false;
			}

			if(bMove)
			{
				manager.onFileAccess(filename);
				if(f.renameTo(syncFile))
				{
					RedoManager.log("Moved file '" + f.getAbsolutePath() + "'" + " to '" + syncFile.getAbsolutePath() + "'");
				}
				else
				{
					RedoManager.log("failed to move file '" + f.getAbsolutePath() + "'" + " to '" + syncFile.getAbsolutePath() + "'");
				}
			}
		}
		else
		{
			// When there is no current file, an empty '.add' marker is created beside the base
			// path unless a base copy or a marker is already there. For example, if neither
			// exists, <base>.add is created as an empty file.
			File syncFile = new File(manager.resolveBasePath(getFileName()));

			// check if target backup file already exists
			if(!syncFile.exists())
			{
				syncFile = new File(manager.resolveBasePath(getFileName()) + ".add");
				if(!syncFile.exists())
				{
					File tmpParent = syncFile.getParentFile();
					if(!tmpParent.exists())
					{
						PlatformFileUtil.mkdirs(tmpParent);
					}
					PlatformFileUtil.createFile(syncFile);
				}
			}
		}

		// Every path through execute reaches this call, so the stream is opened only after the
		// base copy or marker has been settled.
		manager.openStream(filename, (byte)0, append);
		return null;
	}

	@Override
	public void writeTo(BufferedRandomAccessFile rf)
	throws IOException
	{
		super.writeTo(rf);
		rf.writeBoolean(append);
	}
	
	@Override
	protected void readFrom(BufferedRandomAccessFile rf)
	throws EOFException
	{
		append = rf.readBoolean();
	}
}
