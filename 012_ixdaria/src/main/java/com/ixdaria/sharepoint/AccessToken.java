/*
 * Holds a token for a provider, location and region and hands it out through getToken, which
 * refreshes it under the object lock when isExpired says so. Subclasses supply the refresh by
 * overriding fetchToken, which here returns the current token unchanged. The volatile refreshing
 * flag sends later threads into 200 ms waits.
 */
package com.ixdaria.sharepoint;

import java.util.Date;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract class AccessToken 
		implements Authenticated, CloudConstants
{
	private AbstractCachedCloudManager provider;
	private String location;
	private String region;
	private String token;
	private Date expiry;
	private volatile boolean refreshing;
	private String scope;

	public AccessToken(AbstractCachedCloudManager provider, String location, String region, String token)
	{
		this.provider = provider;
		this.location = location;
		this.region = region;
		this.token = token;
		this.expiry = null;
		this.refreshing = false;
	}

	public String getLocation()
	{
		return location;
	}

	public String getRegion()
	{
		return region;
	}

	@Override
	public AbstractCachedCloudManager getProvider()
	{
		return provider;
	}

	@Override
	public String getToken()
	{
		if (isExpired())
		{

			synchronized (this)
			{
				// Checked again inside the lock, because another thread may have replaced the
				// token while this one waited for the lock.
				if (isExpired() && !isRefreshing())
				{
					try
					{
						this.refreshing = true;
						token = fetchToken();
					} finally
					{
						this.refreshing = false;
					}
				} else
				{
					try
					{
						while (isRefreshing())
						{
							wait(200);
						}
					} catch (InterruptedException ie)
					{

					}
				}
			}
		}
		return token;
	}

	protected void setScope(String scope)
	{
		this.scope = scope;
	}

	public void setToken(String accessToken)
	{
		this.token = accessToken;
	}

	public void setExpiry(Date expiry)
	{
		this.expiry = expiry;
	}

	public void clear()
	{
		setToken(null);
		setExpiry(null);
	}

	protected boolean isExpired()
	{
		// With no expiry date, only a null token counts as expired.
		if (expiry == null)
		{
			return token == null;
		}
		// Tokens count as expired 30 seconds early: with now plus 30 seconds as the deadline, an
		// expiry 20 seconds away is already before it.
		Date deadline = new Date(System.currentTimeMillis() + (30 * 1000));
		return expiry.before(deadline);
	}

	protected String fetchToken()
	{
		return token;
	}

	protected boolean isRefreshing()
	{
		return refreshing;
	}
}
