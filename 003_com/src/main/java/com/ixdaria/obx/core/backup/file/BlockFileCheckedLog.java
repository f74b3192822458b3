/*
 * Log entry for a block that passed its check; the message is built on demand from the localized
 * "BLOCK_FILE_CHECKED_OK" text in the owner job's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.ObxResources;

class BlockFileCheckedLog extends BlockCheckResult {

	@Override
	protected String buildMessage() {
		// The checksum is cut to its low 32 bits and printed in lowercase hex, so a crc of 255
		// shows as "name (crc=ff)".
		return ObxResources.resources.getMessage(
			"BLOCK_FILE_CHECKED_OK", owner.jobContext.getLocale(), 
			new Object[] {blockName + " (crc=" + Integer.toHexString((int)blockCrc) + ")", Long.valueOf(blockSize)});
		
	}
    
    private String blockName;
    private long blockSize;
    private long blockCrc;
    
    BlockFileCheckedLog(RequestGenerator owner, String blockName, long blockSize, long blockCrc) {
        super(owner);
        this.owner = owner;
        this.blockName = blockName;
        this.blockSize = blockSize;
        this.blockCrc = blockCrc;
    }
    final RequestGenerator owner;
}
