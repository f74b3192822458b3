/*
 * Defines the sort key for the change table: a change type plus a path of directory indexes, with
 * a byte encoding and an order. Keys sort first by type ordinal, then by index list. That list
 * order is ascending for most types and reversed for the delete types and FINISH. parseBytes reads
 * back exactly the layout getBytes writes, and getMinKey and getMaxKey build the bounds a range
 * scan runs between.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IRecord;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;
import com.ixdaria.cloudbacko.core.profile.FileChangeType;

import java.util.ArrayList;

public class BackupFileChangeTable$BackupFileChangeKey implements IBptree$IKey, IRecord
{
	private FileChangeType type;
	/**
	 * Never null after construction; each constructor copies the caller's list, so later changes
	 * to that list leave the key alone.
	 */
	private ArrayList<Integer> dirIdx;
	
	public BackupFileChangeTable$BackupFileChangeKey()
	{
		this(FileChangeType.NONE, null);
	}
	
	public BackupFileChangeTable$BackupFileChangeKey(FileChangeType type, ArrayList<Integer> dirIdx)
	{
		this.type = type;
		if(dirIdx == null)
			this.dirIdx = new ArrayList<Integer>();
		else
			this.dirIdx = new ArrayList<Integer>(dirIdx);
	}

	private BackupFileChangeTable$BackupFileChangeKey(BackupFileChangeTable$BackupFileChangeKey key)
	{
		this.type = key.type;
		this.dirIdx = new ArrayList(key.dirIdx);
	}

	/** Get the alDirIdx */
	public ArrayList<Integer> getDirIdx()
	{
		// Returns the key's own list, not a copy, so a caller that changes it also changes this
		// key and its sort position.
		return dirIdx;
	}
	
	public static BackupFileChangeTable$BackupFileChangeKey getMinKey(FileChangeType startType)
	{
		BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey();
		key.type = startType;
		// Every min key holds the same shared empty list; for ascending types it sorts below any
		// other list of the start type.
		key.dirIdx = BackupFileChangeTable.getEmptyDirIdx();
		return key;
	}
	
	public static BackupFileChangeTable$BackupFileChangeKey getMaxKey(FileChangeType maxType)
	{
		BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey();
		key.type = maxType;
		key.dirIdx = BackupFileChangeTable.getEmptyDirIdx();
		// For ascending types the empty list sorts lowest, so a list holding the largest index is used.
		ArrayList<Integer> high = new ArrayList<Integer>();
		high.add(Integer.MAX_VALUE);
		BackupFileChangeTable$BackupFileChangeKey top = new BackupFileChangeTable$BackupFileChangeKey(maxType, high);
		// For the delete types and FINISH the order is reversed and the empty list already sorts
		// highest, e.g. [MAX_VALUE] compares as -1 against [], so the empty key is kept.
		if (top.compareTo(key) > 0)
			key = top;
		return key;
	}

	public ByteBuffer2 getBytes() 
	{
		ByteBuffer2 bb = new ByteBuffer2();
		// Layout: one byte of type ordinal, a short count, then one short per index, or the short
		// -1 and an int when the index exceeds Short.MAX_VALUE; e.g. [5, 40000] writes 2, 5, -1,
		// 40000.
		bb.writeByte((byte)type.ordinal());
		bb.writeShort((short)dirIdx.size());
		for(int i = 0; i < dirIdx.size(); i++)
		{
			int dirId = dirIdx.get(i);
			if(dirId > Short.MAX_VALUE)
			{
				bb.writeShort((short)-1);
				bb.writeInt(dirId);
			}
			else
			{
				bb.writeShort((short)dirId);
			}
		}
		return bb;
	}

	public int parseBytes( byte[] buf, int offset, int recSize ) 
	{
		int idx = offset;
		this.type = FileChangeType.VALUES[buf[idx++]];
		short size = ByteUtil.readShort(buf, idx, true);
		idx += 2;
		dirIdx= new ArrayList(size);
		for(int i = 0; i < size; i++)
		{
			int id = ByteUtil.readShort(buf, idx, true);
			idx += 2;
			
			// A -1 short marks an escaped index whose full int value follows in the next four
			// bytes.
			if(id == -1)
			{
				id = ByteUtil.readInt(buf, idx, true);
				idx += 4;
			}
			
			this.dirIdx.add(new Integer(id));
		}
		// Returns the offset just past this record so the caller can keep reading.
		return idx;
	}
	
	/**
	 * Compare this BackupFileChangeKey to the k key.
	 *
	 * @return the value -1 if this BackupFileChangeKey key is less than key;
	 *                    1 if this BackupFileChangeKey key is greater than key;
	 *                    0 if this BackupFileChangeKey key equals key.
	 */
	public int compareTo(BackupFileChangeTable$BackupFileChangeKey k)
	{
		if(this.type.ordinal() < k.type.ordinal())
			return -1;
		else if(this.type.ordinal() > k.type.ordinal())
			return 1;
		else
		{
			// Within one type, indexes compare numerically and a list ranks above its own prefix;
			// for the delete types and FINISH each result is flipped, e.g. ascending [1] < [1,2] <
			// [2], reversed [2] < [1,2] < [1].
			boolean isFileSort = true;
			if (FileChangeType.DELETE_FSO_FILE.equals(type) || FileChangeType.DELETE_FSO_DIR.equals(type) ||
				FileChangeType.DELETE_FILE.equals(type) || FileChangeType.DELETE_DIR.equals(type) ||
				FileChangeType.FINISH.equals(type))
				isFileSort = false;
			for(int i = 0; i < this.dirIdx.size(); i++)
			{
				if(i == k.dirIdx.size())
					return isFileSort ? 1 : -1;
				else if(this.dirIdx.get(i) < k.dirIdx.get(i))
					return isFileSort ? -1: 1;
				else if(this.dirIdx.get(i) > k.dirIdx.get(i))
					return isFileSort ? 1 : -1;
			}
			
			if(this.dirIdx.size() < k.dirIdx.size())
				return isFileSort ? -1 : 1;
			else
				return 0;
		}
	}
	
    public BackupFileChangeTable$BackupFileChangeKey copy() 
    {
		return new BackupFileChangeTable$BackupFileChangeKey(this);
	}
    
    public boolean equals(Object obj) 
    {
		try
		{
			// Equality follows compareTo, so same-type keys with equal index lists are equal; an
			// object of another class lands in the catch and gives false.
			return (compareTo((BackupFileChangeTable$BackupFileChangeKey)obj) == 0);
	    }
	    catch(ClassCastException cce)
	    {
	    }
	    return false;
    }
	
    public String toString()
    {
		StringBuffer sb = new StringBuffer();
		sb.append("[BackupFileChangeKey]");
		sb.append(" Type='").append(type.toString()).append("'");
		sb.append(" alDirIdx='").append(dirIdx).append("'");
		return sb.toString();
    }

    public int compareTo(Object obj)
    {
		return compareTo((BackupFileChangeTable$BackupFileChangeKey)obj);
    }
}
