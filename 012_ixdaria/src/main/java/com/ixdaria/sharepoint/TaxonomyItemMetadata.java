/*
 * Index entry for a taxonomy group, term set or term that stores site-column and system flags and
 * a type string chosen by the entity's class, any other class counting as a term.
 */
package com.ixdaria.sharepoint;

public class TaxonomyItemMetadata extends IndexedInfo
{
	public TaxonomyItemMetadata()
	{
	}

	protected TaxonomyItemMetadata( ManagedMetadataBase ef )
	{
		attributes.setBoolean( "isSC", ef.isSiteColumn() );
		attributes.setBoolean( "isSys", ef.isSystem() );
		if( ef instanceof ManagedMetadataGroupInfo )
			attributes.putString( "type", "tax-group" );
		else if( ef instanceof ManagedMetadataTermSetInfo )
			attributes.putString( "type", "tax-termset" );
		else
			attributes.putString( "type", "tax-term" );
	}

	private boolean isSiteColumn()
	{
		return attributes.getBoolean( "isSC", false );
	}

	private boolean isSystem()
	{
		return attributes.getBoolean( "isSys", false );
	}

	private String getType()
	{
		return attributes.getString( "type", "" );
	}

	@Override
	public boolean matchesFilter( SearchFilter sf )
	{
		// Site columns and system entries fail every search filter.
		return !isSiteColumn() && !isSystem();
	}

	@Override
	public String getChildPath()
	{
		String sType = getType();
		// Example: a system term set gives "tax-sys-termset", a non-system one "tax-termset", and
		// a group stays "tax-group" whatever its system flag.
		return "tax-termset".equals( sType ) && isSystem() ? "tax-sys-termset" : sType;
	}
}
