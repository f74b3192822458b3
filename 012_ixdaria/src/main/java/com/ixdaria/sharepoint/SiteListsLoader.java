/*
 * Page source for an iterator over a site's lists. loadPage fetches each page through
 * GraphService2.getSiteLists with the inherited page token, or, when the service has a cache,
 * through cache.call under the name "GraphService.getSiteLists". A ServiceException passes through
 * unchanged, and any other throwable is wrapped in a ServiceException that keeps its message and
 * cause.
 */
package com.ixdaria.sharepoint;

class SiteListsLoader extends AbstractSetIterator
{
	final String siteId;
	final GraphService2 owner;

	SiteListsLoader(GraphService2 owner, String siteId)
	{
		this.owner = owner;
		this.siteId = siteId;
	}

	protected PagedRolePage loadSiteLists() throws ServiceException
	{
		try
		{
			PagedRolePage page;
			if (owner.cache == null)
			{
				page = owner.getSiteLists(siteId, pageToken);
			}
			else
			{
				page = (PagedRolePage) owner.cache.call("GraphService.getSiteLists", new ResultTask(this));
			}
			return page;
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new ServiceException("[GraphService.getSiteLists] Failed. " + e.getMessage(), e);
		}
	}

	@Override
	protected PagedResult loadPage() throws ServiceException
	{
		return loadSiteLists();
	}
}
