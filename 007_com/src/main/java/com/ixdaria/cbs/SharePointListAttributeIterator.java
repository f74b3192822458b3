/*
 * Yields one SharePointAttribute per list of a site element, pulling the lists from a
 * SharePointListAttributePager. hasNextEntry and nextEntry both call the pager's fetchBatch, and
 * nextEntry gives null when it returns false. withTable, used by newIterator, makes a copy over
 * temporary-table rows that keeps this pager and symbol table. The public static toAttribute,
 * which the pager also calls, turns a list reference into an attribute holding a
 * SharePointListElement.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListInfo;

public class SharePointListAttributeIterator extends SharePointIterator<SharePointAttribute, SharePointSiteElement>
{
    /**
     * Copies made by withTable reuse this exact pager, so paging progress is shared between the
     * original and its copies.
     */
    private SharePointListAttributePager pager;
    
    public SharePointListAttributeIterator(SharePointSiteElement element)
    {
        super(element, SharePointAttribute.class);
        pager = new SharePointListAttributePager(path, getCloudManager(), element);
    }
    
    /**
     * Used only by withTable. It copies the inherited state verbatim instead of deriving it from
     * an element.
     */
    private SharePointListAttributeIterator(String id, String path, String title, SharePointBaseManager factory, Class<SharePointAttribute> clazz, boolean isOrdered, boolean tableResided, TemporaryTable<SharePointAttribute> symbolTable, RowIterator<SharePointAttribute> iterator, boolean isClosed, SharePointSiteElement element, boolean isCacheable, SharePointListAttributePager pager) {
        super(id, path, title, factory, clazz, isOrdered, tableResided, symbolTable, iterator, isClosed, element, isCacheable);
        this.pager = pager;
    }

    /**
     * Creates a copy of this iterator that reads from the given temporary table rows.
     * 
     * @param i the temporary table row iterator
     * @return the new iterator
     */
    protected SharePointListAttributeIterator withTable(RowIterator<SharePointAttribute> i)
    {
        // The ORDERED and RESIDED_IN_FILE constants supply the ordering and table flags. The
        // remaining fields, pager included, are taken from this iterator.
        return new SharePointListAttributeIterator(id, path, title, getCloudManager(), attributeClass, ORDERED, RESIDED_IN_FILE, symbolTable, i, readOnly, element, cacheable, pager);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        return pager.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Calling fetchBatch here as well means nextEntry does not depend on hasNextEntry having
        // run first.
        if (pager.fetchBatch()) return pager.nextAttribute();
        return null;
    }
    
    /**
     * Convert a list reference to an attribute
     * @param e the parent element
     * @param value the list reference to convert
     * @return corresponding {@link SharePointAttribute}, or null if value is not a list reference
     */
    public static SharePointAttribute toAttribute(SharePointElement e, Object value) {
        // A SharePointListRef passes through and a ListInfo is wrapped in a new one. The resulting
        // element also carries the site's id, title, path and owner name.
        SharePointListRef l = null;
        if (value instanceof SharePointListRef) {
            l = (SharePointListRef) value;
        } else if (value instanceof ListInfo) {
            l = new SharePointListRef((ListInfo) value);
        }
        if (l == null) return null;
        return new SharePointAttribute<SharePointListElement>(
                new SharePointListElement(
                        l,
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
