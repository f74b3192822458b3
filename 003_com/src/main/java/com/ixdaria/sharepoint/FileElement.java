/*
 * Abstract base for document elements that can be downloaded: subclasses supply the content stream
 * and a location string, and the constructor passes every value to DocumentElement.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public abstract class FileElement extends DocumentElement
{
	public FileElement()
	{
		super();
	}

	protected FileElement( String sName, long lTime, String sSiteUrl, String sRelativeUrl, String sId, String sNodeId, String sBaseUrl, String sMasterUrl, SharePointManager manager, ExtType type )
	{
		super( sName, lTime, sSiteUrl, sRelativeUrl, sId, sNodeId, sBaseUrl, sMasterUrl, manager, type );
	}

	public abstract InputStream openStream() throws SharePointException, NotAFileException;

	public abstract String getLocation();

}
