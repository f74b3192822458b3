/*
 * Source that reports whether it is ready and reads one cloud chunk between two times, optionally
 * computing its checksum.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;

public interface ChunkReader {
	boolean isReady();
	int readChunk(RemoteBDB$Cloud chunk, long startTime, long endTime, boolean calculateChecksum) throws InterruptedException, SQLException;
}
