/*
 * Serves SharePointFolderAttributeIterator one page that holds only its list element's own item,
 * and converts items through the iterator's toAttribute and
 * SharePointBaseManager.resolveAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;

import java.util.LinkedList;
import java.util.List;

public class FolderPageLoader extends BatchLoader {
	final SharePointFolderAttributeIterator iterator;

    protected FolderPageLoader(SharePointFolderAttributeIterator iterator) {
        super(iterator);
        this.iterator = iterator;
    }
    
    @Override
        protected PageResult fetchPage(PageCursor offSet, int batchSize)   {
    	List filters = new LinkedList();
        // Both casts assume a SharePointListElement whose item is a ListItemWrapper; anything else
        // throws ClassCastException. The batch size is ignored, the cursor is returned unchanged,
        // and the end flag is set.
        filters.add((ListItemWrapper)((SharePointListElement)iterator.element).getItem());
		return new PageResult(filters, offSet, true);
    }
    
    @Override
    protected SharePointAttribute convert(Object apiResponseItem) {
    return SharePointBaseManager.resolveAttribute(iterator.toAttribute(iterator.element,apiResponseItem));
    }
    
}
