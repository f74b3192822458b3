/*
 * Holds one remote file list entry (path, file flag, modify and create times, size, link flag and
 * directory level) as a B+ tree value, and converts it to and from three encodings: a
 * BinaryStream, a raw byte array and DataInput/DataOutput. Each writer emits the fields in the
 * same order, and each reader must consume them in exactly that order. copy and clone both build a
 * new instance through the copy constructor.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.ServiceException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import lombok.SneakyThrows;

public class FileList$FileInfo 
    extends IBptree$SimpleValue
{
    /**
     * Full path of the entry; FileInfoKey derives its key from this path together with dirLevel.
     */
    String path;
    boolean isFile;
    long modifyTime;
    long createTime;
    long fileSize;
    boolean linked;
    /**
     * Nesting depth of the entry; it selects the per-level cache that stores the entry and becomes
     * the zero padded prefix of its key.
     */
    int dirLevel;

    public FileList$FileInfo()
    {
        super();
    } // end constructor

    public FileList$FileInfo(FileList$FileInfo info) 
    {
        super(info);

        path = info.path;
        isFile = info.isFile;
        modifyTime = info.modifyTime;
        createTime = info.createTime;
        fileSize = info.fileSize;
        linked = info.linked;
        dirLevel = info.dirLevel;
    } // end constructor.

    public FileList$FileInfo(String path, boolean isFile, long modifyTime, long createTime, long fileSize, boolean linked, int dirLevel)
    {
        super();

        this.path = path;
        this.isFile = isFile;
        this.modifyTime = modifyTime;
        this.createTime = createTime;
        this.fileSize = fileSize;
        this.linked = linked;
        this.dirLevel = dirLevel;
    } // end constructor

    public int getDirLevel()
    {
        return dirLevel;
    }

    @Override
    public String toString()
    {
        return "[FileInfo] Full path = " + path + ", dir level = " + dirLevel;
    } // end toString method.

    @Override
    public int write(BinaryStream bs)
    {
        bs.writeString(path);
        bs.writeBoolean(isFile);
        bs.writeLong(modifyTime);
        bs.writeLong(createTime);
        bs.writeLong(fileSize);
        bs.writeBoolean(linked);
        bs.writeInt(dirLevel);

        return bs.getLength();            
    } // end write(BinaryStream bytestream) method.
    
    /**
     * Lombok's SneakyThrows lets a checked exception leave this method without a throws clause on
     * the overridden signature.
     */
    @Override
    @SneakyThrows
    public int parseBytes(byte abData[], int iOffset, int iLength)
    {
        // Scratch buffer that readString fills with the decoded path.
        StringBuffer sb = new StringBuffer(1024);       

        try 
        {
            int iIdx = iOffset;

            // readString returns the index just past the string, and the fixed-width fields follow
            // from there: a boolean of 1 byte, three longs of 8 bytes each, a boolean of 1 byte
            // and an int of 4 bytes, so 30 bytes after the path.
            iIdx = StringUtil.readString(abData, iIdx, true, "UTF8", sb);
            path = sb.toString();
            isFile = NumberUtil.readBoolean(abData, iIdx++);
            modifyTime = NumberUtil.readLong(abData, iIdx, true);
            iIdx += 8;

            createTime = NumberUtil.readLong(abData, iIdx, true);
            iIdx += 8;
            fileSize = NumberUtil.readLong(abData, iIdx, true);
            iIdx += 8;
            linked = NumberUtil.readBoolean(abData, iIdx++);
            dirLevel = NumberUtil.readInt(abData, iIdx, true);
            iIdx += 4;

            // The bound is checked only after all fields are read; this exception and any thrown
            // by the readers are rewrapped as a BdbException by the catch below.
            if (iIdx > iLength + iOffset)
                throw new BdbException("[FileList.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength+iOffset));
            
            return iOffset;
        }
        catch (Exception e)
        {
            throw new BdbException("[FileList.parse] Error='" + e.getMessage() + "'", e);
        }
    } // end parse(byte abData[], int iOffset, int iLength) method.

    public void parse(DataInput dataInput) throws ServiceException
    {
        try
        {
            // readUTF expects the two-byte length prefix that writeUTF produces, so this pairs
            // only with write(DataOutput), not with the BinaryStream or byte array forms.
            path = dataInput.readUTF();
            isFile = dataInput.readBoolean();
            modifyTime = dataInput.readLong();
            createTime = dataInput.readLong();
            fileSize = dataInput.readLong();
            linked = dataInput.readBoolean();
            dirLevel = dataInput.readInt();
        }
        catch (IOException e)
        {
            throw new ServiceException("[BackupJobRow.parse] Unable to parse DataInput.", e);
        }
    } // end parse.

    public void write(DataOutput dataOutput) throws ServiceException
    {
        try
        {
            // writeUTF limits the encoded path to 65535 bytes and throws UTFDataFormatException,
            // an IOException, beyond that; the catch rewraps it as a ServiceException.
            dataOutput.writeUTF(path);
            dataOutput.writeBoolean(isFile);
            dataOutput.writeLong(modifyTime);
            dataOutput.writeLong(createTime);
            dataOutput.writeLong(fileSize);
            dataOutput.writeBoolean(linked);
            dataOutput.writeInt(dirLevel);
        }
        catch (IOException e)
        {
            throw new ServiceException("[BackupJobRow.write] Unable to write DataOutput.", e);
        }
    } // end write.

    @Override
    public Object clone()
    {
        // Delegates to copy, so clone and copy both return a new FileInfo built by the copy
        // constructor.
        return copy();
    } // end clone method.

    @Override
    public Object copy()
    {
        return new FileList$FileInfo(this);
    } // end copy method.
} // end FileInfo class.
