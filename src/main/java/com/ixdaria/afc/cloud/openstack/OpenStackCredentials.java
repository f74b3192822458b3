// Written for this build (in no file under this name; its 006 form is cbs.OpenStackCredentials, its flattened 012 form sharepoint.HttpRequest2): the token source of an OpenStack manager, with the members the OpenStack and Rackspace services, TempAuthCredentials and RackspaceCredential use.
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Logs on to an OpenStack identity service at a URL and keeps what the token answer brings: the
 * token (and its expiry), the user id and the storage endpoints by region. The region in use (the
 * path) picks the endpoint the storage calls go to; the tenant id is the last segment of that
 * endpoint. A subclass fetches the token (refreshAccessToken, or fetchAccessToken itself).
 */
public class OpenStackCredentials extends AbstractTokenCredentials
{
	/** Traces the token fetches; follows the cloud debug switch. */
	protected static final boolean TOKEN_DEBUG = IConstant.debug;

	private final OpenStackManager cloud;
	private final URL url;
	private Map<String, String> endpoints;
	private String path;
	private String fileName;
	private String userId;
	private Set<String> regions;

	protected OpenStackCredentials(OpenStackManager cloud, URL url)
	{
		super(cloud, cloud.getAccessInfo().getUserName(), cloud.getAccessInfo().getAccessKey(), null);
		this.cloud = cloud;
		this.url = url;
	}

	/**
	 * The credentials for an identity API version: from 3 on the v3 token request, else v2.0.
	 */
	public static OpenStackCredentials create(OpenStackManager cloud, float version) throws MalformedURLException
	{
		return (version >= 3) ? new OpenStackV2Credential(cloud) : new OpenStackCredentialsV2(cloud);
	}

	/** The manager the credentials log on for (its HTTP client sends the token requests). */
	public OpenStackManager getCloudService()
	{
		return cloud;
	}

	public OpenStackAccessInfo getConfig()
	{
		return cloud.getAccessInfo();
	}

	/** The identity service URL the token is requested from. */
	public final URL getUrl()
	{
		return url;
	}

	public String getUsername()
	{
		return getUser2();
	}

	public String getApiKey()
	{
		return getKey();
	}

	/** The text a refused logon is reported with. */
	protected String getErrorMessage()
	{
		return "[" + getClass().getSimpleName() + "] Authentication failed for user \"" + getUser2() + "\" at " + url;
	}

	/** The default fetch asks the subclass for a new token. */
	@Override
	protected String fetchAccessToken()
	{
		return refreshAccessToken();
	}

	/** Requests a new token; by default the one held is kept (see AbstractTokenCredentials). */
	protected String refreshAccessToken()
	{
		return super.fetchAccessToken();
	}

	/** Logs on: fetches the token (and with it the endpoints) unless a valid one is held. */
	public void authenticate()
	{
		getAccessToken();
	}

	/** Drops the token held and fetches a new one. */
	public String refreshToken()
	{
		clear();
		return getAccessToken();
	}

	protected void setAccessToken(String token)
	{
		setToken(token);
	}

	protected void setExpiryDate(Date expiry)
	{
		setExpiry(expiry);
	}

	public String getUserId()
	{
		return userId;
	}

	protected void setUserId(String userId)
	{
		this.userId = userId;
	}

	/** The region whose endpoint the storage calls go to. */
	public String getPath()
	{
		return path;
	}

	protected void setPath(String path)
	{
		this.path = path;
	}

	/** The region the identity service names the user's default; it becomes the region in use. */
	protected void setDefaultRegion(String region)
	{
		setPath(region);
	}

	/** The storage endpoint of a region; the endpoints come with the first token. */
	public String getEndpoint(String region)
	{
		return endpoints.get(region);
	}

	/** As getEndpoint; a null region gives null. */
	public String findEndpoint(String region)
	{
		return (region == null) ? null : getEndpoint(region);
	}

	public String getCurrentEndpoint()
	{
		return findEndpoint(getPath());
	}

	protected void setEndpoints(Map<String, String> endpoints)
	{
		this.endpoints = endpoints;
	}

	/**
	 * The tenant id: the last path segment of the current endpoint (".../v1/AUTH_x" gives
	 * "AUTH_x"), kept once found; null while there is no endpoint.
	 */
	public String getFileName()
	{
		if (fileName == null)
		{
			String endpoint = getCurrentEndpoint();
			if (endpoint != null)
			{
				fileName = endpoint.substring(endpoint.lastIndexOf("/") + 1);
			}
		}
		return fileName;
	}

	/** The regions of the endpoints, copied once; null before the endpoints are known. */
	public Set<String> getRegions()
	{
		if (endpoints == null)
		{
			return null;
		}
		if (regions == null)
		{
			regions = new HashSet<String>(endpoints.keySet());
		}
		return regions;
	}
}
