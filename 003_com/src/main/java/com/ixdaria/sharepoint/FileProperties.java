package com.ixdaria.sharepoint;

/**
 * <p>Exposes the path and size of a file object as file details.</p>
 */
public class FileProperties extends PropertyElement
{
	public FileProperties()
	{
	}

	public FileProperties( DocumentElement element )
	{
		properties.set( "path", UrlUtil.resolveUrl( element.siteUrl, element.relativeUrl ) );
		properties.set( "size", element.getSize() );
	}

	/**
	 * Returns -1 when no size was stored, as for an instance made with the no-argument
	 * constructor.
	 */
	private long readSize()
	{
		return properties.get( "size", -1L );
	}

	@Override
	public long getSize()
	{
		return readSize();
	}

}
