/*
 * Extends site details with a "type" property that records the access level derived from the
 * site's relative URL.
 */
package com.ixdaria.sharepoint;

/**
 * Exposes the site collection information as settings information.
 */
public class SiteCollectionDetails extends SiteDetails
{
	public SiteCollectionDetails()
	{
	}

	protected SiteCollectionDetails( SiteLoader info, RegionalSettings settings, SiteProperties quota, String sRelativeUrl )
	{
		super( info, settings, quota );

		// Stored as the enum constant's name, which getType reads back.
		properties.set( "type", AccessLevel.fromUrl( sRelativeUrl ).name() );
	}

	@Override
	public String getType()
	{
		// A details object with no "type" set, such as one made by the no-argument constructor,
		// reports "".
		return properties.get( "type", "" );
	}

}
