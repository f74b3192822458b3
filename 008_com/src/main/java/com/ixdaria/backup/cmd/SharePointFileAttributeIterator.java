/*
 * Enumerates a folder's children by draining two page loaders in order: first subfolders from
 * SubFolderPageLoader, then file-version items from FileAttributePageLoader. The loaders call back
 * into the static toAttribute to turn raw service items into attributes. Copies made for a row
 * iterator reuse the same two loader instances, so the original and its copies share one paging
 * position.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointExternalContentTypeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointExternalContentTypeMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointFileAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointFolderElement>
{
	/**
	 * Loader for subfolders; always consulted before filePager.
	 */
	private BatchLoader folderPager;
	private BatchLoader filePager;

	public SharePointFileAttributeIterator(final SharePointFolderElement element)
	{
		super(element,SharePointAttribute.class);
		// Each loader keeps a reference to this instance and reads its element field whenever it
		// fetches.
		folderPager = new SubFolderPageLoader(this);
		filePager = new FileAttributePageLoader(this);
	}

	private SharePointFileAttributeIterator(final String sSiteUrl, final String sParentPath, final String sStatePoint, 
			SharePointBaseManager manager,  Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable dataSet,  RowIterator iterator, boolean bReused,
			SharePointFolderElement element,boolean bPrefetchItemEnabled, BatchLoader folderPager,BatchLoader filePager)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
		this.folderPager = folderPager;
		this.filePager = filePager;
	}

	/**
	 * Passes the inherited state and this instance's loaders unchanged, so the copy does not
	 * restart paging.
	 */
	protected SharePointFileAttributeIterator copyWith(final RowIterator<SharePointAttribute> rowIterator)
	{
		return new SharePointFileAttributeIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointFolderElement) element, skipHidden
				, folderPager, filePager);
	}

	@Override
	protected boolean hasMoreItems() throws Exception
	{
		// More items remain while either loader still has one.
		return folderPager.hasNextItem()||filePager.hasNextItem();
	}

	@Override
	protected SharePointAttribute nextItem() throws Exception
	{
		// Every folder entry is returned before any file entry. null comes back only when both
		// loaders are exhausted.
		if (folderPager.hasNextItem()) {
			return folderPager.next();
		}

		if (filePager.hasNextItem()) {
			return filePager.next();
		}
		return null;
	}

	protected static SharePointAttribute toAttribute(SharePointElement element,  Object apiResponseItem)
	{
		FileVersionWrapper itemWrapper = null;

		// A FileVersionWrapper is used as is and a bare FileVersionData is wrapped; any other
		// type, including null, gives null.
		if(apiResponseItem instanceof FileVersionWrapper){
		     itemWrapper = (FileVersionWrapper) apiResponseItem;
		}

		else if(apiResponseItem instanceof FileVersionData){
		 itemWrapper = new FileVersionWrapper((FileVersionData) apiResponseItem);
		}

		if (itemWrapper == null)
		{
			return null;
		}

		// The new metadata element takes site URL, full path, display path and manager from the
		// element it was found under.
		return new SharePointAttribute<>(new SharePointExternalContentTypeMetadataElement(itemWrapper, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
	}

	/**
	 * Same conversion as toAttribute, but it builds a SharePointExternalContentTypeElement instead
	 * of the metadata element.
	 */
	public static SharePointAttribute toVersionAttribute(SharePointElement element, Object apiResponseItem)
	{
		FileVersionWrapper itemWrapper = null;

		if(apiResponseItem instanceof FileVersionWrapper){
		     itemWrapper = (FileVersionWrapper) apiResponseItem;
		}

		else if(apiResponseItem instanceof FileVersionData){
		 itemWrapper = new FileVersionWrapper((FileVersionData) apiResponseItem);
		}

		if (itemWrapper == null)
		{
			return null;
		}

		return new SharePointAttribute<>(new SharePointExternalContentTypeElement(itemWrapper, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}
}
