/*
 * Represents a content type as an element whose children are read through a new DataRecordIterator
 * on each createIterator call. The display text joins name and path, so name Report with path a/b
 * gives "Report [a/b]". Each entry the base hands to createElement becomes a ContentTypeLink.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class SharePointContentTypeElement extends BaseSharePointElement
{

	public SharePointContentTypeElement()
	{}

	public SharePointContentTypeElement(ContentTypeInfo ct, String listName,
			String linkPath, String framePath, SharePointManager action)
	{
		super(ct,
				buildName(ct),
				0,
				listName,
				"",
				ct.getName() + " [" + ct.getPath() + "]",
				(ct.getDescription()),
				linkPath,
				framePath,
				action,
				FolderType.CONTENT_TYPE);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointContentTypeElement";
	}

	public DataRecordIterator getContentTypeRef()
	{
		return new DataRecordIterator(this);
	}

	/**
	 * The entry c is not read. The link comes from getOwner(), which must hold a ContentTypeInfo
	 * or the cast fails.
	 */
	protected ContentTypeLink createMetadata(AtomEntry c)
	{
		return new ContentTypeLink((ContentTypeInfo) this.getOwner());
	}

	public static String buildName(ContentTypeInfo ct)
	{
		return encodeName(ct.getName());
	}

	public static boolean isNotSupported()
	{
		return false;
	}

	@Override
	protected ElementResult createElement(SerializableEntity s)
	{
		return createMetadata((AtomEntry) s);
	}

	@Override
	public AbstractCloudIterator createIterator()
	{
		return getContentTypeRef();
	}

}
