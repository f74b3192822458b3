/*
 * Uploads one chunk of a ChunkedOutputStream to the current cloud destination, retries there, and
 * then fails over to the next destination in the pool. The constructor registers a FlushChunk on
 * the outer stream. run calls execute, which either uploads the in-memory buffer or, when the
 * buffer is null, obtains the CRC of data already written; it then records the upload and the
 * progress on the outer listener. Results are shared with the stream's other tasks through
 * outer.error, outer.failed and outer.poolIndex. runPostTask returns the buffer and wakes threads
 * waiting on chunkBufferLock.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.ChunkPartList;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.IAccessInfo$S3CompatibleCloud;
import com.ixdaria.afc.cloud.IAccessInfo$S3CompatibleCloud$SignatureVersion;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.gcs.GcsManager;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.HexUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.S3CompatibleService;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;

class FlushDataTask implements Task {
	/**
	 * Set by execute to the thread running it, so that interrupt can reach it. It stays null until
	 * execution starts.
	 */
	private volatile Thread thread;
	private String path;
	private byte[] buffer;
	private FlushChunk chunk;
	private UploadJobInfo pool;
	final ChunkedOutputStream outer;

	FlushDataTask(ChunkedOutputStream outer, String path, byte[] buffer, int size, long offset,
		UploadJobInfo pool) {
		this.outer = outer;
		thread = null;
		this.path = path;
		this.buffer = buffer;
		// The chunk starts with offset 0 and is added to outer.chunks at construction, before any
		// upload; execute later overwrites the offset with the chosen destination's.
		chunk = new FlushChunk(0L, size, path,
			offset, outer.getChunkCount());
		outer.chunks.add(chunk);
		this.pool = pool;
	}

	@Override
	public void interrupt() {
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		String METHOD_NAME = "[ChunkedOutputStream.FlushData.run] ";
		
		try {
			execute();
		} catch (Throwable t) {
			if (outer.error != null) {
				// If error is already detected, then it is from other task
				return;
			}
			// The message names the outer file rather than this chunk's path.
			String msg = METHOD_NAME
					+ " Failed to flush buffer ({0}) to this destination. Error=''{1}''";
			String emsg = MessageFormat.format(msg, outer.file.getFullPath(), t
					.toString());
			outer.error = new CloudException(emsg, t);
		}
	}

	final void execute() {
		String METHOD_NAME = "[ChunkedOutputStream.FlushData.execute] ";
		thread = Thread.currentThread();
		
		Throwable lastErr = null;
		boolean hasErr = false;
		String dirname = FileUtil.getParent(path);
		// poolIndex is shared by every task of the stream, and a failover below advances it, so
		// later tasks start from the destination this one moved on to.
		int currentIndex = outer.poolIndex;
		long lDestID = outer.destinations.isEmpty() ? 0 : outer.destinations
				.getOffset(currentIndex);
		chunk.setOffset(lDestID);
		CloudStorage cloud = outer.destinations.getCloud(currentIndex);
		ChunkPartList pList = new ChunkPartList();
		// Backoff built from maxRetries and from retryMinutes converted to milliseconds; it
		// governs the waits between retries of a failed upload.
		ProgressiveSleep s = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2,
				ChunkedOutputStream.maxRetries, ChunkedOutputStream.retryMinutes * 60 * 1000);

		CloudEvent logger = cloud.getCloudEvent();
		OutputStream os;
		String msg;
		String emsg;
		
		int delay = 0;
		int retries = 0;
		// This value is 0 on every pass, so each retry reopens the upload from the start of the
		// chunk.
		long initOffset = 0;
		
        while (true) {
        	try {
				if (outer.listener.isInterrupted()) {
					throw new ListingInterruptedException();
				}
				
				final int size = chunk.getLength();

				if (ChunkedOutputStream.debug && logger != null) {
					logger.logInfo("Upload " + path + " to "
							+ cloud.getAccessInfo().getCloudName() + "  size="
							+ size);
				}

				// A non-null buffer means the chunk bytes are in memory and must be uploaded. A
				// null buffer leads to the branch that only works out the CRC of data already sent
				// through outer.outputStream or stored at the path.
				if (buffer != null) {
					cloud.makeDirectory(dirname);
					pList.clear();
					cloud.beginUpload(path, pList);

					// The integrity value given to openUploadStream depends on the first matching
					// cloud type: the CRC as decimal text for CloudErrorChecker, a Base64 MD5 for
					// GCS and for S3-compatible V2 signatures, and a hex MD5 for
					// S3CompatibleService and for other signature versions. Any other cloud goes
					// through the outer stream's own opener.
					long crc = cloud.computeCrc(buffer, 0, size);
					if (cloud instanceof CloudErrorChecker) {						
						os = cloud.openUploadStream(path, (long) size, Long
								.toString(crc), initOffset);
					} else if (cloud instanceof GcsManager) {
				        String md5 = Base64Codec.encode (StringUtil.md5 (buffer, 0, size));
						os = cloud.openUploadStream(path, (long) size, md5,
								initOffset);
					} else if (cloud instanceof S3CompatibleService) {
				        String md5 = HexUtil.toHexString (cloud.computeMd5(buffer, 0, size));
						os = cloud.openUploadStream(path, (long) size, md5,
								initOffset);						
					} else if (cloud instanceof S3CompatibleManager) {
						if (((IAccessInfo$S3CompatibleCloud) cloud.getAccessInfo()).getSignatureVersion() == IAccessInfo$S3CompatibleCloud$SignatureVersion.V2) {
					        String md5 = Base64Codec.encode (StringUtil.md5 (buffer, 0, size));
							os = cloud.openUploadStream(path, (long) size, md5,
									initOffset);					        
						} else {
					        String md5 = HexUtil.toHexString (cloud.computeMd5(buffer, 0, size));
							os = cloud.openUploadStream(path, (long) size, md5,
									initOffset);
						}
					} else {
						os = outer.openUploadStream(cloud, path, size,
								initOffset);
					}

					// The wrapper enforces the upload timeout and logs progress. Its error is
					// checked in finally, so a timed-out CloudErrorChecker upload is aborted
					// before the stream is closed.
					os = new TimedUploadStream(outer, os, path, size, cloud
							.getAccessInfo().getCloudName(), logger);
					int written = 0;

					try {
						while (written < size) {
							if (outer.listener.isInterrupted()) {
								throw new ListingInterruptedException();
							}
							// Bytes are written in pieces of at most 65536, so interruption is
							// checked between pieces; for example, 150000 bytes go out as 65536,
							// 65536 and 18928.
							final int partSize = Math.min(
									65536, size - written);
							os.write(buffer, written, partSize);
							written += partSize;
						}
					} finally {
						if (((TimedUploadStream)os).error != null) {
							if (cloud instanceof CloudErrorChecker) {
								((CloudErrorChecker) cloud).abortUpload(path);
							}
						}
						os.close();
						cloud.finishUpload(path);
					}

					chunk.markDone(true, crc);
				} else {
					long crc;
					// With checksums enabled and a CheckedOutputStream outside, the running CRC is
					// read from it. Otherwise the stored object is read back in full and hashed
					// with CRC32.
					if (outer.noChecksum == false
							&& outer.outputStream instanceof CheckedOutputStream) {
						CheckedOutputStream cou = (CheckedOutputStream) outer.outputStream;
						crc = cou.getChecksum().getValue();
					} else {
						byte ar[] = new byte[BackupInputStream.BUFFER_SIZE];
						CRC32 crc32 = new CRC32();
						cloud.prepareRead("", path);
						InputStream is = cloud.openInputStream(path);
						CheckedInputStream in = new CheckedInputStream(is,
								crc32);
						try {
							while (in.read(ar) >= 0) {
								;
							}
							crc = crc32.getValue();
						} finally {
							in.close();
						}
					}
					ChunkedOutputStream.recordChecksum(outer.checksums, path, size, crc);
					chunk.markDone(true, crc);
				}

				if (ChunkedOutputStream.debug && logger != null) {
					logger.logInfo("Completed Upload " + path + " to "
							+ cloud.getAccessInfo().getCloudName() + "  size="
							+ size);
				}
				
				// Success is recorded against the pool's job, backup set and file, the destination
				// offset and this chunk's identifiers, and then progress is reported; only after
				// that does execute return.
				outer.listener.recordUpload(pool.getJobId(), pool.getBackupSetId(), 
					pool.getFileId(), pool.getPathType(), lDestID, size, 
					chunk.getChunkNo(), outer.getDestID(), 
					chunk.getBlockIndex(), chunk.getChunkId(), 
					pList != null ? pList.toJson() : null, true);

				outer.listener.recordProgress(size, chunk.getChunkNo(), chunk.getBlockCount(), 
					size);
				
				// Cloud upload successfully
				return;
			} catch (DiskFullException t) {
				if (ChunkedOutputStream.debug && logger != null) {
					logger.logInfo("Failed to upload " + path + " to "
							+ cloud.getAccessInfo().getCloudName()
							+ " since disk is full");
				}
				lastErr = t;
				hasErr = true;
			} catch (CodedCloudException t) { 
				if (ChunkedOutputStream.debug && logger != null) {
					logger.logInfo("Failed to upload " + path + " to "
							+ cloud.getAccessInfo().getCloudName()
							+ " since quota exceeeded");
				}
				// Other coded errors fall through to the failover below.
				if (IConstant$Cloud.OBS.name().equals(t.getCode())) {
					// special handling for OBS Quota Exceeded case
					outer.error = t;
					return;
				} else {
					lastErr = t;
					hasErr = true;
				}
			} catch (ListingInterruptedException t) {
				if (ChunkedOutputStream.debug && logger != null) {
					logger.logInfo("Failed to upload " + path + " to "
							+ cloud.getAccessInfo().getCloudName()
							+ " since backup job is interrupted");
				}

				// A deliberate stop reports nothing. Otherwise the stream is marked failed with an
				// interruption error, and after the loop that flag makes execute return without
				// failing over.
				if (outer.stopped) {
					return;
				}

				outer.failed = true;

				msg = METHOD_NAME
						+ "OutputStream for backup file, {0}, has been interrupted";
				emsg = MessageFormat.format(msg, outer.file
						.getFullPath());
				outer.error = new ListingInterruptedException(emsg);
			} catch (Throwable t) {
				t.getCause();
				// When only the checksum read failed there is nothing to resend, so the loop ends
				// and the failover logic decides what happens.
				if (buffer == null) {
					lastErr = t;
					break;
				}
				
				// A quota cause is not retried on this destination. Other errors are retried until
				// maxRetries is reached, the backoff is exhausted or the job is interrupted; in
				// each of these cases control reaches the break below.
				Throwable t1 = CloudStorage.findQuotaCause(t);
				if (t1 != null) {
					if (ChunkedOutputStream.debug && logger != null) {
						logger.logInfo("Failed to upload " + path + " to "
								+ cloud.getAccessInfo().getCloudName()
								+ " since Quota exceeeded");
					}
					lastErr = t1;
					hasErr = true;
                } else {
                	if (retries >= ChunkedOutputStream.maxRetries) {
                		lastErr = t;
                		break;
                	}
                	if (IConstant.debugEnabled6) {
                	    System.out.println("[ChunkedOutputStream.execute] Number of retry backup iteration: " + retries + " (" + path + ")");
                	}
                	initOffset = 0;
    				retries++;
    				ProgressiveSleep progressiveSleep = s;	// Set default
					msg = 
						"Failed to upload file \"{0}\", will retry after {1} seconds (# of retry: {2}/{3})";
                    emsg = MessageFormat.format(msg, path,
                            progressiveSleep.getCurrentDelay() / 1000, progressiveSleep
                                    .getAttempts() + 1, ChunkedOutputStream.maxRetries);
                    
    				msg = 
    					"[ChunkedOutputStream.FlushData.execute] Will retry upload \"{0}\", reason = {1}: {2}, lDestID = {3}";
    				String logMsg = MessageFormat.format(msg, path,
    						t.getClass().getName(), t.getMessage(), lDestID);

    				lastErr = t;
    				if (!outer.listener.isInterrupted() && !progressiveSleep.isExhausted()) {
    					if (emsg != null && logger != null) logger.logWarn(emsg);
    					if (logMsg != null && logger != null) logger.logInfo(logMsg);

    					try {
    						// An InterruptedException from the sleep is ignored; the next pass
    						// checks the listener's interrupted flag before uploading again.
    						progressiveSleep.sleep(outer);
    					} catch (InterruptedException e) {
    					}
    					continue;
    				}
    			}
            }
        	break;
		}

		try {
			// Any partial object at this path is deleted permanently, and a failed delete is
			// ignored.
			cloud.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, outer.listener.getRecycleMode()), path);
		} catch (CloudException t) {
		}
		if (outer.failed) {
			return;
		}
		// Failover moves to the next destination and wraps around. For example, with 3
		// destinations and firstIndex 1, a failure at index 0 gives retryIndex 1, which equals
		// firstIndex, so the pool is exhausted.
		final int retryIndex = (currentIndex + 1) % outer.destinations.size();		
		if (retryIndex == outer.firstIndex) {
			outer.failed = true;
			if (outer.destinations.size() > 1) {
				msg = " Failed to flush buffer ({0}) to all destination(s) in this pool. Error=''{1}''";
			} else {
				msg = " Failed to flush buffer ({0}) to this destination. Error=''{1}''";
			}
			msg = METHOD_NAME + msg;
			emsg = MessageFormat.format(msg, outer.file.getFullPath(), lastErr
					.toString());
			// Disk-full and coded errors are kept as they are, and any other quota cause is
			// wrapped with the Pooled code. A plain failure sets an error only when none exists
			// yet.
			if (hasErr) {
				if (lastErr instanceof DiskFullException) {
					outer.error = (DiskFullException) lastErr;
				} else if (lastErr instanceof CodedCloudException) {
					outer.error = (CodedCloudException) lastErr;
				} else {
					outer.error = new CodedCloudException(IConstant$Cloud.Pooled.name(), emsg, lastErr);
				}
			} else if (
				outer.error == null)	{
				outer.error = new CloudException(
					emsg, lastErr);
			}
			return;
		}

		// The next index is published to the stream and the listener, and then run repeats this
		// chunk against that destination; each failover adds one nested call.
		outer.poolIndex = retryIndex;
		outer.listener.setPoolIndex(outer.poolIndex);
		run();
	}
	
	@Override
	public void runPostTask() {
		String METHOD_NAME = "[ChunkedOutputStream.FlushData.runPostTask] ";

		// A null buffer means no chunk buffer was held, so there is nothing to release.
		if (buffer == null) {
			return;
		}

		try {
			outer.releaseBuffer(buffer, outer.getDestID(), path);
		} catch (BackupSetIndexError e) {
			if (outer.error == null) {
				String msg = METHOD_NAME + " Failed to release chunk buffer";
				String emsg = MessageFormat.format(msg, outer.file.getFullPath());
				outer.error = new CloudException(emsg, e);
			}
		} finally {
			// Waiters on chunkBufferLock are woken even when releasing the buffer fails.
			synchronized (outer.chunkBufferLock) {
				outer.chunkBufferLock.notifyAll();
			}
		}
	}
}// FlushDataTask
