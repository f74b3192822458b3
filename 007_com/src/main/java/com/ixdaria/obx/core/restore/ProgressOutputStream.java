/*
 * Passes every write through to the target stream and reports a percentage for the given path and
 * name to the restore option's event. The constructor reports -1 before any data arrives, each
 * write reports progress, and close reports 100 before closing the target.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream
{
	private OutputStream target;
	private FileRestoreOption restoreFile;
	private String name;
	private String path;

	private long bytesWritten = 0, totalSize;

	public ProgressOutputStream(FileRestoreOption restoreFile, OutputStream target, String name, String path, long totalSize)
	{
		this.target = target;
		this.restoreFile = restoreFile;
		this.name = name;
		this.path = path;
		this.totalSize = totalSize;

		restoreFile.restoreEvent.updateProgress(this.path, this.name, -1);
	}

	@Override
	public void write(int writeByte) throws IOException
	{
		byte[] b = new byte[1];
		b[0] = (byte) writeByte;

		write(b, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		target.write(b, off, len);

		// The count used here is taken before this chunk is added. With totalSize 1000 and two
		// 500-byte writes, the reports are 0 and then 50. A zero total reports 1, and any value
		// above 100 is reported as 99.
		long progress = totalSize != 0 ? bytesWritten * 100 / totalSize : 1;
		if (progress > 100) progress = 99;

		restoreFile.restoreEvent.updateProgress(path, name, (int) progress);

		bytesWritten += len;
	}

	@Override
	public void flush() throws IOException
	{
		target.flush();
	}

	@Override
	public void close() throws IOException
	{
		// 100 is always sent when the stream is closed.
		restoreFile.restoreEvent.updateProgress(path, name, 100);
		target.close();
	}
}
