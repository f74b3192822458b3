package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.db.bdb.BdbByteKey;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;

import java.util.ArrayList;

/**
 * Key of the change table: an upload type plus a list of indexes, stored as compact bytes.
 */
public class BackupFileChangeTable$BackupFileChangeKey
    implements IBptree$IKey<BackupFileChangeTable$BackupFileChangeKey>,
    BdbByteKey
{
    private BackupFileLocal$UploadType uploadType;
    private ArrayList<Integer> dirIdx;

    public BackupFileChangeTable$BackupFileChangeKey()
    {
        this(BackupFileLocal$UploadType.UNKNOWN, null);
    }

    /**
     * Copies dirNodes, so later changes to the caller's list leave the key unchanged. A null list
     * becomes empty.
     */
    public BackupFileChangeTable$BackupFileChangeKey(BackupFileLocal$UploadType updType, ArrayList<Integer> dirNodes)
    {
        uploadType = updType;
        if (dirNodes == null)
            dirIdx = new ArrayList<Integer>();
        else
            dirIdx = new ArrayList<Integer>(dirNodes);
    }

    private BackupFileChangeTable$BackupFileChangeKey(BackupFileChangeTable$BackupFileChangeKey key)
    {
        this.uploadType = key.uploadType;
        this.dirIdx = new ArrayList<Integer>(key.dirIdx);
    }

    /**
     * The empty list makes this the lowest key of its type for ascending types. For DELETE_*,
     * DELETE_LINK_* and FINISH it orders after every entry of that type.
     */
    public static BackupFileChangeTable$BackupFileChangeKey getMinKey(BackupFileLocal$UploadType type)
    {
        BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey();

        key.uploadType = type;
        key.dirIdx = BackupFileChangeTable.emptyDirIdx;

        return key;
    }

    public static BackupFileChangeTable$BackupFileChangeKey getMaxKey(BackupFileLocal$UploadType type)
    {
        BackupFileChangeTable$BackupFileChangeKey key = new BackupFileChangeTable$BackupFileChangeKey();

        key.uploadType = type;
        key.dirIdx = BackupFileChangeTable.emptyDirIdx;

        // For ascending types the empty list sorts lowest, so a list holding the largest index is used.
        ArrayList<Integer> high = new ArrayList<Integer>();
        high.add(Integer.MAX_VALUE);
        BackupFileChangeTable$BackupFileChangeKey top = new BackupFileChangeTable$BackupFileChangeKey(type, high);
        if (top.compareTo(key) > 0)
            key = top;

        return key;
    }

    /**
    * Method to obtain the key value (in bytes).
    * @return The key as a ByteWriter.
    */
    public ByteWriter getBytes()
    {
        ByteWriter bw = new ByteWriter();
        // The ordinal is written as one signed byte and read back as an array index, so only
        // ordinals 0 to 127 round-trip.
        bw.writeByte((byte) uploadType.ordinal());
        // The count is a short, so lists longer than 32767 do not round-trip.
        bw.writeShort((short) dirIdx.size());

        int idx;
        for (int n = 0; n < dirIdx.size(); n++)
        {
            idx = dirIdx.get(n);
            // Indexes up to 32767 take 2 bytes. Larger ones take a -1 marker plus 4 bytes, so 5 is
            // written as 00 05 and 40000 as FF FF 00 00 9C 40. An index of -1 cannot round-trip
            // because its short form equals the marker.
            if (idx > 0x7fff)
            {
                bw.writeShort((short) -1);
                bw.writeInt(idx);
            }
            else
            {
                bw.writeShort((short) idx);
            }
        }

        return bw;
    }

    /**
    * Method to parse the bytes into the key.
    * @param bytes The bytes to parse.
    * @param off The offset where to read the bytes.
    * @param len The number of bytes to read.
    * @return The new offset.
    */
    public int parseBytes(byte[] bytes, int off, int len)
    {
        this.uploadType = BackupFileLocal$UploadType.VALUES[bytes[off]];
        off++;

        int count = (int) ByteUtil.readShort(bytes, off, true);
        off += 2;

        dirIdx = new ArrayList<Integer>(count);

        int dirNode;

        for (int n = 0; n < count; n++)
        {
            dirNode = (int) ByteUtil.readShort(bytes, off, true);
            off += 2;
            // a short of -1 marks an index stored as a full int
            if (dirNode == -1)
            {
                dirNode = ByteUtil.readInt(bytes, off, true);
                off += 4;
            }
            dirIdx.add(dirNode);
        }

        return off;
    }

    /**
    * Compare the other key with this key.
    * @param other The other key to compare with.
    * @return -1 if less than, 0 if equal, +1 if greater than.
    */
    public int compareTo(BackupFileChangeTable$BackupFileChangeKey other)
    {
        if (uploadType.ordinal() < other.uploadType.ordinal()) return -1;
        else if (uploadType.ordinal() > other.uploadType.ordinal()) return 1;
        else
        {
            // DELETE_*, DELETE_LINK_* and FINISH entries come out with larger indexes and longer
            // lists first.
            boolean direction = true;

            // determine direction based on uploadType (true is ascending, false is descending).
            //
            if ((BackupFileLocal$UploadType.DELETE_LINK_FILE.equals(uploadType)) ||
                (BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY.equals(uploadType)) ||
                (BackupFileLocal$UploadType.DELETE_FILE.equals(uploadType)) ||
                (BackupFileLocal$UploadType.DELETE_DIRECTORY.equals(uploadType)) ||
                (BackupFileLocal$UploadType.FINISH.equals(uploadType)))
            {
                direction = false;

            }
            for (int n = 0; n < dirIdx.size(); n++)
            {
                if (n == other.dirIdx.size())
                {
                    // this larger than other (if ascending but smaller if descending)
                    //
                    return (direction) ? 1 : -1;
                }
                else if (dirIdx.get(n) < other.dirIdx.get(n))
                {
                    return (direction) ? -1 : 1;
                }
                else if (dirIdx.get(n) > other.dirIdx.get(n))
                {
                    return (direction) ? 1 : -1;
                }
            }

            if (dirIdx.size() < other.dirIdx.size())
            {
                return (direction) ? -1 : 1;
            }
            else
            {
                return 0;
            }
        }

    }

    /**
    * Make a copy of this key.
    * @return The cloned key.
    */
    public BackupFileChangeTable$BackupFileChangeKey copy()
    {
        return new BackupFileChangeTable$BackupFileChangeKey(this);
    }

    /**
    * Check if two keys are equal.
    * @param other The other key to compare with.
    * @return True if they are equal or false if not.
    */
    public boolean equals(Object other)
    {
        try
        {
            return (compareTo((BackupFileChangeTable$BackupFileChangeKey) other) == 0);
        }
        catch (ClassCastException ex)
        {
            return false;
        }
    }

    public String toString()
    {
        return "[BackupFileChangeKey]"
               + " Type='"
               + uploadType.toString()
               + "'"
               + " alDirIdx='"
               + dirIdx
               + "'";
    }

    public ArrayList<Integer> getDirIdx()
    {
        return dirIdx;
    }
}
