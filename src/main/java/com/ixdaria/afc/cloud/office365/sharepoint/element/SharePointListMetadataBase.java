// Written for this build: the base of a list's metadata files (012 SharePointListMetadataBase) on the 008 metadata
// element; members taken from its callers (SharePointListElement.getDependencyController reads dependencyController).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

/**
 * Base for list metadata. It shares the list's dependency controller and takes its version from
 * it.
 */
public abstract class SharePointListMetadataBase<T, D> extends SharePointMetadataElement<T, D>
{
	protected DependencyController dependencyController;

	public SharePointListMetadataBase()
	{
	}

	public SharePointListMetadataBase(T entity, String sSiteUrl, String sId, String sParentPath, String sParentDisplayPath,
		SharePointBaseManager manager, MetaDataType metaDataType, DependencyController depController)
	{
		super(entity, "meta", depController.version, sSiteUrl, "", sId, sParentPath, sParentDisplayPath, manager, metaDataType);
		this.dependencyController = depController;
	}
}
