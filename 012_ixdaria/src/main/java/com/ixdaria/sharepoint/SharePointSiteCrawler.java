/*
 * Caches site items by display name and fills the cache lazily. A pending SiteElement is crawled
 * on the first cache miss: the crawl caches that element, then pages through its subsites and
 * recurses into each. It also keeps errors per key and builds a SiteContext once.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharePointSiteCrawler
{
	protected SharePointServiceWrapper service;
	private SiteContext siteContext = null;
	private String rootUrl = null;
	/**
	 * One ExceptionHolder per key; putError replaces any earlier entry for the same key.
	 */
	private Map errors = new HashMap();
	private HashMap items = new HashMap();
	/**
	 * Set by setPending and crawled at most once, on the first cache miss.
	 */
	private SiteElement pending = null;

	public SharePointSiteCrawler(SharePointServiceWrapper service)
	{
		if (service == null)
		{
			// Rejects null at once.
			throw new IllegalArgumentException("service");
		}

		this.service = service;
	}

	public SharePointServiceWrapper getService()
	{
		return service;
	}

	public void putError(String key, Throwable cause)
	{
		errors.put(key, new ExceptionHolder(cause));
	}

	public ExceptionHolder getError(String key)
	{
		return (ExceptionHolder) errors.get(key);
	}

	public SiteContext getSiteContext(ListTemplate template)
	{
		if (siteContext == null)
		{
			// Built once from the root URL; the template given on later calls is ignored.
			siteContext = SiteContextFactory.create(service, service.getRootUrl(), new ServiceOption(template));
		}

		return siteContext;
	}

	public AbstractSharePointItem getCachedItem(String key, ListTemplate template)
	{
		AbstractSharePointItem cf = (AbstractSharePointItem) items.get(key);

		// On a miss the pending element is crawled, cleared, and the lookup retried; the retry
		// sees no pending element, so it returns the cached item or null. If the crawl throws,
		// pending stays set.
		if (cf == null && pending != null)
		{
			crawl(pending, template);
			pending = null;

			return getCachedItem(key, template);
		}

		return cf;
	}

	public void cacheItem(AbstractSharePointItem cf)
	{
		String name = cf.getDisplayName();
		// The first item cached under a display name is kept; later items with the same name are
		// dropped.
		if (items.get(name) == null)
		{
			items.put(name, cf);
		}
	}

	public void setPending(SiteElement element)
	{
		this.pending = element;
	}

	private void crawl(SiteElement eb, ListTemplate template)
	{
		// The cast requires the element to be an AbstractSharePointItem; it is cached before its
		// subsites.
		cacheItem((AbstractSharePointItem) eb);

		// i is the paging offset and grows by each page's size.
		int i = 0, pageSize = SharePointConstants2.listCount;

		while (true)
		{
			List params = QueryParams.newList(0);
			params.add(new QueryFieldRef(QueryParams.valueOf(eb.getDisplayName())));
			params.addAll(SharePointPagingQuery.page(i, pageSize));

			List sites = service.getSites(eb.getDisplayName(), params, new ServiceOption(template, SiteRef.DEFAULT));
			if (sites == null)
			{
				break;
			}

			Iterator it = sites.iterator();
			while (it.hasNext())
			{
				SiteInfo si = (SiteInfo) it.next();
				// Each subsite's paths extend the parent's with the DEFAULT_SUBSITES segment, and
				// it is crawled depth-first before the next sibling.
				crawl(new SiteElement(new SiteRef(si), eb.getFullPath() + "/" + SiteObjectType.DEFAULT_SUBSITES.getPrefixedName(), eb.getDisplayPath() + "/" + SiteObjectType.DEFAULT_SUBSITES.getDisplayName(), eb.getManager()), template);
			}

			// A short page ends paging: with a page size of 100, pages of 100 and then 37 items
			// give offsets 0 and 100 and then stop.
			if (sites.size() < pageSize)
			{
				break;
			}

			i += sites.size();
		}
	}
}
