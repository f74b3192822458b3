/*
 * Filters list items to those strictly below a folder, by comparing each item's FileDirRef with
 * the stored folder path. queryPage also reads the folder to scope its view query. Copying by
 * duplicate and by clone both go through copyFilter.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListItem;

public class FileDirRefItemFilter extends ItemFilter
{
    protected String sFileDirRef;

    public FileDirRefItemFilter(String sFileDirRef)
    {
        super();

        this.sFileDirRef = sFileDirRef;
    }

    public String getFileDirRef()
    {
        return this.sFileDirRef;
    }

    @Override
    public boolean matches(ListItem item)
    {
        // A null or empty folder matches no item, not every item.
        if (this.sFileDirRef == null || "".equals(this.sFileDirRef))
        {
            return false;
        }

        // A null item or a null FileDirRef gives no match.
        String sFolder = (item != null) ? item.getFileDirRef() : null;

        // Uses a prefix match that ends at a path separator, so "/a/b" matches under "/a" but
        // "/ab" does not, and the folder itself is excluded.
        return (sFolder != null && sFolder.startsWith(this.sFileDirRef) && !sFolder.equals(this.sFileDirRef)
                && (this.sFileDirRef.endsWith("/") || sFolder.charAt(this.sFileDirRef.length()) == '/'));
    }

    /**
     * duplicate and clone both return this copy, cast to this type.
     */
    protected FileDirRefItemFilter copyFilter() throws CloneNotSupportedException
    {
        return (FileDirRefItemFilter) super.duplicate();
    }

    public String toString()
    {
        return "ItemFilter.FileDirRef{sFileDirRef=" + this.sFileDirRef + "}";
    }

    @Override
    protected ItemFilter duplicate() throws CloneNotSupportedException
    {
        return this.copyFilter();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return this.copyFilter();
    }
}
