/*
 * A folder element of type EXTERNAL_CONTENT_TYPES built from a FileEntry, which also serves as its
 * owning loader. Its path is the encoded item path, its size is 0 and its target name is empty.
 * Metadata is turned into an ExternalContentType through createElement, and its view is a
 * CombinedResultIterator over this element.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class ExternalContentTypeElement extends BaseSharePointElement
{
	public ExternalContentTypeElement()
	{
	}

	public ExternalContentTypeElement(FileEntry item, String fileName, String fileSize, String lastVersion, SharePointManager sharePointManager)
	{
		// Positional mapping into BaseSharePointElement: fileName becomes the name, the item's
		// name becomes the relative path, its path becomes the base folder, fileSize becomes extra
		// and lastVersion becomes serviceUrl.
		super( item, buildName( item ), 0, fileName, "", item.getName(), item.getPath(), fileSize, lastVersion, sharePointManager, FolderType.EXTERNAL_CONTENT_TYPES );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointExternalContentTypeElement";
	}

	@Override
	public AbstractCloudIterator createView()
	{
		return new CombinedResultIterator( this );
	}

	/**
	 * The metadata argument is not read, so every call returns a fresh empty content type.
	 */
	public ExternalContentType createContentType(EntityMetadata metadata)
	{
		return new ExternalContentType();
	}

	public static String buildName(FileEntry item)
	{
		String sType = encodePath( item.getPath() );
		return sType;
	}

	/**
	 * For name "X" and encoded path "abc" the result is "X-abc".
	 */
	public static String joinName(String name, String encodedItemPath)
	{
		return name + "-" + encodedItemPath;
	}

	@Override
	public ElementResult createElement(SerializableEntity metadata)
	{
		// Any metadata that is not an EntityMetadata fails this cast with ClassCastException.
		return createContentType( ( EntityMetadata )metadata );
	}

}
