/*
 * Element loader that wraps one AtomEntry: its getters pass through to that entry, and loadWith
 * returns the same entry whatever arguments it is given.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * Wraps a list source entry.
 */
public class ListSourceResolver extends ElementLoader
{
	public static SerializationMode defaultOrder = new SerializationMode( 0 );

	/**
	 * Set once in the constructor; every getter reads from it, so it must not be null.
	 */
	private AtomEntry source;

	public ListSourceResolver( AtomEntry source )
	{
		this.source = source;
	}

	public String getName()
	{
		return source.getName();
	}

	public String getPath()
	{
		return source.getPath();
	}

	public String getDescription()
	{
		return source.getDescription();
	}

	public String getUrl()
	{
		return source.getUrl();
	}

	public boolean isHidden()
	{
		return source.isHidden();
	}

	/**
	 * Makes no service call; the builder, rank, ordering and prefetch flag are ignored here.
	 */
	public AtomEntry resolveSource( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable )
	{
		return source;
	}

	@Override
	public SerializableEntity loadWith( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable )
	{
		return resolveSource( builder, nRank, ordering, isPrefetchable );
	}

}
