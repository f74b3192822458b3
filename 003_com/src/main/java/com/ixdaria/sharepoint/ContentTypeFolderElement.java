/*
 * Builds the folder element that stands for a content type and picks its relative path from
 * whether that content type is folder scoped. create reads the settings and key from the parent's
 * site manager and passes them to the private constructor. The constructor stores the
 * folder-scoped flag, and getRelativePath reads it later.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class ContentTypeFolderElement extends AbstractItemElement
{

	private boolean folderScoped;

	/**
	 * Returns null unless isNotSupported reports true and ct is non-null. Otherwise parent must
	 * reach a site manager with a service, because its settings and key are read here.
	 */
	public static ContentTypeFolderElement create(SharePointElement parent,
			String listName, String linkUrl, ContentTypeInfo ct)
	{
		if (!SharePointContentTypeElement.isNotSupported())
			return null;
		else if (ct != null)
			return new ContentTypeFolderElement(listName,
					linkUrl,
					ct.getDescription(),
					ct,
					parent.getSiteManager().getService().getSettings(),
					parent.getKey());
		else
			return null;
	}

	public ContentTypeFolderElement()
	{}

	private ContentTypeFolderElement(String siteUrl, String listName, String linkPath,
			ContentTypeInfo ct, String locale, String cacheDir)
	{
		super(FolderType.CONTENT_TYPE,
				siteUrl,
				listName,
				linkPath,
				SharePointContentTypeElement.buildName(ct),
				locale,
				cacheDir,
				"");
		this.folderScoped = AtomEntry.isFolderScoped(ct.isHidden(), ct.getPath());
	}

	@Override
	protected String getRelativePath()
	{
		// The no-arg constructor leaves folderScoped false, so such instances take the
		// DocumentFolder name.
		return "/" + (folderScoped ? ListContentTypeFolder.getName()
				: DocumentFolder.getName());
	}

}
