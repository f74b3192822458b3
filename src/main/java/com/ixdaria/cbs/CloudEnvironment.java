package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * The cloud edition the server runs as (the CBK Go edition on a cloud such as Azure), which the
 * settings loader (obs.core.InitFile2) asks at start-up: the cloud whose predefined destinations
 * it sets up, and the CBK Go items of conf/cbkGo.json. In no file. This build is no cloud
 * edition (obs.core.ServerConfig.isCbkGoEnabled is off): it runs on no such cloud and has no
 * CBK Go items.
 */
public class CloudEnvironment
{
	private CloudEnvironment()
	{
	}

	/** The cloud the server edition runs on: none (null) in this build. */
	public static IConstant$Cloud getCloudType()
	{
		return null;
	}

	/**
	 * Loads the CBK Go items of the cloud edition. This build is no CBK Go edition, so there are
	 * none to load: it fails, and InitFile2.readCbkGoJson logs that the default items stay.
	 */
	public static void loadCbkGoItems()
	{
		throw new UnsupportedOperationException("CBK Go items: this server is not the CBK Go edition");
	}
}
