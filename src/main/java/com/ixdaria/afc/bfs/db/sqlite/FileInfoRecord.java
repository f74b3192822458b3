/*
 * Holds one file entry for the index database as public mutable fields. The inherited action type,
 * path, permission and object type are combined with a generation, a checksum, a chunk list and
 * the file's block sequence, offset and length.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.ChunkInfo;

import java.util.ArrayList;
import java.util.List;

public class FileInfoRecord extends BaseFileInfo
{
	public int generation;

	public byte type;
	public long checksum;
	public List<ChunkInfo> chunks;
	public int blockSeq;
	public long offset;
	public long length;
	
	/**
	 * Fills the remaining fields with fixed values: an empty permission, object type 2, checksum
	 * -1 and a new empty chunk list. Generation is assigned only here, so the full constructor
	 * leaves it 0.
	 */
	public FileInfoRecord(int generation, String actionType, String path, byte type, int blockSeq,
			long offset, long length)
	{
		this(actionType, path, "", 
				(byte) 2, 
				type, -1L, new ArrayList<ChunkInfo>(), blockSeq, offset,
				length);
		this.generation = generation;
	}

	public FileInfoRecord(String sActionType, String sPath, String sPermission, byte byFileSystemObjectType,
			byte type, long checksum, List<ChunkInfo> chunks, int blockSeq, 
			long offset, long length)
	{
		super(sActionType, sPath, sPermission, byFileSystemObjectType);
		
		this.type = type;
		this.checksum = checksum;
		this.chunks = chunks;
		this.blockSeq = blockSeq;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * Each value is labelled with a prefixed name, giving for example "[iBlockSeq=3][lOffset=0]".
	 */
	@Override
	public String toString()
	{
		String sDesc = "[FileInfo]";
		sDesc += "[sActionType=" + actionType + "]";
		sDesc += "[sPath=" + path + "]";
		sDesc += "[sPermission=" + permission + "]";
		sDesc += "[byFileSystemObjectType=" + fileSystemObjectType + "]";
		sDesc += "[bType=" + type + "]";
		sDesc += "[lChecksum=" + checksum + "]";
		sDesc += "[alChunk=" + chunks + "]";
		sDesc += "[iBlockSeq=" + blockSeq + "]";
		sDesc += "[lOffset=" + offset + "]";
		sDesc += "[lLength=" + length + "]";
		return sDesc;
	}
}
