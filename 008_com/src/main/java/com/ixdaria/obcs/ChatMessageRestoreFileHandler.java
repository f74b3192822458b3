/*
 * A restore file handler built on the default handler that rejects every RestoreFile, because
 * accept returns false for each single file it is offered.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.DefaultRestoreFileHandler;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class ChatMessageRestoreFileHandler extends DefaultRestoreFileHandler {
	protected ChatMessageRestoreFileHandler(ChatMessageRestoreCmd restoreCmd, RestoreContext context) {
		super(restoreCmd, context);
	}

	@Override
	public boolean accept(RestoreFile file) {
		return false;
	}
}
