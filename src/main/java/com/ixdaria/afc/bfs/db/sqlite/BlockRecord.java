package com.ixdaria.afc.bfs.db.sqlite;

/**
 * A blockInfo row of backupInfo.db: chunk number within the block, block sequence, length,
 * checksum and destination id. Written from its callers in BackupInfoDB (not the block DB row
 * com.ixdaria.afc.bfs.BlockRecord).
 */
public class BlockRecord
{
	public int chunkNo;
	public int seq;
	public long length;
	public long checksum;
	public long destId;

	public BlockRecord(int chunkNo, int seq, long length, long checksum, long destId)
	{
		this.chunkNo = chunkNo;
		this.seq = seq;
		this.length = length;
		this.checksum = checksum;
		this.destId = destId;
	}
}
