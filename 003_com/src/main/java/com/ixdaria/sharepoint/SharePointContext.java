/*
 * Holds lookup state over one SharePointService: errors recorded by key, a lazily loaded term
 * store and a map of elements by key. Elements are added explicitly, or by one recursive walk of a
 * site's subsite tree. That walk happens when a lookup misses while a pending site is set, and the
 * pending site is cleared afterwards.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class SharePointContext
{

	protected SharePointService service;
	private TermStore termStore = null;
	private String defaultLanguage = null;
	private Map errors = new HashMap();
	private HashMap entries = new HashMap();
	private SiteElement pendingSite = null;

	public SharePointContext(SharePointService service)
	{
		if (service == null)
			throw new IllegalArgumentException("service");
		this.service = service;
	}

	public SharePointService getClient()
	{
		return this.service;
	}

	public void recordError(String key, Throwable error)
	{
		// A later error for the same key replaces the earlier record.
		errors.put(key, new ErrorRecord(error));
	}

	public ErrorRecord getError(String key)
	{
		return (ErrorRecord) errors.get(key);
	}

	public TermStore getTermStore(ServiceCallback callback)
	{
		// Loaded on first use. If the load returns null, it is attempted again on the next call.
		if (termStore == null)
		{
			termStore = ClientActionRunner.loadQueryOptions(service,
					service.getSettings(), new ServiceOption(callback));
		}
		return termStore;
	}

	public SharePointElement getElement(String key, ServiceCallback callback)
			throws SharePointException
	{
		SharePointElement entry = (SharePointElement) entries.get(key);
		// After the walk pendingSite is null, so the recursive call returns the map's answer
		// directly. If the walk throws, pendingSite stays set and the next miss tries again.
		if (entry == null && pendingSite != null)
		{
			loadSubSites(pendingSite, callback);
			pendingSite = null;
			return getElement(key, callback);
		}
		else
			return entry;
	}

	public void addElement(SharePointElement element)
	{
		String key = element.getKey();
		// The first element stored for a key wins, and later ones with the same key are ignored.
		if (entries.get(key) == null)
		{
			entries.put(key, element);
		}
	}

	public void setPendingSite(SiteElement site)
	{
		// the subsites of this site are loaded on the next lookup that misses
		this.pendingSite = site;
	}

	private void loadSubSites(SiteElement site, ServiceCallback callback)
			throws SharePointException
	{
		addElement(site);

		// Reads subsites PAGE_SIZE at a time and recurses into each one, with filters rebuilt per
		// page. A null result or a short page ends the loop: with a size of 100, pages of 100 and
		// then 40 stop after offset 100.
		int offset = 0, limit = AppConstants.PAGE_SIZE;
		do
		{
			List filters = WebQueries.getWebFields(0);
			filters.add(new FilterOption(WebQueries.urlFilter(site.getKey())));
			filters.addAll(QueryUtil.buildRowFilter(offset, limit));

			List subsites = service.getSites(site.getKey(), filters,
					new ServiceOption(callback, SiteLoader.defaultOption));
			if (subsites == null)
				break;

			for (Iterator i = subsites.iterator(); i.hasNext();)
			{
				AclEntry subsite = (AclEntry) i.next();
				loadSubSites(new SiteElement(new SiteLoader(subsite), site.getPath()
						+ "/" + FolderType.DEFAULT_SUBSITES.getUrlSegment(),
						site.getDescription() + "/"
								+ FolderType.DEFAULT_SUBSITES.getDisplayName(),
						site.getOptions()), callback);
			}
			if (subsites.size() < limit)
				break;
			else
				offset += subsites.size();
		}
		while (true);
	}

}
