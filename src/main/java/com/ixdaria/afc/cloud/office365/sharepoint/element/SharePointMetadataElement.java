// Written for this build: the metadata file element, from the flattened 012 copy EntityMetadataElement (on SharePointFileElementBase); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

/**
 * A metadata file of one entity (T, with its data D). As in 012, the stored name carries both
 * prefixes: "meta" of a list becomes "F02_lt_meta" (FileType.METADATA over MetaDataType.LIST), and
 * its display name is "meta.lt". The Desc/Depcy content 012 builds in openStream needs 008's
 * dependency classes, which no file holds, so it is not here.
 */
public abstract class SharePointMetadataElement<T, D> extends SharePointElement
{
	private transient T entity;
	private MetaDataType metaDataType;

	public SharePointMetadataElement()
	{
	}

	protected SharePointMetadataElement(T entity, String sName, long lLastModified, String sSiteUrl, String sRelativeUrl,
		String sId, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr, MetaDataType metaDataType)
	{
		this(entity, sName, lLastModified, sSiteUrl, sRelativeUrl, metaDataType.getNameWithSuffix(sName), sId, sParentPath,
			sParentDisplayPath, mgr, metaDataType);
	}

	protected SharePointMetadataElement(T entity, String sName, long lLastModified, String sSiteUrl, String sRelativeUrl,
		String sDisplayName, String sId, String sParentPath, String sParentDisplayPath, SharePointBaseManager mgr,
		MetaDataType metaDataType)
	{
		super(FileType.METADATA.getNameWithPrefix(metaDataType.getNameWithPrefix(sName)), FileSystemObjectType.FILE, lLastModified,
			sSiteUrl, sRelativeUrl, sDisplayName != null ? sDisplayName : metaDataType.getNameWithSuffix(sName), sId, sParentPath,
			sParentDisplayPath, mgr);
		this.entity = entity;
		this.metaDataType = metaDataType;
	}

	public T getEntity()
	{
		return entity;
	}

	public MetaDataType getMetaDataType()
	{
		return metaDataType;
	}

	/** The stored ext type (012 getUniqueName). */
	public FileType getFileType()
	{
		return FileType.METADATA;
	}

	/** Each metadata element names its own type (getTypeName is the typed generation's getElementType). */
	public abstract String getTypeName();

	@Override
	public String getElementType()
	{
		return getTypeName();
	}

	/** "Type - path", as FolderElement. */
	// REVISIT: the same form as FolderElement.getDescription; no copy of this class shows one.
	@Override
	public String getDescription()
	{
		return getElementType() + " - " + getDisplayPath();
	}

	/** A metadata file reads as the plain info (createIndexedInfo's file half; 012's DependencyContent has no 008 class). */
	@Override
	public IndexedInfo getIndexedInfo()
	{
		return new IndexedInfo();
	}
}
