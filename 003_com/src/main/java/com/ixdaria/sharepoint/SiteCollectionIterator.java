/*
 * Fetches the tenant's site collections as a single page. It chooses between a Graph call, a
 * personal-site fallback and an empty list according to the connection's ListAllSitesPolicy. Along
 * the way it records on the manager whether listing worked, and each result becomes an attribute
 * through SiteCollectionSource.fromObject.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

/**
 * The iterator class for Microsoft SharePoint root for obtaining the site collections.
 */
public class SiteCollectionIterator extends PagedIterator
{
	private String personalSiteUrl;
	
	/**
	 * The source whose SiteCollectionElement supplies the manager, Graph service, SharePoint
	 * service and reporter.
	 */
	final SiteCollectionSource parent;
	
	protected SiteCollectionIterator(SiteCollectionSource parent, String personalSiteUrl)
	{
		super(parent);
		this.parent = parent;
		this.personalSiteUrl = personalSiteUrl;
	}

	/**
	 * Obtains site collections. 
	 */
	@Override
	protected PageResult fetchPage(Cursor currentToken, int maxBatchSize) throws ThrottleException
	{
		SharePointManager manager = ((SiteCollectionElement) this.parent.source).getManager();
		CloudConnection connection = manager.getConnection();
		ListAllSitesPolicy listAllSitesPolicy = connection.getListAllSitesPolicy();
		List sites = null;		
		GraphService graph = ((SiteCollectionElement) this.parent.source).getGraph();
		SharePointService service = ((SiteCollectionElement) this.parent.source).getProvider().getService();
		new ServiceOption(((SiteCollectionElement) this.parent.source).getReporter());
		// Any policy other than DENY tries Graph; DENY skips it and sets the login state to false.
		if(listAllSitesPolicy != ListAllSitesPolicy.DENY)
		{
			try
			{
				// Graph receives the service URL built for the tenant domain, with the https
				// scheme stripped. The login state turns true whenever this call returns, even
				// with null.
				sites = graph.getSiteCollections(SharePointManager.stripHttps(SharePointServiceClient.buildServiceUrl(service.getServiceUrl(), connection.getTenantInfo().getDomain())));
				manager.setLoginState(true);
			}
			catch(Throwable t)
			{
				manager.getLogger().info("Fail to list site collections by graph. Error=" + t.getMessage());
				// Only a CloudException with status 403 clears the login state; other failures
				// leave it as it was.
				if((t instanceof CloudException) && ((CloudException) t).getStatusCode() == 403)
				{
					manager.setLoginState(false);
				}
				// Under ALLOW a failure ends the fetch with a ThrottleException; under the other
				// policies it falls through to the personal site.
				if(listAllSitesPolicy == ListAllSitesPolicy.ALLOW)
				{
					throw new ThrottleException("ListAllSitesStatus=ALLOW but fail to list sites", t);					
				}
			}
		}
		else
		{
			manager.setLoginState(false);
		}
		// Reached when Graph was skipped, failed or returned null; the personal site of the
		// service's login user is then offered as a one-element list.
		if(sites == null)
		{
			// Fall back to the personal site of the login user
			Throwable err = null;
			try
			{
				AclEntry personalSite = SiteCollectionSource.lookupPersonalSite(graph, service.getUserLoginName());
				if(personalSite != null)
				{
					sites = Collections.singletonList(personalSite);
				}
			}
			catch(Throwable t)
			{
				err = t;
			}
			
			if(sites == null)
			{
				String message = "Fail to get personal site url by graph.";
				if(err != null)
				{
					message += " Error=" + err.getMessage();
				}
				
				manager.getLogger().info(message);
			}
		}
		if(sites == null)
		{
			sites = new LinkedList();
		}
		// An empty or fallback list is still returned as one complete page with the incoming
		// cursor.
		return new PageResult(sites, currentToken, true);
	}

	@Override
	protected SharePointAttribute toItem(Object obj)
	{
		return SiteCollectionSource.fromObject(obj);
	}
}
