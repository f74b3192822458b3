package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

// is used to point to a block: the block id together with an offset.

public class BlockRefPair {

    private BlockId blockId;
    private BlockOffset offset;

    public BlockRefPair(BlockId blockId, BlockOffset offset) {
        this.blockId = blockId;
        this.offset = offset;
    }

    public BlockId getBlockId() {
        return blockId;
    }

    public BlockOffset getOffset() {
        return offset;
    }

    /**
     * The id is written before the offset, and neither may be null at that point.
     */
    public void writeTo(PstVariableByteArray buffer) {
        blockId.writeTo(buffer);
        offset.writeTo(buffer);
    }
}
