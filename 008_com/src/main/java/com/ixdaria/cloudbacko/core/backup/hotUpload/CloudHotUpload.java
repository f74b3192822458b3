package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupFileSession;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;

/**
 * Exchange Online hot upload under this package name; all behaviour is inherited.
 */
public class CloudHotUpload extends ExchangeOnlineHotUpload {
	public CloudHotUpload(AbstractCommandInfo info, BackupFileSession session, UploadContext uploadContext, BackupSetEvent event, String source, ExchangeManager exchangeManager, boolean followLinks) throws CloudException {
		super(info, session, uploadContext, event, source, exchangeManager, followLinks);
	}
}
