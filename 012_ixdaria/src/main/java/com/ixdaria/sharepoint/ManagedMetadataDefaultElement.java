/*
 * Dependency entry for a field's default managed-metadata term, placed under the default
 * managed-metadata dummy folder in a subfolder named from a looked-up label.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class ManagedMetadataDefaultElement extends DependencyInfo
{
	private String termName;

	/**
	 * Needs at least two labels from lookupTerms: the first is kept in termName and names the
	 * parent subfolder, the second, normalized, becomes the element name; a null or shorter result
	 * gives null.
	 */
	public static ManagedMetadataDefaultElement create( SharePointElement sf, String id, String sDisplayId, String fieldName ) throws InterruptedException
	{
		SharePointServiceWrapper ws = sf.getConnection().getService();
		ManagedMetadataItemRef[] r = ManagedMetadataLookup.lookupTerms( ws, sf.getName(), sf.getConnection().getServiceFor( sf.getConfig() ), fieldName, new ServiceOption( sf.getConfig(), defaultDepth ) );
		if( r != null && r.length >= 2 )
			return new ManagedMetadataDefaultElement( id, sDisplayId, fieldName, r[ 0 ].getLabel(), r[ 1 ].getLabel(), ws.getSiteUrl(),sf.getName() );
		return null;
	}

	private ManagedMetadataDefaultElement( String id, String sDisplayId, String fieldName, String fullName, String termName, String siteUrl, String webId)
	{
		super( SiteObjectType.MANAGED_METADATA, id, sDisplayId, fieldName, SharePointFolderElementBase.normalizeName( termName ), siteUrl , webId , "" );
		this.termName = fullName;
	}

	@Override
	protected String getDefaultParentPath()
	{
		// Example: with termName "Colors" the path is "/" plus the dummy folder name, then "/" and
		// the prefixed form of the normalized "Colors".
		String sParentPath = "/" + AbstractDummyFolderElement.nameFor( SiteObjectType.DEFAULT_MANAGED_METADATA );
		return sParentPath + "/" + SiteObjectType.MANAGED_METADATA.prefix( SharePointFolderElementBase.normalizeName(termName) );
	}
}
