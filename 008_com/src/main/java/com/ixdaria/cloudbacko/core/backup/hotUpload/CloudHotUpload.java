/*
 * Hot-upload class that adds no behaviour of its own. Its constructor hands every argument
 * unchanged to the parent upload class, and any CloudException raised there propagates to the
 * caller.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;

public class CloudHotUpload extends ExchangeOnlineHotUpload {
	public CloudHotUpload(AbstractCommandInfo info, BackupSetChangeFile session, UploadContext uploadContext, BackupSetEvent event, String source, ExchangeManager exchangeManager, boolean followLinks) throws CloudException {
		super(info, session, uploadContext, event, source, exchangeManager, followLinks);
	}
}
