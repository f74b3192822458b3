/*
 * Element loader around one ThemeSettings object: when prefetching is requested it first asks the
 * service to load the site's current theme info into that object, and it always returns the same
 * object.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class FileSourceResolver extends ElementLoader
{
	public static SerializationMode defaultOrder = new SerializationMode( 0 );

	private ThemeSettings source;

	public FileSourceResolver( ThemeSettings source )
	{
		this.source = source;
	}

	public ThemeSettings resolveSource( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable ) throws SharePointException
	{
		if ( isPrefetchable )
			builder.getManager().getService().loadCurrentThemeInfo( builder.getSiteUrl(), source, new ServiceOption( builder.getContext(), ordering ) );

		return source;
	}

	@Override
	public SerializableEntity loadWith( SharePointElement builder, int nRank, SerializationMode ordering, boolean isPrefetchable ) throws SharePointException
	{
		return resolveSource( builder, nRank, ordering, isPrefetchable );
	}

}
