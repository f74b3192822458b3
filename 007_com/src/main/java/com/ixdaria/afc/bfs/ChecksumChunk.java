/*
 * Holds one chunk row extended with offsets, a data size and two raw checksum byte arrays, read
 * from columns 21 to 25 after the inherited row fields. getChecksum and getAltChecksum wrap those
 * bytes with the inherited type codes into ChunkChecksum values, and the setters let callers
 * replace the bytes afterwards.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ChecksumChunk extends BlockRecord {
	private byte[] checksumBytes = null;
	private byte[] altChecksumBytes = null;
	private long startOffset;
	private long endOffset;
	private long dataSize;

	public ChecksumChunk() {
		super();
	}

	public ChecksumChunk(ResultSet rs, boolean decrypted, String decryptChecksum, String decryptAltChecksum, boolean replaceBackSlashWithDelimiterChar) throws SQLException {
		super(rs, decrypted, decryptChecksum, decryptAltChecksum, replaceBackSlashWithDelimiterChar);

		// The superclass constructor reads the earlier columns first, so these indexes rely on the
		// same row layout it expects.
		startOffset = rs.getLong(21);
		endOffset = rs.getLong(22);
		dataSize = rs.getLong(23);
		checksumBytes = rs.getBytes(24);
		altChecksumBytes = rs.getBytes(25);
	}

	public long getDataSize() {
		return dataSize;
	}

	public ChunkChecksum getChecksum() {
		// Missing bytes give null, except for the DUMMY type, which still yields a ChunkChecksum
		// whose bytes are null.
		if(checksumBytes == null && checksumType != ChecksumTypes.DUMMY.getTypeCode())
		{
			return null;
		}
		
		return new ChunkChecksum(checksumBytes, checksumType);
	}
	
	public void setChecksumBytes(byte[] checksumBytes)
	{
		this.checksumBytes = checksumBytes;
	}

	public ChunkChecksum getAltChecksum() {
		// The DUMMY test here reads altChecksumType.
		if(altChecksumBytes == null && altChecksumType != ChecksumTypes.DUMMY.getTypeCode())
		{
			return null;
		}
		return new ChunkChecksum(altChecksumBytes, altChecksumType);
	}
	
	public void setAltChecksumBytes(byte[] altChecksumBytes)
	{
		this.altChecksumBytes = altChecksumBytes;
	}
}
