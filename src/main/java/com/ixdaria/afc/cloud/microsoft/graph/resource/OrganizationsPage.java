package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.util.List;

/**
 * A page of the organizations the signed-in tenant answers (one: the tenant itself).
 */
public class OrganizationsPage extends ListResourceResponse<Organization>
{
	public List<Organization> getOrganizations()
	{
		return value;
	}
}
