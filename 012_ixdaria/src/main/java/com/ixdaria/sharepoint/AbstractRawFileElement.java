/*
 * Base for file elements whose bytes can be streamed; subclasses supply openStream to fetch the
 * content and getKey to give an identifying string, while every descriptive field goes unchanged
 * to SharePointFileElementBase.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

abstract public class AbstractRawFileElement extends SharePointFileElementBase
{
	public AbstractRawFileElement()
	{
	}

	protected AbstractRawFileElement( String id, long fileSize, String displayId, String fullName, String path, String name, String parentPath, String siteUrl, MetaFolderFactory fm, VersionFileType prefix )
	{
		super( id, fileSize, displayId, fullName, path, name, parentPath, siteUrl, fm, prefix );
	}

	public abstract InputStream openStream() throws ServiceException2, NonFatalCauseException;

	public abstract String getKey();
}
