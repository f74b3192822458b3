/*
 * Background loop that drains an owner's write queue. Each TimedByteSegment is written with
 * writeDirect, then its timestamp is removed from pendingWrites and waiters are woken.
 * EMPTY_REQUEST stops the loop. A failure records writeError once and sets flushFailed, after
 * which segments are removed from pendingWrites without being written. On every exit the loop
 * marks writerDone, notifies the owner and empties the queue.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

class WriteBehind implements Runnable {
	final BufferedRandomAccessFileV2 owner;
	
	WriteBehind(BufferedRandomAccessFileV2 owner) {
		this.owner = owner;
	}
	
	public void run() {
		int iRetry = 0;
		
		try {
			while (true) {
				// poll for 15 seconds
				TimedByteSegment req = owner.writeQueue.poll(15000L, TimeUnit.MILLISECONDS);
				
				// The sentinel is matched by identity, so only that exact object stops the writer.
				if (req == BufferedRandomAccessFileV2.EMPTY_REQUEST) {
					break;
				} else if (req == null) {
					// if the queue stays empty for 24 hours,
					// force exit
					if (!owner.writeBehindEnabled) {
						// The count grows only while writeBehindEnabled is false; it throws once
						// iRetry passes 86400 / 15 = 5760 empty polls in a row, and the catch
						// below records the error.
						if (iRetry++ > 24 * 60 * 60 / 15) {
							String sErrMsg = "[BufferedRandomAccessFileV2.WriteBehind.run]  " + "Exceeded timeout of 86400 seconds for " + owner.file;
							throw new IOException(sErrMsg);
						}
					}
					
					continue;
				}
				
				long timestamp = req.getTimestamp();
				
				try {
					// Any real request resets the count of empty polls.
					iRetry = 0;
				
					byte[] abData = req.getArrayBuffer();
					// Once a flush has failed, later segments are skipped but still reach the
					// finally block, so waiters on pendingWrites are released.
					if (!owner.flushFailed && abData != null) {
						int iStartIdx = req.getOffset();
						int iLength = req.getLength();
						owner.writeDirect(timestamp, abData, iStartIdx, iLength);
					}
				} finally {
					// Removal runs even when writeDirect throws, and notifyAll wakes every thread
					// waiting on pendingWrites.
					if (owner.pendingWrites != null) {
						synchronized (owner.pendingWrites) {
							owner.pendingWrites.remove(timestamp);
							owner.pendingWrites.notifyAll();
						}
					}
				}
			}
		} catch (Throwable e) {
			try {
				// Only the first error is kept; later ones are dropped.
				if (owner.writeError != null) {
					// silent catch
					return;
				}
				
				// In MessageFormat the doubled quotes print as single quotes; {0} is the error
				// message and {1} is the file.
				String sErrMsg = ("" + "[BufferedRandomAccessFileV2.WriteBehind.run]  " + "Failed to flush buffer for ''{1}''. " + "Error=''{0}''");
				sErrMsg = MessageFormat.format(sErrMsg, e.getMessage(), owner.file);

				IOException ioe = new IOException(sErrMsg, e);
				owner.writeError = ioe;
			} finally {
				owner.flushFailed = true;
				owner.writeQueue.poll();
			}
		} finally {
			// The flag is set and notify is called while holding the owner's monitor, which
			// Object.notify requires.
			synchronized (owner) {
				owner.writerDone = true;
				// wake up the waiting thread
				owner.notify();
			}
			
			// Any segments still queued are discarded without being written.
			while (owner.writeQueue.poll() != null) {
				// ignore
			}
		}
	}
}
