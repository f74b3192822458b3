/*
 * Opens download streams for one path through the manager's proxy, starting at a given byte
 * offset; openInputStream simply delegates to createInputStream. Resume support depends on whether
 * the manager can fetch an attribute for the path, and any failure there is logged and treated as
 * not resumable.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectInfo;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.InputStream;
import java.util.TreeMap;

class ObsConnectInfo extends ConnectInfo
{
	final CloudErrorChecker manager;
	/**
	 * Passed to every download request as its resumable flag; isResumable does not read it.
	 */
	private boolean resumable;

	ObsConnectInfo(CloudErrorChecker manager, String path, boolean resumable)
	{
		super(path);
		this.manager = manager;

		this.resumable = resumable;
	}

	@Override
	protected InputStream createInputStream(long offset) throws CopyException, RestClientException
	{
		// REST and cloud errors propagate; any other failure is logged and rethrown with its
		// cause, so no null stream is returned.
		try
		{
			// Each call passes a new, empty parameter map.
			return this.manager.proxy.getDownloadInputStream(this.path, offset, resumable, new TreeMap<String, Object>());
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			this.manager.log("ObsManager.ObsConnectInfo.createInputStream", "InputStream not created. Reason: " + e.getMessage());
			throw new RuntimeException("InputStream not created. Reason: " + e.getMessage(), e);
		}
	}

	@Override
	protected InputStream openInputStream(long offset) throws CopyException, RestClientException
	{
		return createInputStream(offset);
	}

	@Override
	protected boolean isResumable()
	{
		try
		{
			// Any exception, including one for a missing path, counts as no resume support rather
			// than propagating.
			return manager.getAttribute(path) != null;
		}
		catch (Throwable e)
		{
			this.manager.log("ObsManager.ObsConnectInfo.isResumable", "Resume is NOT supported on \"" + path + "\". Reason: " + e.getMessage());
			return false;
		}
	}
}
