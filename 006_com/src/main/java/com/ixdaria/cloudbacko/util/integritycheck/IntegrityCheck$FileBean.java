/*
 * Holds one file entry for the integrity check as a B+ tree value: a name, a size, a directory
 * flag and an index number. write appends the fields in a fixed order and parseBytes reads them
 * back in that same order, so the two must change together; copy gives a separate bean with equal
 * fields.
 */
package com.ixdaria.cloudbacko.util.integritycheck;

import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.BytesUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;

public class IntegrityCheck$FileBean extends IBptree$SimpleValue
{

	public IntegrityCheck$FileBean() {
		// default constructor
	}

    public IntegrityCheck$FileBean(String sName, long lSize, boolean bDir, int dest2CloudIdx) {
        fileName = sName;
        size = lSize;
        dir = bDir;
        this.dest2CloudIdx = dest2CloudIdx;
    }

    public String getName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public boolean isDir() {
        return dir;
    }

    public int getDest2CloudIdx() {
        return dest2CloudIdx;
    }

	/**
	 * Appends the name, the size, a one-byte flag and the index; the return value is the buffer's
	 * whole length after the append, not just this bean's share.
	 */
	public int write(ByteBuffer2 bb2) {
        bb2.writeString(getName());
        bb2.writeLong(getSize());
        bb2.writeByte(dir ? (byte) 1 : (byte) 0);
        bb2.writeInt(dest2CloudIdx);
        return bb2.getLength();
	}

   public int parseBytes(byte[] buff, int offset, int length) throws BlockDBException {
       int iIdx = offset;
       try {
	        StringBuffer sb = new StringBuffer(1024);
	        iIdx = StringUtil.readString(buff, offset, true, "UTF8", sb);
	        fileName = sb.toString();
	
	        size = BytesUtil.readLong(buff, iIdx, true);
	        iIdx += 8;
	        // Only a stored byte of 1 reads back as a directory, and write emits either 1 or 0.
	        dir = buff[iIdx++] == 1;
	        dest2CloudIdx = BytesUtil.readInt(buff, iIdx, true);
	        iIdx += 4;
       } catch(Exception e) {
           throw new BlockDBException("[FileBean.parse] Error='" + e.getMessage() + "'", e);
       }
       // Any read failure is rethrown as BlockDBException, and a record that ran past offset plus
       // length is rejected even when every read succeeded.
       if(iIdx > length + offset)
           throw new BlockDBException("[FileBean.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (length + offset));
       else
           return iIdx;
	}

	public Object copy() {
		return new IntegrityCheck$FileBean(fileName, size, dir, dest2CloudIdx);
	}

	static boolean isDirOf(IntegrityCheck$FileBean bean) {
		return bean.dir;
	}

	private String fileName;
	private long size;
	private boolean dir;
	private int dest2CloudIdx;

}
