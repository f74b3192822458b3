// Written for this build: the engine's Exchange Server (on-premises) manager, a thin join on ExchangeOnlineManager's protected host-list constructor with CloudStorage.createManager's arguments.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.FolderIdWrapper;
import com.renronor.exchange.StandardFolder;
import lombok.SneakyThrows;

import java.io.File;

public class ExchangeServerManager extends ExchangeOnlineManager
{
	/** The hosts are the access info's server URLs; its RequestServerVersion maps to the ExchangeVersion of the same name. */
	public ExchangeServerManager(ExchangeServerAccessInfo accessInfo, File tempDir, RuntimeContext settings, CloudOptions eventDispatcher, ThrottleSetting storageOptions, boolean verbose)
	{
		super(accessInfo.getServerUrls(), accessInfo.getServerVersion() == null ? null : ExchangeVersion.valueOf(accessInfo.getServerVersion().name()), accessInfo, tempDir, settings, eventDispatcher, storageOptions, verbose);
	}

	/**
	 * The server's version as the server reports it: every EWS response carries ServerVersionInfo,
	 * read here from a GetFolder of the mailbox root (the backup checks it against the version the
	 * set was made for).
	 */
	@SneakyThrows
	public ServerVersionInfo getServerVersionInfo()
	{
		return getExchangeService().getFolderInfo(new FolderIdWrapper(StandardFolder.MAILBOX_ROOT), null).getServerVersionInfo();
	}
}
