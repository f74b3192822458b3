/*
 * Holds the SharePoint services and restore state for one site during a restore, adding to the
 * site and list access from SiteContext. The constructor takes the element cache, share service,
 * modified-field store and site info from its arguments, and it fails if the registry has no info
 * for the site. resumeModifiedFields is the closing step: it writes back the recorded read-only
 * fields for a list, drops the cached field map and releases the site from the registry.
 * loadFieldMap fills that cache on first use.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementCache;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListModifiedReadOnlyFieldInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteInfo;
import com.renronor.share.ShareField;
import com.renronor.share.ShareService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RestoreSiteContext extends SiteContext {
	public final SharePointElementCache sharepointSite;
	public final ShareService service;
	public final IRestoreUtils restoreUtils;
	public final RestoreSession siteRegistry;
	public final ModifiedFieldStore modifiedFieldStore;
	public final SiteInfo site;
	private final String parentSiteUrl;
	/**
	 * Filled lazily by loadFieldMap and cleared by resumeModifiedFields, so the next load fetches
	 * the fields again.
	 */
	private Map<Integer, ShareField> fieldMap = null;

	public RestoreSiteContext(SharePointBaseManager aSPFactory, String aSiteName, IRestoreUtils aRestoreUtils, String aRestoreDBFilePath, RestoreSession aSiteRegistry, String aParentSiteUrl) throws Exception {
		super(aSPFactory, aSiteName);
		sharepointSite = aSPFactory.getElementCache();
		service = aSPFactory.getShareService();
		restoreUtils = aRestoreUtils;
		siteRegistry = aSiteRegistry;
		modifiedFieldStore = aSiteRegistry.getModifiedFieldStore(aRestoreDBFilePath);
		site = aSiteRegistry.getSiteInfo(aSiteName);
		// A site name that the registry does not know makes construction fail, so callers must be
		// ready for this exception.
		if (site == null) {
			throw new Exception("Parent site '" + aSiteName + "' is not found");
		}
		parentSiteUrl = aParentSiteUrl;
	}

	public void resumeModifiedFields(String aSiteKey, String aListUrl) {
		// restore read only fields that were modified
		try {
			RowIterator lIterator = modifiedFieldStore.getModifiedFieldIterator();
			if (lIterator != null) {
				// Each row is restored on its own, so a failing field is printed and skipped
				// without stopping the rest. refresh runs even if the iteration itself throws.
				try {
					while (lIterator.hasNext()) {
						try {
							FieldRestorer.restoreField(this, aListUrl, ((ListModifiedReadOnlyFieldInfo) lIterator.next()).getCurrField(), true);
						} catch (Throwable t) {
							t.printStackTrace();
						}
					}
				} finally {
					lIterator.refresh();
				}
			}
		} catch (Throwable t) {
			restoreUtils.logError("Fail to resume modified read only fields - '" + aListUrl + "'", t);
		}

		if (fieldMap != null) {
			fieldMap = null;
		}
		// This runs after the restore attempt, including a failed one, so a failed restore still
		// releases the site.
		siteRegistry.releaseSite(aSiteKey);
	}

	public Map<Integer, ShareField> loadFieldMap() {
		if (fieldMap == null) {
			// The map is keyed by field id, and a later field with the same id replaces the
			// earlier one.
			fieldMap = new HashMap<Integer, ShareField>();
			List<ShareField> lContentTypeFields = siteAccess.getFields(siteName, new LinkedList<ShareField>(), listAccess);
			Iterator<ShareField> lIter = lContentTypeFields.iterator();
			ShareField lField = null;
			while (lIter.hasNext()) {
				lField = lIter.next();
				fieldMap.put(lField.getId(), lField);
			}
		}
		return fieldMap;
	}
	
	public String getParentSiteUrl() {
		return parentSiteUrl;
	}
}
