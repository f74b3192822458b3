/*
 * Holds one local file entry of a backup operation list on top of BackupFile2, adding paths,
 * flags, fingerprint, digest, signature, label and an operation type with ordering data.
 * compareWith orders entries by operation type, then by a sort weight that setOperation derives
 * from the order-index list, then by that list element by element. setOperation also stamps each
 * entry with a number from a class-wide counter, which getId returns as the row id. write and
 * parse2 keep the local fields in one fixed order after the superclass record, and the copy
 * constructor and copyFrom copy the same fields, so all four must change together.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class BackupFileLocal extends BackupFile2 implements RowWithId
{
    /**
     * Compared by ordinal in compareWith and stored as a single byte of its ordinal, so reordering
     * OperationType changes both the sorting and the meaning of stored records.
     */
    private OperationType type2 = OperationType.UNKNOWN;

    /**
     * Only consulted when two entries have the same operation type; setOperation sets it from the
     * length of the order-index list.
     */
    private int sortWeight = 0; // used for sequencing different types of operations

    /**
     * Raw list expected to hold Integer values, since compareWith casts each element; the copy
     * constructor and copyFrom share the same list object rather than copying it.
     */
    private ArrayList orderIndexes = new ArrayList(); // used for sequencing sibling files when sortWeight is equal

    private String path = "",
                    targetPath = "";

    private boolean selected = false;

    /**
     * Both keys keep this default in the long constructors, whose rootKey and currentKey arguments
     * go only to the superclass; they change only through parse2 or copying.
     */
    private String rootKey = "ROOT_KEY",
                    currentKey = "ROOT_KEY";

    private boolean markedDeleted = false,

                    linkFlag = false,

                    flagged2 = false;

    private String fingerprint = "";

    private boolean verified = false;

    private String digest = "",
                    signature = "";

    /**
     * Neither written by write nor read by parse2, so a parsed entry has no stream; copies share
     * the same stream object.
     */
    private InputStream inputStream;

    private String label = "";

    private boolean secured = false;

    private boolean compact = false;

    /**
     * Zero until setOperation, parse2 or a copy sets it; getId returns it.
     */
    private long sequence = 0L;

    /**
     * Shared by all instances; incrementAndGet makes the first assigned sequence 1 and gives each
     * setOperation call a distinct value, even across threads.
     */
    private static final AtomicLong sequenceCounter = new AtomicLong(0L);

    public BackupFileLocal()
    {
        super();
    }

    public BackupFileLocal(BackupFile2 other)
    {
        super(other);
    }

    /**
     * Delegates with -1 type codes and size, an empty extra name, extra value and otherPath3, and
     * passes otherPath2 in the fingerprint position.
     */
    public BackupFileLocal(String identifier, String path6, String name, String operationId, long weight, String currentType,
                    boolean isSymbolic, String linkTarget, long modificationTime, long accessTime, String permissionInfo,
                    int uid, int gid, String hardLinkInfo, String fileNames, String hardLinkIdentifiers, String hardLinkUids, String owningGids, String currentKey,
                    String rootKey, String groupName, String ownerName, String colors, String myPath, String directoryKey,
                    String pathLookup, String selected, String extendedInfo, String newPathHolder, String otherPath2)
    {
        this(identifier, path6, name, operationId, weight, currentType, isSymbolic, linkTarget,
             modificationTime, accessTime, permissionInfo, uid, gid, hardLinkInfo, fileNames,
             hardLinkIdentifiers, hardLinkUids, owningGids, currentKey, rootKey, groupName, ownerName, colors,
             myPath, directoryKey, pathLookup, selected, extendedInfo, newPathHolder,
             (byte)-1,
             "",
             "",
             (byte)-1,
             otherPath2,
             -1L,
             "");
    }

    /**
     * Delegates with an empty signature, label and otherPath4 to otherPath8.
     */
    public BackupFileLocal(String identifier, String path6, String name, String operationId, long weight, String currentType,
                           boolean isSymbolic, String linkTarget, long modificationTime, long accessTime, String permissionInfo,
                           int uid, int gid, String hardLinkInfo, String fileNames, String hardLinkIdentifiers, String hardLinkUids, String owningGids, String currentKey,
                           String rootKey, String groupName, String ownerName, String colors, String myPath, String directoryKey,
                           String pathLookup, String selected, String extendedInfo, String newPathHolder, byte typeCode,
                           String extraName, String extraValue, byte typeCode2, String fingerprint, long size, String otherPath3)
    {
        this(identifier, path6, name, operationId, weight, currentType,
             isSymbolic, linkTarget, modificationTime, accessTime, permissionInfo,
             uid, gid, hardLinkInfo, fileNames, hardLinkIdentifiers, hardLinkUids, owningGids,
             currentKey, rootKey, groupName, ownerName, colors, myPath, directoryKey,
             pathLookup, selected, extendedInfo, newPathHolder, typeCode, extraName, extraValue,
             typeCode2, fingerprint, size, otherPath3,
             "",
             "",
             "",
             "",
             "",
             "",
             "");
    }

    /**
     * Hands almost everything to the superclass with both time arguments set to the current time;
     * newPathHolder, fingerprint, signature and label are kept only in this class.
     */
    public BackupFileLocal(String identifier, String path6, String name, String operationId, long weight, String currentType,
                           boolean isSymbolic, String linkTarget, long modificationTime, long accessTime, String permissionInfo,
                           int uid, int gid, String hardLinkInfo, String fileNames, String hardLinkIdentifiers, String hardLinkUids, String owningGids, String currentKey,
                           String rootKey, String groupName, String ownerName, String colors, String myPath, String directoryKey,
                           String pathLookup, String selected, String extendedInfo, String newPathHolder, byte typeCode,
                           String extraName, String extraValue, byte typeCode2, String fingerprint, long size, String otherPath3,
                           String signature, String otherPath4, String otherPath5, String otherPath6, String otherPath7,
                           String label, String otherPath8)
    {
        super(null, (short)10150, identifier, path6, name, operationId, weight, currentType, isSymbolic,
              modificationTime, accessTime, permissionInfo, uid, gid, hardLinkInfo, fileNames, hardLinkIdentifiers,
              hardLinkUids, owningGids, currentKey, rootKey, groupName, ownerName, colors, myPath, directoryKey,
              pathLookup, selected, System.currentTimeMillis(), System.currentTimeMillis(), -1L, false, -1L,
              extendedInfo, "", 0L, true, false, 0L, false, "", "", "", "", null, typeCode, extraName, extraValue,
              typeCode2, "", "-1", size, otherPath3, otherPath4, otherPath5, otherPath6, otherPath7, otherPath8);

        // newPathHolder becomes the local path that getFile and getPath8 return.
        path = newPathHolder;
        this.fingerprint = fingerprint;
        this.signature = signature;
        this.label = label;
    }

    /**
     * Field-by-field copy used by every clone-like method here; orderIndexes and inputStream are
     * shared references, not duplicated.
     */
    public BackupFileLocal(BackupFileLocal other)
    {
        super(other);

        type2 = other.type2;
        sortWeight = other.sortWeight;
        orderIndexes = other.orderIndexes;
        path = other.path;
        targetPath = other.targetPath;
        selected = other.selected;
        rootKey = other.rootKey;
        currentKey = other.currentKey;
        markedDeleted = other.markedDeleted;
        linkFlag = other.linkFlag;
        flagged2 = other.flagged2;
        fingerprint = other.fingerprint;
        verified = other.verified;
        digest = other.digest;
        signature = other.signature;
        inputStream = other.inputStream;
        label = other.label;
        secured = other.secured;
        compact = other.compact;
        sequence = other.sequence;
    }

    @Override
    public int compareWith(BackupFile2 other)
    {
        if (this == other)
        {
            return 0;
        }

        // Only entries of this class can be ordered against each other; any other BackupFile2
        // throws.
        if (!(other instanceof BackupFileLocal))
        {
            throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
        }

        BackupFileLocal backupFile = (BackupFileLocal)other;

        // Operation type dominates: an entry whose type has a lower ordinal sorts first whatever
        // its weights.
        if (type2.ordinal() < backupFile.type2.ordinal())
        {
            return -1;
        }
        else if (type2.ordinal() > backupFile.type2.ordinal())
        {
            return 1;
        }

        // Example: for delete types an entry with 3 indexes weighs Integer.MAX_VALUE - 3 and sorts
        // before one with 2 indexes (Integer.MAX_VALUE - 2); for other types the 2-index entry
        // (weight 2) sorts first.
        if (sortWeight > backupFile.sortWeight)
        {
            return 1;
        }
        else if (sortWeight < backupFile.sortWeight)
        {
            return -1;
        }

        // compare order indexes
        if ((orderIndexes != null) && (backupFile.orderIndexes != null))
        {
            // Lexicographic comparison: the first differing index decides, e.g. [1,2] before
            // [1,3]; when one list is a prefix of the other, the shorter sorts first, so [1]
            // before [1,0].
            for (int i = 0; i < orderIndexes.size(); i++)
            {
                // This list still has elements while the other has run out, so the other is a
                // prefix and this entry sorts after it.
                if (i == backupFile.orderIndexes.size())
                {
                    return 1;
                }

                int thisIndex = ((Integer)orderIndexes.get(i)).intValue();
                int thatIndex = ((Integer)backupFile.orderIndexes.get(i)).intValue();

                if (thisIndex < thatIndex)
                {
                    return -1;
                }
                else if (thisIndex > thatIndex)
                {
                    return 1;
                }
            }

            // Every shared position matched; a shorter list means this entry is a prefix of the
            // other.
            if (orderIndexes.size() < backupFile.orderIndexes.size())
            {
                return -1;
            }

            return 0;
        }

        return -1;
    }

    /**
     * orderIndexes must not be null, because its size sets the weight; the list is kept by
     * reference, not copied.
     */
    public void setOperation(OperationType type, ArrayList orderIndexes)
    {
        this.type2 = type;
        this.orderIndexes = orderIndexes;

        if (OperationType.DELETE_FILE.equals(type) || OperationType.DELETE_DIRECTORY.equals(type) ||
            OperationType.DELETE_LINK_FILE.equals(type) || OperationType.DELETE_LINK_DIRECTORY.equals(type))
        {
            // Delete types count down from Integer.MAX_VALUE so longer index lists get smaller
            // weights and sort earlier, the reverse of other types; subtracting a non-negative
            // size cannot overflow.
            sortWeight = Integer.MAX_VALUE - orderIndexes.size();
        }
        else
        {
            sortWeight = orderIndexes.size();
        }
        // A fresh sequence on each call, so calling setOperation twice gives the entry a new id.
        sequence = sequenceCounter.incrementAndGet();
    }

    public File getTargetFile()
    {
        // A null or empty target path means no target, and callers get null rather than a File for
        // the empty string.
        if ((targetPath == null) || "".equals(targetPath))
        {
            return null;
        }
        else
        {
            return new File(targetPath);
        }
    }

    @Override
    public int write(DataWriter writer) throws BpTreeException
    {
        // The superclass record goes first; parse2 reads it back first through super.parse2 and
        // continues from the offset it returns.
        super.write(writer);

        writer.write(path);
        writer.write(targetPath);
        writer.write(selected);
        writer.write(rootKey);
        writer.write(currentKey);
        writer.write(markedDeleted);
        // One byte of the ordinal; parse2 indexes OperationType.VALUES with it, so ordinals must
        // stay below 128 to round-trip.
        writer.write((byte)type2.ordinal());
        writer.write(linkFlag);
        writer.write(flagged2);
        writer.write(fingerprint);
        writer.write(verified);
        writer.write(digest);
        writer.write(signature);
        writer.write(label);
        writer.write(secured);
        writer.write(compact);
        // Eight bytes, matched by the toLong read and the iIdx += 8 step in parse2.
        writer.write(sequence);

        return writer.getLength();
    }

    @Override
    @SneakyThrows
    public int parse2(byte[] data, int iOffset, int iLength)
    {
        // One buffer is reused for every string read below; each value is taken with toString
        // right after its read.
        StringBuffer s = new StringBuffer(1024);    // initial size of path

        int iIdx = iOffset;

        try
        {
            // Reading starts at the offset returned by super.parse2, just past the superclass
            // fields.
            iIdx = StringUtil.readString(data, super.parse2(data, iOffset, iLength), true, "UTF8", s);
            path = s.toString();

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            targetPath = s.toString();

            // Single-byte values advance iIdx by one through the post-increment; strings get the
            // next offset from readString.
            selected = LongByteConverter.toBoolean(data, iIdx++);

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            rootKey = s.toString();

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            currentKey = s.toString();

            markedDeleted = LongByteConverter.toBoolean(data, iIdx++);

            // An index outside OperationType.VALUES throws here and is reported as a
            // BpTreeException by the catch below.
            type2 = OperationType.VALUES[data[iIdx++]];

            linkFlag = LongByteConverter.toBoolean(data, iIdx++);

            flagged2 = LongByteConverter.toBoolean(data, iIdx++);

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            fingerprint = s.toString();

            verified = LongByteConverter.toBoolean(data, iIdx++);

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            digest = s.toString();

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            signature = s.toString();

            iIdx = StringUtil.readString(data, iIdx, true, "UTF8", s);
            label = s.toString();

            secured = LongByteConverter.toBoolean(data, iIdx++);

            compact = LongByteConverter.toBoolean(data, iIdx++);

            sequence = (LongByteConverter.toLong(data, iIdx, true));
            iIdx += 8;

            // Checked only after all fields are read, so a record running past iOffset + iLength
            // is rejected even when every read stayed inside the array.
            if (iIdx > iOffset + iLength)
            {
                throw new BpTreeException("[BackupFileLocal.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
            }

            return iIdx;
        }
        catch (Exception e)
        {
            // Every failure, including the bounds check above, is rethrown as a BpTreeException
            // carrying the original as its cause; @SneakyThrows lets this checked exception leave
            // a method that does not declare it.
            BpTreeException x = new BpTreeException("[BackupFileLocal.parse] Error='" + e.getMessage() + "'");
            x.initCause(e);
            throw x;
        }
    }

    public BackupFileLocal cloneLocal()
    {
        return cloneFile();
    }

    /**
     * cloneLocal, copyObject, duplicate, copy, copyRow and clone all end in this copy constructor
     * call.
     */
    public BackupFileLocal cloneFile()
    {
        return new BackupFileLocal(this);
    }

    @Override
    public File getFile()
    {
        return new File(path);
    }

    public String getPath8()
    {
        return path;
    }

    @Override
    public void setFile(File file)
    {
        // Stores the absolute path string exactly as File gives it; normalizeSeparators only
        // assigns it.
        normalizeSeparators(file.getAbsolutePath());
    }

    public void normalizeSeparators(String path6)
    {
        this.path = path6;
    }

    public void markDeleted()
    {
        this.markedDeleted = true;
    }

    @Override
    public String toString()
    {
        return "[BackupFileLocal] " + getClientPath() + " Type=" + getTypeName() + " FileSystemObjectType=" + getFileSystemObjectType();
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public OperationType getType3()
    {
        return type2;
    }

    public void setType(OperationType type)
    {
        this.type2 = type;
    }

    public void setSortWeight(int sortWeight)
    {
        this.sortWeight = sortWeight;
    }

    public ArrayList getOrderIndexes()
    {
        return orderIndexes;
    }

    public void setOrderIndexes(ArrayList orderIndexes)
    {
        this.orderIndexes = orderIndexes;
    }

    /**
     * Copies into an existing object the same fields as the copy constructor, sharing orderIndexes
     * and inputStream.
     */
    public void copyFrom(BackupFileLocal other)
    {
        super.copyFrom(other);

        type2 = other.type2;
        sortWeight = other.sortWeight;
        orderIndexes = other.orderIndexes;
        path = other.path;
        targetPath = other.targetPath;
        selected = other.selected;
        rootKey = other.rootKey;
        currentKey = other.currentKey;
        markedDeleted = other.markedDeleted;
        linkFlag = other.linkFlag;
        flagged2 = other.flagged2;
        fingerprint = other.fingerprint;
        verified = other.verified;
        digest = other.digest;
        signature = other.signature;
        inputStream = other.inputStream;
        label = other.label;
        secured = other.secured;
        compact = other.compact;
        sequence = other.sequence;
    }

    /**
     * True only for the code 19.
     */
    public static boolean isLinkType(byte type)
    {
        return 19 == type;
    }

    public boolean isFlagged2()
    {
        return this.flagged2;
    }

    public String getFingerprint()
    {
        return fingerprint;
    }

    public String getTypeCode()
    {
        // Checks run in this order and the first true one wins, so an entry matching several
        // predicates gets the earliest code; no match gives F.
        if (isVolumeFirst())
        {
            return "LD";
        }
        else if (isVolumeSpecial())
        {
            return "LF";
        }
        else if (isDir())
        {
            return "D";
        }
        else if (isArchiveType())
        {
            return "C";
        }
        else if ( (isType13()))
        {
            return "DC";
        }
        else
        {
            return "F";
        }
    }

    public String getDigest()
    {
        return digest;
    }

    public void setDigest(String digest)
    {
        this.digest = digest;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public InputStream getInputStream()
    {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream)
    {
        this.inputStream = inputStream;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }

    public boolean isSecured()
    {
        return secured;
    }

    public void setSecured(boolean secured)
    {
        this.secured = secured;
    }

    public boolean isCompact()
    {
        return compact;
    }

    public void setCompact(boolean compact)
    {
        this.compact = compact;
    }

    /**
     * The row id is the sequence, so entries never passed through setOperation, parsing or copying
     * all report 0.
     */
    @Override
    public long getId()
    {
        return sequence;
    }

    @Override
    public BackupFile2 copyObject()
    {
        return cloneFile();
    }

    @Override
    public BackupFile2 duplicate()
    {
        return cloneLocal();
    }

    @Override
    public Row copy()
    {
        return cloneFile();
    }

    /**
     * rhs must be a BackupFile2 for the cast and a BackupFileLocal for compareWith, otherwise an
     * exception is thrown.
     */
    @Override
    public int compareTo(Object rhs)
    {
        return compareWith((BackupFile2)rhs);
    }

    @Override
    public SimpleRow copyRow()
    {
        return cloneFile();
    }

    @Override
    public Object clone()
    {
        return cloneLocal();
    }
}
