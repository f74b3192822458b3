/*
 * Turns a SharePoint metadata element into a META_FOLDER folder that stands in its place and then
 * contains it. The constructor copies the element's name, timestamp, URLs, ID, parent paths and
 * manager into the folder, then moves the element one level down under the folder. Attributes are
 * produced by a SharePointCollectionIterator over the folder, and the type string is the element's
 * own type with "Folder" appended.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.backup.cmd.SharePointCollectionIterator;
import com.ixdaria.backup.cmd.SharePointIterator;

import java.util.Objects;

public class EntityMetadataFolderElement extends FolderElement
{
	/**
	 * The wrapped element is the one this folder stands for; its parent paths are rewritten to
	 * point at this folder.
	 */
	private SharePointMetadataElement entityMetadataElement;

	public EntityMetadataFolderElement()
	{
	}

	public EntityMetadataFolderElement( SharePointAttribute attribute )
	{
		// Accepts only an attribute whose element is a SharePointMetadataElement; any other
		// attribute fails before the folder is built.
		this( getElementFromAttribute( attribute ) );
	}

	public EntityMetadataFolderElement( SharePointMetadataElement entityMetadataElement )
	{
		// The null check sits inside the first argument, so a null element fails before any field
		// is set; FileType.removePrefix strips the prefix from the element's name to form the
		// folder name.
		super
		(
			FileType.removePrefix( Objects.requireNonNull( entityMetadataElement, "[SharePointEntityMetadataFolderElement.<init>] entityMetadataElement is null" ).getName() ),
			entityMetadataElement.getLastModified(),
			entityMetadataElement.getSiteUrl(),
			entityMetadataElement.getRelativeUrl(),
			entityMetadataElement.getDisplayName(),
			entityMetadataElement.getId(),
			entityMetadataElement.getParentPath(),
			entityMetadataElement.getParentDisplayPath(),
			entityMetadataElement.getManager(),
			FolderType.META_FOLDER
		);
		// This must run after super, since the folder's paths depend on the fields super sets. The
		// element's old parent paths were already handed to the folder, so overwriting them here
		// loses nothing.
		entityMetadataElement.setParentPath( getFullPath() );
		entityMetadataElement.setParentDisplayPath( getDisplayPath() );
		this.entityMetadataElement = entityMetadataElement;
	}

	/**
	 * Throws NullPointerException for a null attribute and IllegalArgumentException when the
	 * attribute's element is not a SharePointMetadataElement, including when that element is null.
	 */
	private static SharePointMetadataElement getElementFromAttribute( SharePointAttribute attribute )
	{
		String sPreamble = "[SharePointEntityMetadataFolderElement.getEntityMetadataElementFromAttribute] ";
		Objects.requireNonNull(attribute, sPreamble + "attribute is null");
		final SharePointElement element  = attribute.getElement();
		if (element instanceof SharePointMetadataElement)
		{
			return (SharePointMetadataElement) element;
		}
		throw new IllegalArgumentException(sPreamble + "element is not instance of SharePointEntityMetadataElement");
	}

	public SharePointMetadataElement getEntityMetadataElement()
	{
		return entityMetadataElement;
	}

	@Override
	public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder()
	{
		return new SharePointCollectionIterator( this );
	}

	@Override
	public String getElementType()
	{
		// The type is derived from the wrapped element, so it fails with a NullPointerException on
		// an instance made by the no-argument constructor.
		return this.entityMetadataElement.getElementType() + "Folder";
	}

	@Override
	public IndexedInfo getIndexedInfo()
	{
		// A new EntityMetadataFolderIndexedInfo is returned on every call, so changes made to one
		// result do not carry over to later calls.
		return new EntityMetadataFolderIndexedInfo();
	}
}
