/*
 * Keeps per-client SharePoint state: site elements keyed by site URL, errors recorded by path, and
 * the term store, loaded on first request. Site lookups can fill the element map lazily. After
 * setPendingRoot, the first lookup that misses loads that root and all its sub sites, page by
 * page, then clears the pending root.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.ixdaria.backup.cmd.TermStore;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.sharepoint.FilterOption;
import com.ixdaria.sharepoint.QueryUtil;
import com.ixdaria.sharepoint.WebQueries;
import com.renronor.share.ManagedMetadataUtils;
import com.renronor.share.ServiceCallback;
import com.renronor.share.ServiceOption;
import com.renronor.share.ListItem2;

import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;
import java.util.Map;

public class SharePointElementManager {
	protected SharePointClient service;
	private TermStore metadata;
	private String lastPath;
	private Map<String, SharePointError> errors;
	private HashMap<String, SharePointElement> elements;
	private SharePointSiteElement pendingRoot;

	/**
	 * A null client is rejected because the metadata and sub-site queries call it directly.
	 */
	public SharePointElementManager(SharePointClient service) {
		this.metadata = null;
		this.lastPath = null;
		this.errors = new HashMap();
		this.elements = new HashMap();
		this.pendingRoot = null;
		if (service == null) {
			throw new IllegalArgumentException("service");
		} else {
			this.service = service;
		}
	}

	public SharePointClient getService() {
		return this.service;
	}

	public void putError(String path, Throwable ex) {
		// A later error for the same path replaces the earlier one.
		this.errors.put(path, new SharePointError(ex));
	}

	public SharePointError getError(String path) {
		return this.errors.get(path);
	}

	public TermStore getMetadata(ServiceCallback callback) throws Exception {
		// Loaded once per manager. If loading throws, metadata stays null and the next call tries
		// again.
		if (this.metadata == null) {
			this.metadata = ManagedMetadataUtils.getTermStore(this.service, this.service.getSiteUrl(), new ServiceOption(callback));
		}

		return this.metadata;
	}

	public SharePointElement getElement(String siteUrl, ServiceCallback callback) {
		SharePointElement element = this.elements.get(siteUrl);
		if (element == null && this.pendingRoot != null) {
			// The pending root is cleared only after loading returns, so a failed load is retried
			// on the next miss. After a successful load, the recursive call does one more map
			// lookup and returns.
			this.loadSubSites(this.pendingRoot, callback);
			this.pendingRoot = null;
			return this.getElement(siteUrl, callback);
		} else {
			return element;
		}
	}

	public void addElement(SharePointElement element) {
		String key = element.getSiteUrl();
		// The first element registered for a site URL wins; later ones with the same URL are
		// ignored.
		if (this.elements.get(key) == null) {
			this.elements.put(key, element);
		}
	}

	public void setPendingRoot(SharePointSiteElement root) {
		this.pendingRoot = root;
	}

	// Registers the site and all of its sub sites, page by page and recursively
	@SneakyThrows
	private void loadSubSites(SharePointSiteElement parentElem, ServiceCallback callback) {
		this.addElement(parentElem);
		int startIndex = 0;
		int pageSize = Constant.PAGE_SIZE;

		while(true) {
			// Filters are rebuilt for every page: web fields, the parent site URL, and a row
			// window starting at startIndex.
			List filters = WebQueries.getWebFields(0);
			filters.add(new FilterOption(WebQueries.urlFilter(parentElem.getSiteUrl())));
			filters.addAll(QueryUtil.buildRowFilter(startIndex, pageSize));
			ServiceOption option = new ServiceOption(callback, SharePointItem.QUERY_FIELDS);
			List<ListItem2> items = this.service.listSubSites(parentElem.getSiteUrl(), filters, option);
			if (items == null) {
				return;
			}

			for (ListItem2 item : items) {
				// Each child's full path adds the prefixed sub-sites folder name, and its display
				// path adds the plain name. The recursive call registers the child and loads its
				// own sub sites.
				SharePointSiteElement element = new SharePointSiteElement(new SharePointItem(item), parentElem.getFullPath() + "/" + FolderType.DEFAULT_SUBSITES.getNameWithPrefix(), parentElem.getDisplayPath() + "/" + FolderType.DEFAULT_SUBSITES.getName(), parentElem.getManager());
				this.loadSubSites(element, callback);
			}

			// A short page ends the paging. With a page size of 100 and 250 sub sites, pages of
			// 100, 100 and 50 are read. With exactly 200, a third, empty page is queried before
			// stopping.
			if (items.size() < pageSize) {
				break;
			}

			startIndex += items.size();
		}

	}
}
