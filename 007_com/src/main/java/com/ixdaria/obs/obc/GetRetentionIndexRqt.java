/*
 * Reads the retention index stream instead of the current one, reusing everything else from
 * GetCurrentIndexRqt.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.ServerConfig;

import java.io.InputStream;

public class GetRetentionIndexRqt extends GetCurrentIndexRqt
{
	@Override
	protected InputStream getIndexInputStream(String dir, String sbs, String bjn)
	{
		return ServerConfig.getBfsManager().getRetentionIndexInputStream(dir, sbs, bjn);
	}
}
