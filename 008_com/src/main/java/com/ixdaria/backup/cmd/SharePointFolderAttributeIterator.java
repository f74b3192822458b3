/*
 * Yields the folder attribute for a SharePoint list element through a single FolderPageLoader.
 * That loader returns the element's own item and converts it via this class's static toAttribute.
 * Copies bound to another row iterator keep the same loader, so its position is shared rather than
 * restarted.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.Theme;

public class SharePointFolderAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointListElement>
{
    /**
     * Created once by the public constructor and passed unchanged to every copy.
     */
    private BatchLoader pager;
	public SharePointFolderAttributeIterator(SharePointListElement element)
	{
		super(element,SharePointAttribute.class);
        // The loader keeps this instance and reads its element on each fetch.
        pager = new FolderPageLoader(this);
	}

    private SharePointFolderAttributeIterator(String sSiteUrl, String sParentPath, String sStatePoint, SharePointBaseManager manager,
    		Class attributeType, boolean bReturnFile, boolean bDeleteAllAfterClose,
			TemporaryTable dataSet, RowIterator iterator, boolean bReused,
    		SharePointListElement element, boolean bPrefetchItemEnabled, BatchLoader pager)
    {
        super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, element, bPrefetchItemEnabled);
        this.pager = pager;
    }

	protected SharePointFolderAttributeIterator copyWith(RowIterator<SharePointAttribute> rowIterator)
	{
		// Forwards all inherited state plus the shared pager to the private constructor.
		return new SharePointFolderAttributeIterator(fileId, path, filter, getCloudManager(), attributeClass, gzip, encrypt, table, rowIterator, cached, (SharePointListElement)element, skipHidden, pager);
	}

	@Override
    protected boolean hasMoreItems() throws Exception
    {
        return pager.hasNextItem();
    } 

    @Override
    protected SharePointAttribute nextItem() throws Exception
    {
    	// Checking again before reading means a call after the loader is exhausted returns null
    	// instead of reaching next.
    	if(pager.hasNextItem()){
    		return pager.next();
    		}
    	return null;
    }

    
    protected static SharePointAttribute toAttribute(SharePointElement element, Object apiResponseItem)
    {
    	ListItemWrapper itemWrapper = null;

        // A ListItemWrapper is used directly and a Theme is wrapped; any other type, including
        // null, yields null.
        if (apiResponseItem instanceof ListItemWrapper)
        {
            itemWrapper = (ListItemWrapper) apiResponseItem;
        }
        else if (apiResponseItem instanceof Theme)
        {
            itemWrapper = new ListItemWrapper((Theme) apiResponseItem);
        }

        if (itemWrapper == null)
        {
            return null;
        }

        // Builds a SharePointListFolderElement whose site URL, paths and manager come from the
        // element it was found under.
        return new SharePointAttribute<>(new SharePointListFolderElement(itemWrapper, element.getSiteUrl(), element.getFullPath(), element.getDisplayPath(), element.getManager()));
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator rowIterator)
    {
    	return copyWith(rowIterator);
    }
}
