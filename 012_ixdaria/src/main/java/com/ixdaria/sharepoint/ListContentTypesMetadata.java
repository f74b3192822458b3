/*
 * Adds the content type dependencies of a list to the base dependency map. For each content type
 * it records a ContentTypeDependency plus the workflow dependencies of its associations. The
 * site's workflow definitions are fetched once, on the first content type, and reused after that.
 * This runs only for a directory controller that is not yet ready; otherwise only the base map's
 * entries are kept.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListContentTypesMetadata extends SharePointListMetadataBase
{
	public ListContentTypesMetadata()
	{
		super();
	}

	public ListContentTypesMetadata(ContentTypesMetadataBuilder contentTypeCollection, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(contentTypeCollection, folder, "CC", oid, id, metaFactory, ItemTypeCode.LIST_CONTENT_TYPES, metadata);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.ContentTypesMetadata";
	}

	public Map getContentTypesDependencies(ChangeItemCollection contentTypes)
		throws ServiceException2, InterruptedException
	{
		// The base map is built first, so its 'ess' entries are extended rather than replaced.
		Map map = super.loadDependencyMap(contentTypes);
		if (contentTypes == null
			|| !dependencyController.isDirectory())
		{
			return map;
		}

		List ess = (List) map.get("ess");
		if (ess == null)
			ess = new LinkedList();

		if (!dependencyController.isReady())
		{
			List l = null;
			for (Iterator i = contentTypes.getItems().iterator(); i.hasNext();)
			{
				ContentTypeInfo contentType = (ContentTypeInfo) i.next();
				ContentTypeDependency tcd = ContentTypeDependency.create(this, dependencyController.getName(), dependencyController.getDirName(), new ItemSource(contentType.getId()));
				if (tcd != null)
					ess.add(tcd);

				// the definitions are fetched once and shared by all content types
				if (l == null)
				{
					// With no content types the loop body never runs, and no workflow call is
					// made.
					l = getConnection().getClient().getWorkflowDefinitions(siteUrl, new ServiceOption(getConfig(), AbstractDependencyInfo.defaultDepth));
				}
				ess.addAll(getWorkflowDependencies(contentType.getWorkflowAssociations(), l));
			}
		}

		// A map without 'ess' gets the key only if something was added to the list.
		if (ess.size() > 0)
			map.put("ess", ess);

		return map;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity metadata)
		throws ServiceException2, InterruptedException
	{
		return getContentTypesDependencies((ChangeItemCollection) metadata);
	}

}
