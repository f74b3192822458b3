/*
 * Computes an Adler-32 checksum of one file on the mounted disk and stores it, with the file and
 * its partition, in the verify database under the verifier's backup job id. The verifier's task
 * pool calls run, which reads the whole stream, checks the byte count against the file's size and
 * then writes the row. Any failure is logged and the file is left out. interrupt only sets a flag
 * that the read loop polls, so a stop takes effect at the next buffer.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ScheduledTask;
import com.ixdaria.ani.util.NativeFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

class ChecksumTask implements ScheduledTask {
	/**
	 * Volatile so that a flag set by another thread is seen by the read loop.
	 */
	private volatile boolean interrupted;
	private NativeFile file;
	private FileDB db;
	private Partition partition;
	final VirtualDiskVerifier verifier;
	
	public ChecksumTask(VirtualDiskVerifier vhdv, FileDB db, NativeFile file, Partition partition) {
		this.verifier = vhdv;
		interrupted = false;
		this.file = file;
		this.db = db;
		this.partition = partition;
	}

	@Override
	public void run() {
		try {
			storeChecksum();
		} catch (Exception e) {
			// Any failure ends here, including an interrupt or a size mismatch, so no row is
			// written for the file.
			verifier.logger.fireHideInfoEvent("Skip to set file \"" + file.getPath() + "\", reason = " + e.getMessage());
		}
	}

	@Override
	public void interrupt() {
		interrupted = true;
	}

	@Override
	public boolean conflictsWith(Interruptible task) {
		return false;
	}

	@Override
	public boolean canRunConcurrently() {
		// Returning true lets the pool run several checksum tasks at once, which is why the
		// counter update in storeChecksum is synchronized.
		return true;
	}

	@Override
	public String getTaskName() {
		return file.getPath();
	}

	private void storeChecksum() throws Exception {
		long checksum = computeChecksum(file.getPath(), file.getSize());
		db.addFile(verifier.backupJobId, file, partition, checksum);
		// The lock is the class object, which every task shares, because tasks run concurrently
		// and ++ on a volatile field is not atomic.
		synchronized (ChecksumTask.class) {
			verifier.filesProcessed++;
		}
	}

	private long computeChecksum(String path, long fileSize) throws Exception {
        InputStream input = verifier.openStream(path);
		// Stays -1 when openStream returns null, and that value is then stored as the checksum.
		long checksum = -1;

		if (input != null) {
			CheckedInputStream cis = new CheckedInputStream(input, new Adler32());
			try {
				long size = 0;
				int read;
				byte[] buf = new byte[8 * 1024];

				// The loop only counts bytes, since CheckedInputStream updates the Adler32 with
				// each buffer as part of read.
				while ((read = cis.read(buf)) != -1) {
					if (interrupted) {
						throw new InterruptedException("Interrupt");
					}
					size += read;
				}

				// For example, a 20,000-byte file read as 8,192 + 8,192 + 3,616 totals 20,000 and
				// passes. A shorter total throws, and no checksum is kept.
				if (size != fileSize) {
					throw new IOException("Read size incorrect!");
				}

				checksum = cis.getChecksum().getValue();
			} finally {cis.close();}
		}
		return checksum;
	}
}
