/*
 * Loads a list's content types and maps a backed-up content type to one that now exists on the
 * target list. It uses the restore context's service, site URL, options and list cache.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentTypeHelper;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SchemaLoader;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListContentTypeInfo;
import com.renronor.share.z;

import java.util.List;

public class SharePointContentTypes
{
	public static List<z> listContentTypes(SharePointRestoreContext ctx, String listId)
	{
		return SchemaLoader.loadContentTypes(ctx.service, ctx.siteUrl, listId, ctx.options);
	}

	/**
	 * Finds an existing content type matching the remote one.
	 */
	public static z findMatchingContentType(SharePointRestoreContext ctx, z contentType, List<z> existingContentTypes)
	{
		if (contentType == null)
		{
			return null;
		}
		
		// Null when the cache holds no info for contentType.d(); otherwise the lookup uses the
		// cached current id among the existing types.
		ListContentTypeInfo contentTypeInfo = ctx.listCache.getContentTypeInfo(contentType.d());
		if (contentTypeInfo != null)
		{
			return ContentTypeHelper.findById(contentTypeInfo.getCurrId(), existingContentTypes);
		}
		return null;
	}
}
