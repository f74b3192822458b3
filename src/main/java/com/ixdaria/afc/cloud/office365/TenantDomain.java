// Written for this build: a Microsoft 365 tenant's SharePoint host parts (tenant name, domain name); members taken from its callers.
package com.ixdaria.afc.cloud.office365;

import java.io.Serializable;

/**
 * The two parts of a tenant's SharePoint host: the tenant name ("contoso") and the domain name
 * ("sharepoint.com"). SharePointOnlineManager joins them into the site host
 * ("contoso.sharepoint.com") and the personal site host ("contoso-my.sharepoint.com"). The values
 * come from whoever builds it.
 */
public class TenantDomain implements Serializable
{
	private final String sTenantName;
	private final String sDomainName;

	public TenantDomain(String sTenantName, String sDomainName)
	{
		this.sTenantName = sTenantName;
		this.sDomainName = sDomainName;
	}

	public String getTenantName()
	{
		return sTenantName;
	}

	public String getDomainName()
	{
		return sDomainName;
	}

	@Override
	public String toString()
	{
		return sTenantName + "." + sDomainName;
	}
}
