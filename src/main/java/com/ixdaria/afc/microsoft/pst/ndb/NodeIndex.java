/*
 * Keeps the counters and fixed fields of a PST-style file header and writes them as one block at
 * offset 0. Node ids come from per-type counters in nidCounters, block ids from nextNid through
 * getIndexBlock, and root block ids from nextOffset through getRootBlock. writeHeader hands
 * nextNid to the allocation map, copies its results into the B-tree entry, serializes every field
 * and patches in two checksums. Allocations should happen before writeHeader, since it writes the
 * counters as they stand at that moment.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.Checksum;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.AllocationMap;
import com.ixdaria.cbs.AllocationPage;
import com.ixdaria.cbs.PstMapMarker;
import com.ixdaria.cbs.PstPageMarker;
import com.ixdaria.cbs.PstPageMap;
import com.ixdaria.sharepoint.NidType;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NodeIndex
{
    private byte[] signature = { 33, 66, 68, 78 };

    private int version = 0;

    private byte[] clientSignature = { 83, 77 };

    private short clientVersion = 23;

    private short platformCreate = 19;

    private boolean unicodeFlag = true;

    private boolean hasIndexFlag = true;

    private int nextPageId = 0;

    private int nextFolderId = 0;

    private long nextPageOffset = 0;

    private long nextNid = 1;

    private int nextPageCounter = 0;

    /**
     * The insertion order of this LinkedHashMap follows NidType.values2(), and writeHeader writes
     * the counters in that same order. That order therefore fixes their header layout.
     */
    private Map nidCounters = new LinkedHashMap();

    private long nextBid = 0;

    private BTreeEntry btree;

    private int fileEof = 0;

    private byte[] allocationMapA = new byte[128];

    private byte[] allocationMapB = new byte[128];

    private byte nextFreeFlag = -128;

    // bCryptMethod: NDB_CRYPT_NONE, block data is written as it is (this build's choice, valid per MS-PST).
    private byte endianFlag = 0;

    private short cryptMethod = 0;

    private long nextOffset = 4L;

    private int headerCrc = 0;

    private byte[] reservedA = new byte[3];

    private byte reservedB = 0;

    private byte[] reservedC = new byte[32];

    public NodeIndex()
    {
        // Seeds each counter with a start value: normal folders 1024, search folders 16384, normal
        // messages 65536, associated messages 32768, every other type 1024. The first allocation
        // adds one, so the first normal folder id is 1025.
        for (NidType type : NidType.values2())
        {
            int offset;
            switch (type)
            {
                case NID_TYPE_NORMAL_FOLDER :
                    offset = 1024;
                    break;

                case NID_TYPE_SEARCH_FOLDER :
                    offset = 16384;
                    break;

                case NID_TYPE_NORMAL_MESSAGE :
                    offset = 65536;
                    break;

                case NID_TYPE_ASSOC_MESSAGE :
                    offset = 32768;
                    break;

                default :
                    offset = 1024;
                    break;
            }

            nidCounters.put(type, offset);
        }

        btree = new BTreeEntry(this);
        Arrays.fill(allocationMapA, (byte) 0xFF);
        Arrays.fill(allocationMapB, (byte) 0xFF);
        Arrays.fill(reservedA, (byte) 0);
        Arrays.fill(reservedC, (byte) 0);
    }

    public static long getPageBase()
    {
        // Fixed constants, returned as is.
        return 32523264L;
    }

    public static long getMapBase()
    {
        return 2080392192L;
    }

    public void writeHeader(PSTFileBase store, BlockRefPair firstAMap, BlockRefPair lastAMap, AllocationMap eofRemap) throws Exception
    {
        // Must run first, because the B-tree node offset and node blocks set below are read from
        // eofRemap after it has written.
        eofRemap.write(store, nextNid);
        btree.setNodeOffset(eofRemap.getFreeBytes());
        btree.setNodeBlocks(new BlockOffset(eofRemap.getNextPageBase()), new BlockOffset(eofRemap.getLatestPageBase()));
        btree.setBlocks(firstAMap, lastAMap);
        PstVariableByteArray stream = new PstVariableByteArray();
        stream.write(signature);
        // version is a placeholder at this point; its bytes are replaced by the first checksum
        // once the stream is built.
        stream.write(version);
        stream.write(clientSignature);
        stream.write(clientVersion);
        stream.write(platformCreate);
        stream.write((byte) (unicodeFlag ? 1 : 0));
        stream.write((byte) (hasIndexFlag ? 1 : 0));
        stream.write(nextPageId);
        stream.write(nextFolderId);
        stream.write(nextPageOffset);
        stream.write(nextNid);
        stream.write(nextPageCounter);
        for (Integer offset : (Collection<Integer>) nidCounters.values())
            stream.write(offset.intValue());
        stream.write(nextBid);
        btree.writeTo(stream);
        stream.write(fileEof);
        stream.write(allocationMapA);
        stream.write(allocationMapB);
        stream.write(nextFreeFlag);
        stream.write(endianFlag);
        stream.write(cryptMethod);
        stream.write(nextOffset);
        // The first checksum covers bytes 8 to 478 (471 bytes), and copyOfRange pads with zeros if
        // the stream is shorter. It goes to position 4, right after the 4-byte signature. Bytes
        // 4–7 lie outside both checksum ranges, so the value stored there feeds neither checksum.
        version = computeAnsiCrc(stream.toByteArray());
        stream.decodeShort(PstUtils.bufferFactory.toBytes(version), 4);
        // The second checksum covers bytes 8 to 523 (516 bytes) and is taken before headerCrc and
        // the reserved fields are appended.
        headerCrc = computeUnicodeCrc(stream.toByteArray());
        stream.write(headerCrc);
        stream.write(reservedA);
        stream.write(reservedB);
        stream.write(reservedC);
        store.writeBytes(0L, stream.toByteArray());
    }

    private int computeAnsiCrc(byte[] data)
    {
        return (int) Checksum.compute(Arrays.copyOfRange(data, 8, 479), 471);
    }

    private int computeUnicodeCrc(byte[] data)
    {
        return (int) Checksum.compute(Arrays.copyOfRange(data, 8, 524), 516);
    }

    public long getFileSize()
    {
        return btree.nodeBlock.getValue();
    }

    /**
     * Attachment and recipient tables map to shared NodeId constants, whatever id is passed.
     */
    public NodeId getNode(NidType type, int id)
    {
        switch (type)
        {
            case NID_TYPE_ATTACHMENT_TABLE :
                return NodeId.ATTACHMENT_TABLE;

            case NID_TYPE_RECIPIENT_TABLE :
                return NodeId.RECIPIENT_TABLE;

            default :
                return new NodeId(type, id);
        }
    }

    private NodeId allocateNid(NidType type)
    {
        switch (type)
        {
            case NID_TYPE_ATTACHMENT_TABLE :
                return NodeId.ATTACHMENT_TABLE;

            case NID_TYPE_RECIPIENT_TABLE :
                return NodeId.RECIPIENT_TABLE;

            default :
                // Pre-increments and stores the value before building the id, so the counter
                // always holds the last id handed out. A type with no counter falls through to the
                // exception below.
                Integer value = (Integer) nidCounters.get(type);
                if (value != null)
                {
                    nidCounters.put(type, ++value);
                    return getNode(type, value);
                }
        }

        throw new RuntimeException("[Header.getNextNid] Invalid nid type. ");
    }

    /**
     * Allocates subnode ids before the node's own id. For example, a normal folder takes one id
     * each from its hierarchy, contents and associated contents counters first. The subnode ids
     * are not returned; only the node's own id is.
     */
    public NodeId getNodeByType(NidType type)
    {
        // build subnodes
        NidType[] sub = getNidTypes(type);
        if (sub != null)
        {
            for (NidType t : sub)
                allocateNid(t);

        }

        return allocateNid(type);
    }

    /**
     * Lists the dependent node types for normal folders, search folders and normal messages. Any
     * other type gets null and has no subnodes.
     */
    public NidType[] getNidTypes(NidType type)
    {
        switch (type)
        {
            case NID_TYPE_NORMAL_FOLDER :
                return new NidType[] { NidType.NID_TYPE_HIERARCHY_TABLE, NidType.NID_TYPE_CONTENTS_TABLE, NidType.NID_TYPE_ASSOC_CONTENTS_TABLE };

            case NID_TYPE_SEARCH_FOLDER :
                return new NidType[] { NidType.NID_TYPE_SEARCH_UPDATE_QUEUE, NidType.NID_TYPE_SEARCH_CRITERIA_OBJECT, NidType.NID_TYPE_SEARCH_CONTENTS_TABLE };

            case NID_TYPE_NORMAL_MESSAGE :
                return new NidType[] { NidType.NID_TYPE_ATTACHMENT_TABLE, NidType.NID_TYPE_RECIPIENT_TABLE };
        }

        return null;
    }

    public PlainBlockId getIndexBlock()
    {
        // Hands out the current value and then advances, skipping any value that one of the four
        // page or map marker checks reports. The next call therefore never returns such a value.
        PlainBlockId blockOffset = new PlainBlockId(nextNid++);
        while (AllocationPage.isPageOffset(nextNid) || PstPageMap.isPageMapOffset(nextNid) || PstPageMarker.isPageOffset(nextNid) || PstMapMarker.isMapOffset(nextNid))
            nextNid++;

        return blockOffset;
    }

    public BlockIdBase getRootBlock(boolean isAnsi)
    {
        // nextOffset starts at 4 and steps by 4, so successive calls return 4, 8, 12. isAnsi
        // chooses the subclass.
        BlockIdBase field = isAnsi ? new InternalBlockId(nextOffset) : new ExternalBlockId(nextOffset);
        nextOffset += 4;

        return field;
    }

    /**
     * Reports whether endianFlag is nonzero; it starts at 0 and no method here changes it.
     */
    public boolean isEncrypted()
    {
        return endianFlag != 0;
    }
}
