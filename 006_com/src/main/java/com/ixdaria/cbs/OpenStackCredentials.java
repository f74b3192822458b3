/*
 * Keeps the login data for an OpenStack identity service, along with the state learned from a
 * token reply. That state is the region-to-endpoint map, the default region, and the tenant and
 * project IDs. Subclasses fill the endpoints and region when they load a token. The getters then
 * derive the current endpoint, the tenant ID and the region set from them. Until endpoints are
 * set, getRegions returns null, and the endpoint and tenant getters cannot resolve anything.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.restclient.AbstractOAuthTokenProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * {@link OpenStackCredentials} encapsulates the information needed for logging on to an OpenStack cloud.
 */
public class OpenStackCredentials
        extends AbstractOAuthTokenProvider
        implements com.ixdaria.afc.cloud.restclient.Constant
{

    private URL url;
    /**
     * Maps a region name to its public endpoint URL. It is null until setEndpoints is called.
     */
    private Map<String, String> endpoints;

    /**
     * The default region. Subclasses may set it while reading the token reply.
     */
    protected String region;
	private String tenantId;
    protected AbstractNetworkAccessInfo config;

    private String projectId;
    /**
     * Lazily built copy of the endpoint map's keys.
     */
    private Set<String> regions;


	/**
	 * Uses the "v2.0" version string by default.
	 */
	public static OpenStackCredentials create(
                            AbstractCachedCloudManager cloudManager,
                            AbstractNetworkAccessInfo accessinfo)
        throws MalformedURLException
    {
        return createWithVersion(cloudManager, "v2.0", accessinfo);
    }

	/**
	 * Builds an OpenStackCredentialsV2; the token URL is then derived from the access info inside
	 * that constructor.
	 */
	public static OpenStackCredentials createWithVersion(
                            AbstractCachedCloudManager cloudManager,
                            String versionStr,
                            AbstractNetworkAccessInfo accessinfo)
        throws MalformedURLException
	{
        return new OpenStackCredentialsV2(cloudManager, accessinfo);
	}

    protected OpenStackCredentials(AbstractCachedCloudManager cloudManager,
                AbstractNetworkAccessInfo accessinfo, URL url)
    {
        this(cloudManager, accessinfo, null, url);
    }

    /**
     * The access info's user name and access key go to the token-provider base. All state learned
     * from a token starts as null.
     */
    protected OpenStackCredentials(
                            AbstractCachedCloudManager cloudManager,
                            final AbstractNetworkAccessInfo accessinfo,
                            String version, URL url)
    {
        super(cloudManager, accessinfo.getUserName(), accessinfo.getAccessKey(),
            version);
        this.config = accessinfo;
        this.url = url;
        this.endpoints = null;
        this.tenantId = null;
        this.projectId = null;
        this.region = null;
        this.regions = null;
    }

	public String getEndpoint(String regionStr)
	{
		// A plain map lookup, so an unknown region gives null.
		return this.endpoints.get(regionStr);
	}

	public String findEndpoint(String regionStr)
	{
		String ep = null;
		// A null region gives a null endpoint without touching the map.
		if (regionStr != null)
		{
			ep = getEndpoint(regionStr);
		}
		return ep;
	}

	public String getCurrentEndpoint()
	{
		return findEndpoint(getRegion());
	}

	protected void setEndpoints(Map<String, String> endpoints)
	{
		this.endpoints = endpoints;
	}

    public final URL getUrl()
    {
        return this.url;
    }

	public String getTenantId()
	{
		if (this.tenantId == null)
		{
			String ep = getCurrentEndpoint();
			if (ep != null)
			{
				this.tenantId = ep.substring(
                    ep.lastIndexOf("/") + 1);
			}
		}
		return this.tenantId;
	}

	/**
	 * The tenant ID comes from an OpenStackAccessInfo config. It is cached once non-null, and any
	 * other config type yields null.
	 */
	public String getProjectId() {
		if (this.projectId != null)
			return this.projectId;
		if (this.config instanceof com.ixdaria.afc.cloud.OpenStackAccessInfo) {
			com.ixdaria.afc.cloud.OpenStackAccessInfo info = (com.ixdaria.afc.cloud.OpenStackAccessInfo) this.config;
			if (info.getTenantId() != null) {
				this.projectId = info.getTenantId();
			}
			return this.projectId;
		} else {
			return null;
		}
	}

    public final String getRegion()
    {
        return this.region;
    }

    protected void setRegion(String region)
    {
        this.region = region;
    }

    public Set<String> getRegions()
    {
        if (this.endpoints == null)
        {
            return null;
        }
        // Built from the endpoint keys on the first call after endpoints exist, then reused. A
        // later setEndpoints call does not change the returned set.
        if (this.regions == null)
        {
            this.regions = new HashSet<String>();
            this.regions.addAll(this.endpoints.keySet());
        }
        return this.regions;
    }
}
