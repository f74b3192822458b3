/*
 * Wraps an external content type as a dependent item element: loadExternalContentType fetches the
 * entity metadata by namespace and name from the service's base URL, and the private constructor
 * files it under the external content types folder with a display name built from that metadata.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * Dependent element referring to an External Content Type object.
 */
public class ExternalContentTypeElement2 extends AbstractItemElement
{
	/**
	 * Returns null when the service finds no metadata, so callers must check the result; sSiteUrl
	 * and sRelativeUrl are passed straight through to the element.
	 */
	public static ExternalContentTypeElement2 loadExternalContentType( SharePointElement parent, String sSiteUrl, String sRelativeUrl, String sNamespace, String sName ) throws SharePointException, IOException, XMLStreamException
	{
		SharePointService service = parent.getManager().getService();

		// get Entity metadata for this object
		EntityMetadata metadata = ItemLoader.getItem( service, service.getBaseUrl(), sName, sNamespace, new ServiceOption( parent.getContext(), defaultOptions ) );

		if ( metadata != null )
			return new ExternalContentTypeElement2( sSiteUrl, sRelativeUrl, ExternalContentTypeElement.joinName( sNamespace, sName ), new FileEntry( metadata ), service.getBaseUrl(), parent.getSiteUrl() );

		return null;
	}

	public ExternalContentTypeElement2()
	{
	}

	private ExternalContentTypeElement2( String sSiteUrl, String sRelativeUrl, String sFullName, FileEntry metadata, String sBaseUrl, String sMasterUrl )
	{
		// The full name joins namespace and name, while the path name comes from the loaded
		// metadata.
		super( FolderType.EXTERNAL_CONTENT_TYPES, sSiteUrl, sRelativeUrl, sFullName, ExternalContentTypeElement.buildName( metadata ), sBaseUrl, sMasterUrl, "" );
	}

	@Override
	protected String getTypeName()
	{
		// Always a path rooted at "/" naming the default external content types folder.
		return "/" + TypeFolders.getName( FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES );
	}

}
