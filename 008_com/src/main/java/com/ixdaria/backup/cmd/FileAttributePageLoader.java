/*
 * Serves one page to SharePointFileAttributeIterator. If the iterator's element is an external
 * content type element, the page holds that element's own item as a FileVersionWrapper; otherwise
 * the page is empty. convert passes each item through the iterator's static toAttribute and then
 * through SharePointBaseManager.resolveAttribute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointExternalContentTypeElement;

import java.util.LinkedList;
import java.util.List;

public class FileAttributePageLoader extends BatchLoader {
	final SharePointFileAttributeIterator iterator;

    protected FileAttributePageLoader(SharePointFileAttributeIterator iterator) {
        super(iterator);
        this.iterator = iterator;
    }

    @Override
    protected PageResult fetchPage(PageCursor offSet, int batchSize){
    	List filters = new LinkedList();

        // The inner cast throws ClassCastException if getItem returns anything but a
        // FileVersionWrapper. The cursor comes back unchanged, and the third argument is true, the
        // flag ListPageLoader raises when a page is shorter than the batch.
        if(iterator.element instanceof SharePointExternalContentTypeElement)
			filters.add((FileVersionWrapper) ((SharePointExternalContentTypeElement)iterator.element).getItem());

		return new PageResult(filters, offSet, true);

    }

    @Override
    protected SharePointAttribute convert(Object apiResponseItem) {
    return SharePointBaseManager.resolveAttribute(iterator.toAttribute(iterator.element,apiResponseItem));
    }
}
