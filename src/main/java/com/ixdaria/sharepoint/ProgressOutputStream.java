package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.OutputStream;

/**
 * ProgressOutputStream is an OutputStream wrapping class which keep track of how
 * much are written into the data and provide percentage reporting on the status.
 *
 */
public class ProgressOutputStream extends OutputStream {
	/**
	 * Set to null by close(). Later writes are then only counted.
	 */
	private OutputStream target;
	
	private long totalSize;
	private long bytesWritten = 0;
	
	private byte[] singleByte = new byte[1];
		
	private Idle idleMonitor = new Idle();

	/**
	 * Constructor
	 * 
	 * @param target OutputStream to be wrapped
	 * @param totalSize Total size of sum of uncompressed bytes to be written
	 */
	ProgressOutputStream(OutputStream target, long totalSize) 
	{
		this.target = target;
		this.totalSize = totalSize;
	}

	/**
	 * Close the target OutputStream method. It also stops the idle monitor.
	 */
	@Override
	public void close() throws IOException {
		// A second close() does nothing, and the idle monitor is stopped only once.
		if (this.target != null) {
			this.target.close();
			this.target = null;
			this.idleMonitor.stop();
		}
	}

	/**
	 * Write single byte to the target OutputStream. It is mainly a wrapper method
	 * for the multi-bytes write function.
	 * 
	 * @param b A integer data
	 */
	@Override
	public void write(int b) throws IOException
	{
		// The one-byte buffer is shared by every write(int) call on this instance.
		this.singleByte[0] = (byte)b;
		this.write(this.singleByte, 0, 1);
	}

	/**
	 * Write bytes data into the target OutputStream.
	 * 
	 * @param buffer Data in bytes to be write
	 * @param off Offset
	 * @param len Data length to be written.
	 */
	@Override
	public void write(byte[] buffer, int off, int len) throws IOException 
	{
		// In test mode nothing reaches the target, but the bytes are still counted.
		if (target != null && !MergeDeltaUtils.testMode) {			
			// Write into the target OutputStream unless in test mode.
			target.write(buffer, off, len);
		}
		// Update the bytesWritten
		this.bytesWritten += len;
	}

	/** 
	 * Retrieve progress percentage of the progress.
	 * 
	 * @return Progress percentage (0-100)
	 */
	public int getPercent() 
	{
		// 750 bytes written of 1000 gives 75. Writing more than totalSize gives over 100. A
		// totalSize of 0 throws ArithmeticException.
		return (int)(this.bytesWritten * 100 / this.totalSize);
	}

	/**
	 * Retrieve Idle monitor inside the ProgressOutputStream
	 * 
	 * @return idleMonitor instance
	 */
	public Idle getIdleMonitor() {
		return idleMonitor;
	}

}
