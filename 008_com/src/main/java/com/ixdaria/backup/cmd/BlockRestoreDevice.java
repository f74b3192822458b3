/*
 * Builds the dd command that writes restored data to a block device path, sized by the block's
 * block size and block count.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BlockInfo;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;

public class BlockRestoreDevice
extends BlockRestoreBase {
    public BlockRestoreDevice(Logger logger, BlockInfo block, DestroyTracker tracker) {
        super(logger, block, tracker);
    }

    @Override
    protected String[] buildRestoreCommand(String path) {
        // A non-positive count is rejected before any command is built, so a count of 0 throws
        // instead of producing count=0.
        if (this.block.getBlockCount() <= 0L) {
            throw new IllegalArgumentException("Invalid block count to restore '" + path + "'");
        }
        // With no if= operand dd reads standard input, so the caller must feed the restored bytes
        // through the process input.
        return new String[]{"dd", "of=" + path, "bs=" + this.block.getBlockSize(), "count=" + String.valueOf(this.block.getBlockCount())};
    }
}
