/*
 * Links a field as a dependent element; the field's scope, worked out once in the constructor,
 * chooses whether the type path points at list fields or site fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * A field-link dependent element.
 */
public class FieldLinkElement extends AbstractItemElement
{
	/**
	 * Fixed at construction from the field's source ID and internal name.
	 */
	private boolean listScoped;

	/**
	 * Returns null when field linking is turned off or no field is given; otherwise the base URL
	 * comes from the parent's service and the master URL from the parent's site URL.
	 */
	public static FieldLinkElement createFieldLink( SharePointElement parent, String sSiteUrl, String sInternalName, FolderEntry field )
	{
		// check if field is to be excluded from tree
		if ( !FieldElement.isLinkable() )
			return null;

		if ( field != null )
			return new FieldLinkElement( sSiteUrl, sInternalName, field.getTitle(), field, parent.getManager().getService().getBaseUrl(), parent.getSiteUrl() );

		return null;
	}

	public FieldLinkElement()
	{
	}

	FieldLinkElement( String sSiteUrl, String sRelativeUrl, String sInternalName, FolderEntry field, String sBaseUrl, String sMasterUrl )
	{
		// Uses FieldElement.getFieldPath, so the link carries the same path name as the field
		// element itself.
		super( FolderType.FIELD, sSiteUrl, sRelativeUrl, sInternalName, FieldElement.getFieldPath( field ), sBaseUrl, sMasterUrl, "" );

		this.listScoped = FieldInfo.isListScoped( field.getSourceId(), field.getInternalName() );
	}

	@Override
	protected String getTypeName()
	{
		// "/" followed by the list fields path for list-scoped fields, otherwise the site fields
		// path.
		return "/" + ( listScoped ? ListFieldsFolder.getPath() : SiteFieldsFolder.getPath() );
	}

}
