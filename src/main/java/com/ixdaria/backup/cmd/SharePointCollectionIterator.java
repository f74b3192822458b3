/*
 * Iterates attributes of an entity metadata folder through a CollectionPageLoader. nextItem
 * returns null once the loader is exhausted. Copies built for another row iterator reuse the same
 * loader and inherited state, so they continue from the loader's current position.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.EntityMetadataFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Collections;
import java.util.List;

public class SharePointCollectionIterator extends SharePointIterator<SharePointAttribute, EntityMetadataFolderElement>
{
    /**
     * Immutable one-element list holding a unique Object; every instance shares the same list.
     */
    static final List<Object> emptyMarker = Collections.<Object>singletonList(new Object());
    private BatchLoader pager;
    public SharePointCollectionIterator(EntityMetadataFolderElement element)
	{
		super(element,SharePointAttribute.class);
		// The loader receives this instance, and every copy keeps the same loader object.
		pager = new CollectionPageLoader(this);
	}

	/**
	 * Protected rather than private, so subclasses can also call it.
	 */
	protected SharePointCollectionIterator(String sSiteUrl, String sParentPath, String sStatePoint, 
			SharePointBaseManager manager,  Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			 TemporaryTable dataSet,  RowIterator iterator, boolean bReused,
			EntityMetadataFolderElement element, boolean bPrefetchItemEnabled, BatchLoader pager)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
		this.pager = pager;
	}

	protected SharePointCollectionIterator copyWith(RowIterator<SharePointAttribute> rowIterator)
	{
		// Passes the inherited fields and the shared pager to the constructor; no cast is applied
		// to element.
		return new SharePointCollectionIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, element, skipHidden, pager);
	}

	@Override
    protected boolean hasMoreItems() throws Exception
    {
        return pager.hasNextItem();
    } 

    @Override
    protected SharePointAttribute nextItem() throws Exception
    {
    	// Checks the loader again, so a call after it is empty returns null instead of calling
    	// next.
    	if(pager.hasNextItem()){
    		return pager.next();
    		}
    	return null;
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator rowIterator)
    {
    	return copyWith(rowIterator);
    }
}
