/*
 * Wraps an output stream and reports per-file progress to the restore context as data passes
 * through. It reports -1 when the stream is created, a percentage on each write and 100 on close.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream
{
	private OutputStream out;
	private RestoreContext progressSink;
	private String fileName;
	private String filePath;
	private long totalSize;
	private long bytesWritten = 0;
	
	public ProgressOutputStream (RestoreContext rc, OutputStream out, String fileName, String mFilePath, long totalSize) {
		this.out = out;				
		this.progressSink = rc;
		this.fileName = fileName;
		this.filePath = mFilePath;
		this.totalSize = totalSize;		
		
		this.progressSink.progress.setProgress(mFilePath, fileName, -1);
	}
	
	@Override
	public void write(int b) throws IOException {
		// A single-byte write goes through the array form, so byte counting and progress reporting
		// happen in one place.
		byte[] buf = new byte[1];
		buf[0] = (byte) b;		
		write(buf, 0, 1);
	}
	
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		this.out.write(b, off, len);
		
		// The percentage uses the bytes written before this chunk, because the count is updated
		// only after reporting. For example, with totalSize 1000 and two 400-byte writes, the
		// first reports 0 and the second reports 40. A totalSize of 0 always reports 1.
		long percent = (totalSize != 0)? ((100*bytesWritten)/totalSize) : 1; 
		// Writing more than totalSize is capped at 99, so only close() reports 100.
		if (percent > 100) {
			percent = 99;
		}
		
		this.progressSink.progress.setProgress(filePath, fileName, (int) percent);			
		this.bytesWritten += len;			
	}
	
	@Override
	public void flush() throws IOException {
		this.out.flush();
	}
	
	@Override
	public void close() throws IOException {
		// 100 is always reported when the stream is closed.
		this.progressSink.progress.setProgress(filePath, fileName, 100);
		
		this.out.close();
	}
	
}
