/*
 * Yields SharePointAttribute entries for a folder element by pulling them from a
 * SharePointFolderAttributePager, which offers the folder's own site reference. hasNextEntry and
 * nextEntry both ask the pager's fetchBatch, and nextEntry returns null once fetchBatch reports
 * false. withTable, reached through newIterator, builds a copy that reads temporary-table rows and
 * keeps this pager and symbol table. The static toAttribute turns a site reference into an
 * attribute holding a SharePointFolderAttributeElement.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderAttributeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.SiteInfo;

public class SharePointFolderAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointFolderElement>
{
    /**
     * Every copy built by withTable holds this same pager instance, so batches fetched through any
     * of them advance the same pager.
     */
    private SharePointFolderAttributePager pager;
    
    public SharePointFolderAttributeIterator(SharePointFolderElement element)
    {
        super(element, SharePointAttribute.class);
        pager = new SharePointFolderAttributePager(path, getCloudManager(), element);
    }
    
    /**
     * Used only by withTable. Each inherited field is passed in as it stands rather than derived
     * from an element.
     */
    private SharePointFolderAttributeIterator(String id, String path, String title, SharePointBaseManager factory, Class<SharePointAttribute> clazz, boolean isOrdered, boolean tableResided, TemporaryTable<SharePointAttribute> symbolTable, RowIterator<SharePointAttribute> iterator, boolean isClosed, SharePointFolderElement element, boolean isCacheable, SharePointFolderAttributePager pager) {
        super(id, path, title, factory, clazz, isOrdered, tableResided, symbolTable, iterator, isClosed, element, isCacheable);
        this.pager = pager;
    }

    /**
     * Creates a copy of this iterator that reads from the given temporary table rows.
     * 
     * @param i the temporary table row iterator
     * @return the new iterator
     */
    protected SharePointFolderAttributeIterator withTable(RowIterator<SharePointAttribute> i)
    {
        // The ordering and table flags are the ORDERED and RESIDED_IN_FILE constants. The id,
        // path, symbol table, element and pager come from this iterator.
        return new SharePointFolderAttributeIterator(id, path, title, getCloudManager(), attributeClass, ORDERED, RESIDED_IN_FILE, symbolTable, i, readOnly, element, cacheable, pager);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        return pager.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // fetchBatch is asked again here, so nextEntry works out the next entry without needing
        // hasNextEntry first.
        if (pager.fetchBatch()) return pager.nextAttribute();
        return null;
    }
    
    /**
     * Convert a site reference to an attribute
     * @param e the parent element
     * @param value the site reference to convert
     * @return corresponding {@link SharePointAttribute}, or null if value is not a site reference
     */
    protected static SharePointAttribute toAttribute(SharePointElement e, Object value) {
        // A SharePointSiteRef is taken as is and a SiteInfo is wrapped in a new one. The parent's
        // id, title, path and owner name go into the new element beside the reference.
        SharePointSiteRef s = null;
        if (value instanceof SharePointSiteRef) {
            s = (SharePointSiteRef) value;
        } else if (value instanceof SiteInfo) {
            s = new SharePointSiteRef((SiteInfo) value);
        }
        if (s == null) return null;
        return new SharePointAttribute<SharePointFolderAttributeElement>(
                new SharePointFolderAttributeElement(
                        s,
                        e.getId(),
                        e.getTitle(),
                        e.getPath(),
                        e.getOwnerName()));
    }

    @Override
    protected FileAttributeIterator newIterator(RowIterator iter) {
        return withTable(iter);
    }

}
