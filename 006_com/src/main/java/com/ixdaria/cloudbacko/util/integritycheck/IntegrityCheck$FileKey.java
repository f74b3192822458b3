/*
 * Keys the integrity check's file records by a destination number and a file name, encoded as an
 * 8-byte number followed by the name's UTF-8 bytes with no length field. Ordering puts the file
 * name first and the destination number second, and all three compareTo overloads end in the typed
 * one.
 */
package com.ixdaria.cloudbacko.util.integritycheck;

import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.BytesUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;

import java.io.UnsupportedEncodingException;

public class IntegrityCheck$FileKey extends IBptree$SimpleKey
{

	public IntegrityCheck$FileKey() {
		// no-arg constructor
	}

    public IntegrityCheck$FileKey(long lDestID, String sFileName) {
        destId = lDestID;
        fileName = sFileName;
    }

	public ByteBuffer2 getBytes() {
        try {
            ByteBuffer2 bb2 = new ByteBuffer2();
            bb2.writeLong(destId);
            // The name is written as raw UTF-8 bytes, and parseBytes reads the rest of the key
            // back the same way, so the two sides must stay in step.
            bb2.writeBytes(fileName.getBytes("UTF8"));
            return bb2;
        } catch(UnsupportedEncodingException e) {
            throw new RuntimeException("[IntegrityCheck.FileKey.getBytes] UnsupportedEncodingException=" + e.getMessage());
        }
	}

    /**
     * The name takes every byte after the first 8 of the slice, so length must cover exactly one
     * key; a length of 8 gives an empty name, and a length under 8 makes the String constructor
     * throw, which is rethrown as RuntimeException.
     */
    public int parseBytes(byte[] buff, int offset, int length) {
        int iIdx = offset;
        try {
            destId = BytesUtil.readLong(buff, offset, true);
            iIdx += 8;
            fileName = new String(buff, iIdx, offset + length - iIdx, "UTF8");
            iIdx = offset + length;
        } catch(Exception e) {
            throw new RuntimeException("[IntegrityCheck.FileKey.parseBytes] Error='" + e.getMessage() + "'", e);
        }
        if(iIdx > length + offset)
            throw new RuntimeException("[IntegrityCheck.FileKey.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (length + offset));
        else
            return iIdx;
    }

	public boolean equals(Object object) {
		return super.equals(object);
	}

	/**
	 * Example: (dest 5, "a") sorts before (dest 1, "b") because the names differ; only equal names
	 * fall through to comparing destination numbers.
	 */
	public int compareTo(IntegrityCheck$FileKey key) {
        int iResult;
        if((iResult = fileName.compareTo(key.fileName)) != 0)
            return iResult;
        if(destId < key.destId)
            return -1;
        if(destId > key.destId)
            return 1;
        else
            return 0;
	}

	public IntegrityCheck$FileKey copy() {
		return new IntegrityCheck$FileKey(destId, fileName);
	}

	public int hashCode() {
		// Only the low 32 bits of the destination number take part in the hash.
		return fileName.hashCode() ^ (int) destId;
	}

    public String toString() {
        return new StringBuffer("FileKey{lDestID=").append(destId).append(", sFileName='").append(fileName).append('\'').append('}').toString();
    }

	/**
	 * Passing anything other than a FileKey here or to compareTo(Object) fails with
	 * ClassCastException.
	 */
	public int compareTo(IBptree$SimpleKey key) {
		return compareTo((IntegrityCheck$FileKey) key);
	}

	public int compareTo(Object object) {
		return compareTo((IntegrityCheck$FileKey) object);
	}

	private long destId;
	private String fileName;

}
