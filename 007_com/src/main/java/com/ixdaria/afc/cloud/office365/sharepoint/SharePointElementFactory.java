// Written for this build: 007's name for the SharePoint site manager; the same class as 008's SharePointBaseManager (ruling), joined as a thin subclass.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

public class SharePointElementFactory extends SharePointBaseManager
{
	public SharePointElementFactory(String sSiteUrl, CloudConnection aCC, File aTmpDir, RuntimeContext aRC, CloudOptions aOptions,
			ThrottleSetting aThrottleSetting, boolean aLegacyMode, GraphService aGraphService)
	{
		super(sSiteUrl, aCC, aTmpDir, aRC, aOptions, aThrottleSetting, aLegacyMode, aGraphService);
	}
}
