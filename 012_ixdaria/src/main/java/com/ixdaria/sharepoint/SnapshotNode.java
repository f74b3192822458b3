package com.ixdaria.sharepoint;

/**
 * One node record. The main block is required; the data id, sub id and extra block may each be
 * null.
 */
public class SnapshotNode
{
    private KeyId mainBlock;
    private PstOffsetField dataBid;
    private PstOffsetField subBid;
    private KeyId extraBlock;

    public SnapshotNode(KeyId mainBlock, KeyId extraBlock)
    {
        this(mainBlock, null, null, extraBlock);
    }

    public SnapshotNode(KeyId mainBlock, PstOffsetField dataBid, PstOffsetField subBid, KeyId extraBlock)
    {
        this.mainBlock = mainBlock;
        this.dataBid = dataBid;
        this.subBid = subBid;
        this.extraBlock = extraBlock;
    }

    public KeyId getMainBlock()
    {
        return mainBlock;
    }

    public PstOffsetField getDataBid()
    {
        return dataBid;
    }

    public PstOffsetField getSubBid()
    {
        return subBid;
    }

    public KeyId getExtraBlock()
    {
        return extraBlock;
    }

    public void setDataBid(PstOffsetField dataBid)
    {
        this.dataBid = dataBid;
    }

    public void setSubBid(PstOffsetField subBid)
    {
        this.subBid = subBid;
    }

    /**
     * Sums the sizes of the parts that are present, counting null parts as 0. A null mainBlock
     * throws NullPointerException.
     */
    public long totalSize()
    {
        return mainBlock.getSize() +
               (dataBid != null ? dataBid.getSize() : 0L) +
               (subBid != null ? subBid.getSize() : 0L) +
               (extraBlock != null ? extraBlock.getSize() : 0L);
    }
}
