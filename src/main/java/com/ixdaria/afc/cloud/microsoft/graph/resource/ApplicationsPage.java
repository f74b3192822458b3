package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.util.List;

/**
 * A page of the app registrations of the tenant.
 */
public class ApplicationsPage extends ListResourceResponse<Application>
{
	public List<Application> getApplications()
	{
		return value;
	}
}
