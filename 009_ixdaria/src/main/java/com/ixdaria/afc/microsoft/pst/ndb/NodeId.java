package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.sharepoint.NidType;

import com.ixdaria.afc.microsoft.pst.ByteWriter;

/**
 *
 *
 * Node ID or NID:
 *
 *                               32   27
 *    +-----------+-----------+-----------+-----------+
 *    |       nidIndex        | nidType   | 
 *    +-----------+-----------+-----------+-----------+
 *
 *
 *    where nidIndex is a unique index for a nidType namespace in the PST
 * 
 * @see NidType
 *
 */
public class NodeId
    extends ByteSized
{

    /**
     *
     * Message Store (PST properties in MAPI properties)
     *
     */
    public static final NodeId MESSAGE_STORE = new NodeId(0x21);

    /**
     *
     * Named Properties Map
     *
     */
    public static final NodeId NAME_TO_ID_MAP = new NodeId(0x61);

    /**
     *
     * Root Folder Properties
     *
     */
    public static final NodeId ROOT_FOLDER = new NodeId(0x122);

    /**
     *
     * Search Root Folder Properties
     *
     */
    public static final NodeId SEARCH_ROOT = new NodeId(0x1E1);

    /**
     *
     * Uncached Common Table Header
     *
     */
    public static final NodeId FOLDER_TABLE_ROOT = new NodeId(0x201);

    /**
     *
     * Contents Table Header
     *
     */
    public static final NodeId CONTENTS_TABLE_ROOT = new NodeId(0x60D);

    /**
     *
     * Associated Contents Table Header
     *
     */
    public static final NodeId ASSOCIATED_CONTENTS_ROOT = new NodeId(0x60E);

    /**
     *
     * Search Contents Table Header
     *
     */
    public static final NodeId SEARCH_CONTENTS_ROOT = new NodeId(0x60F);

    /**
     *
     * Search Folder Table Header
     *
     */
    public static final NodeId SEARCH_FOLDER_ROOT = new NodeId(0x610);

    /**
     *
     * Named Property Indices
     *
     */
    public static final NodeId NAMED_PROPERTY_INDEX = new NodeId(0x692);

    /**
     *
     * Secondary Database Block Tree Root (Secondary Extended Blocks)
     *
     */
    public static final NodeId SECONDARY_BLOCK_ROOT = new NodeId(0x671);

    public static final NodeId HIERARCHY_TABLE_ROOT = new NodeId(0x2223);

    /**
     *
     * Nid Type
     *
     */
    private NidType type;

    /**
     *
     * Nid Index
     *
     */
    private int index;

    /**
     *
     * Constructor
     * 
     * @param   nid
     *              an integer
     *
     */
    public NodeId(int nid)
    {
        // The low 5 bits hold the type, and the remaining bits shifted down hold the index. For
        // example, 0x21 splits into type id 1 and index 1. The shift is arithmetic, so a nid with
        // the top bit set yields a negative index.
        this.type = NidType.getInstance(nid & 0x1F);
        this.index = nid >> 5;
    }

    /**
     * Constructor
     * 
     * @param   type
     *              the nid type
     * @param   index
     *              the nid index
     *
     */
    public NodeId(NidType type, int index)
    {
        // Neither argument is range checked. getNid only restores these values if the type id fits
        // in 5 bits and the index fits in 27 bits.
        this.type = type;
        this.index = index;
    }

    /**
     *
     * Return the Nid type of this nid
     * 
     * @return  an nid type
     *
     */
    public NidType getNidType()
    {
        return this.type;
    }

    /**
     *
     * Return the Nid index of this nid
     * 
     * @return  an Integer
     *
     */
    public int getIndex()
    {
        return this.index;
    }

    /**
     * Return the fully encoded 32-bit nid value
     * 
     * @return  an Integer
     *
     */
    public int getNid()
    {
        // This is the inverse of the int constructor. Index bits above 27 are lost in the shift,
        // and a type id wider than 5 bits would overlap the index.
        return (this.index << 5) | this.type.getId();
    }

    public void writeTo(ByteWriter out)
    {
        // The nid is written as one int, which must agree with the 4 bytes reported by
        // getByteSize. ByteWriter sets the byte order.
        out.writeInt(getNid());
    }

    /**
     * @see ByteSized#getByteSize()
     */
    @Override
    public long getByteSize()
    {
        // This must match the single int written by writeTo.
        return 4;
    }
}
