package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * <p>Exposes the path of a folder object as folder details.</p>
 */
public class FolderProperties extends FolderPropertyElement
{
	public FolderProperties()
	{
	}

	/**
	 * The path is the relative URL resolved against the site URL.
	 */
	protected FolderProperties( FolderElement element )
	{
		properties.set( "path", UrlUtil.resolveUrl( element.siteUrl, element.relativeUrl ) );
	}

}
