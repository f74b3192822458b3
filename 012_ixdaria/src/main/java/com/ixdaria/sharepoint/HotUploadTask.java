/*
 * Hot-upload processor that adds no behaviour of its own: the constructor passes folder, source,
 * publisher, schedule, selection name, mailbox manager and delta flag straight to
 * HotUploadProcessor, which may throw BackupException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupSource;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadProcessor;
import com.ixdaria.obx.core.backup.hotUpload.UploadPublisher;
import com.ixdaria.obx.core.backup.file.BackupException;

public class HotUploadTask extends HotUploadProcessor {

	public HotUploadTask(AbstractCommandInfo folder, BackupSource source, UploadPublisher publisher, BackupTimestamp schedule, 
			String selectionName, ExchangeMailboxesManager mailboxManager, boolean deltaCapable)
			throws BackupException 
	{
		super(folder, source, publisher, schedule, selectionName, mailboxManager, deltaCapable);
	}
}
