/*
 * Restore file set that streams restored bytes through an in-memory pipe into a background tar
 * extractor, which writes into the Windows image folder. openOutputStream starts the extractor and
 * keeps it in stream. finishExtraction, called by TarRestoreTask and ShadowProtectRestoreTask,
 * ends it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class TarExtractionRestoreTask extends RestoreFileSetTask implements Cancellable
{
	
	private TarExtractionStream stream;
	
	public TarExtractionRestoreTask(RestoreContext context, BackupSetInfo2 setInfo, File fileList, String charsetName)
	{
		super(context, setInfo, fileList, charsetName);
	}

	public void finishExtraction()
	{
		// No-op until openOutputStream has created the stream.
		if(stream != null)
			stream.finish();
	}
	@Override
	public OutputStream openOutputStream() throws IOException
	{
		PipeBuffer outBuf = new PipeBuffer(65536, true, true);
		File systemStateFolder = WindowsSystemStateTarget.getWindowsImageFolder(super.restoreFile);
		// Without a destination the call fails before any thread starts.
		if(systemStateFolder == null)
		{
			final String errMsg = MessageBundle.resource.getMessage("BS_MSWIN_SYSTEM_CANNOT_DETERMINE_UNTAR_DESTINATION") + "\n" + getSourceName();
			throw new IOException(errMsg);
		}
		else
		{
			stream = new TarExtractionStream(outBuf.getInputStream(), systemStateFolder, null, super.context);
			Thread extractThread = new Thread(stream, "[TarExtractor]" + super.fileName);
			// A daemon thread, so it does not keep the JVM running on its own.
			extractThread.setDaemon(true);
			extractThread.start();
			return outBuf;
		}
	}

	@Override
	public FileRestoreTask createFileTask(FileNode node, File backupDataFile, File restoreFile, String catalogEntry, boolean buffered)
	{
		return new TarRestoreTask(super.context, node, this, backupDataFile, restoreFile, catalogEntry, buffered);
	}

	@Override
	protected boolean shouldSkip(String filePath, File idxFile)
	{
		// Files flagged by the system-state check are skipped.
		return WindowsSystemStateTarget.isSystemBackupFile(filePath, idxFile);
	}

}
