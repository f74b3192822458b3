/*
 * Holds an EWS session, a required root folder and an initially empty path cache for converting
 * between IDs and paths.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;

/**
 * Convert between IDs and paths. Maintains a cache
 */
public class ExchangePathConverter
{
	private HashMap pathCache;
	private final PropertySelector idKey = new PropertySelector( PropertyKind.ID );

	private final EwsService session;
	private final FolderNode rootFolder;

	public ExchangePathConverter( EwsService session, FolderNode rootFolder )
	{
		this.session = session;
		pathCache = new HashMap();

		// The constructor throws before returning when rootFolder is null, so no instance exists
		// without a root.
		if( rootFolder == null )
		{
			throw new IllegalArgumentException( "[ExchangePathConverter.<init>] rootFolder cannot be null" );
		}
		this.rootFolder = rootFolder;
	}
}
