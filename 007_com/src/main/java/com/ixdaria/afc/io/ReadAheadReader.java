/*
 * Reads blocks from its owner stream on a separate thread and hands each one over through the
 * owner's SynchronousQueue. It stops when the input ends, the owner is closed or a failure occurs.
 * It then offers BlockData.NO_MORE_DATA to wake the waiting reader, having first stored any
 * failure in the owner's ioError so that the failure is seen when the marker arrives.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.io.BlockData;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class ReadAheadReader implements Runnable
{
	/**
	 * Advanced only when DEBUG is on, and used only in log lines.
	 */
	private long readPos = 0;

	final ReadAheadInputStream owner; // Must set in constructor

	ReadAheadReader(ReadAheadInputStream caller)
	{
		owner = caller;
		readPos = owner.bufferSize; // first buffer size already read into the owner's currentBlock
	}

	@Override
	public void run() // called by sub-thread
	{
		try
		{
			readLoop:
			while (true)
			{
				if (owner.closed) // Check for parent thread closure
				{
					break;
				}
				BlockData bd = owner.readBlock();
				if (bd == null)
				{
					break;
				}
				// The deadline covers only handing over this block, not reading it. A consumer
				// that stops polling for readTimeout ms makes the reader give up; with the
				// one-minute short timeout that is about four 15-second offer attempts.
				final long lTm = System.currentTimeMillis() + ReadAheadInputStream.readTimeout;
				long lBlockLength = bd.getLength();
				if (ReadAheadInputStream.DEBUG)
				{
					System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.Reader.run]" + " " +
										"Offering " + "sFilePath='" + owner.filePath + "' " +
										"lReadPos=" + readPos + " " +
										"lBlockLength=" + lBlockLength);
				}
				boolean bOffered = false;
				do { // Continually attempt to offer block with 15 sec time-out
					// closed is checked first, so after close the block is not offered and the
					// next pass of readLoop ends the thread.
					if (owner.closed || (bOffered = owner.blockQueue.offer(bd, 15000L, TimeUnit.MILLISECONDS))) { // Parent thread closed
						// or offered
						if (ReadAheadInputStream.DEBUG)
						{
							System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.Reader.run]" + " " +
												"Offered " + "sFilePath='" + owner.filePath + "' " +
												"lReadPos=" + readPos + " " +
												"lBlockLength=" + lBlockLength + " " +
												"bOffered=" + bOffered);
							readPos += lBlockLength;
						}
						continue readLoop;
					}
				} while (lTm >= System.currentTimeMillis());
				// READ_TIMEOUT reached
				String err = 	"[ReadAheadInputStream.Reader.run]@" + owner.hashCode() + " " +
								"READ_TIMEOUT=" + ReadAheadInputStream.readTimeout + " exceeded when offering bd";
				// Storing the timeout here, before the finally block offers the end marker, lets
				// the parent throw it on reaching that marker.
				owner.ioError = new ReadTimeoutException(err);
				break;
			}
		}
		catch (IOException ioe)
		{
			owner.ioError = ioe;
		}
		catch (Throwable t)
		{
			String err = 	"[ReadAheadInputStream.Reader.run]" +
							"[Throwable]@" + owner.hashCode() + " " +
							"Error=" + t.getMessage();
			// Any other failure, including a RuntimeException from readBlock or an interrupt while
			// offering, is wrapped so that the parent's read throws it as an IOException.
			owner.ioError = new IOException(err, t);
		}
		finally
		{
			try
			{
				final long lTm = System.currentTimeMillis() + ReadAheadInputStream.readTimeout;
				if (ReadAheadInputStream.DEBUG)
				{
					System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.Reader.run]" +
										"[NO_MORE_DATA] Offering " + "sFilePath='" + owner.filePath + "' " +
										"lReadPos=" + readPos);
				}
				// The end marker is offered against its own readTimeout deadline, and not at all
				// once the owner is closed.
				boolean bOffered = false;
				//Indicate EOF
				while (!owner.closed && !(bOffered = owner.blockQueue.offer(BlockData.NO_MORE_DATA, 15000L, TimeUnit.MILLISECONDS)))
				{
					if (lTm < System.currentTimeMillis()) // READ_TIMEOUT reach
					{
						String err = 	"[ReadAheadInputStream.Reader.run]@" + owner.hashCode() + " " +
										"READ_TIMEOUT=" + ReadAheadInputStream.readTimeout + " exceeded when offering BlockData.NO_MORE_DATA";
						owner.ioError = new ReadTimeoutException(err);
						break;
					}
				}
				if (ReadAheadInputStream.DEBUG)
				{
					System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.Reader.run]" +
										"[NO_MORE_DATA] Offered " + "sFilePath='" + owner.filePath + "' " +
										"lReadPos=" + readPos + " " +
										"bOffered=" + bOffered);
				}
			}
			catch (InterruptedException ie)
			{
				// An earlier error is kept rather than replaced by the interrupt.
				if (owner.ioError == null)
				{
					String err = 	"[ReadAheadInputStream.Reader.run]" +
									"[InterruptedException]@" + owner.hashCode() + " " +
									"Error=" + ie.getMessage();
					owner.ioError = new IOException(err, ie);
					owner.ioError.printStackTrace();
				}
			}
		}
	}
}
