/*
 * Wraps a SharePoint element as a file attribute row that can be copied and sorted. Copies go
 * through the private two-argument constructor, which shares the element reference and sortName
 * with the source. duplicate, copyFileAttribute and copy all return such a copy. Ordering compares
 * sortName first and falls back to the inherited compareItem.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class SharePointAttribute extends ObsItem implements AppConstants, AttributeNode 
{
    /**
     * Null for instances built by the no-argument or path-based constructors. In that case
     * getSourcePath returns an empty string and getStorageTypeName falls back to the superclass.
     */
    private SharePointElement element;

    // primary sort key, compared before the inherited ordering
    protected String sortName;

    public SharePointAttribute() {}

    /**
     * Leaves element and sortName null, so only the inherited ordering decides comparisons between
     * such instances.
     */
    public SharePointAttribute(String path, FileType2 type, long size, long lastModified, String dispName, Office365Folder storageType)

    {
        super(path, type, size, lastModified, dispName, storageType);
    }

    /**
     * The element reference is shared with the source, not copied.
     */
    private SharePointAttribute(SharePointAttribute chAttr, SharePointElement elm)
    {
        super(chAttr);
        element = elm;
        sortName = chAttr.sortName;
    }

    /**
     * Subclasses copy through this constructor. It takes the element through getElement, so an
     * override of getElement decides what the copy holds.
     */
    protected SharePointAttribute(SharePointAttribute chAttr)
    {
        this(chAttr, chAttr.getElement());
    }

    public SharePointAttribute duplicate()
    {
        return new SharePointAttribute(this);
    }

    public SharePointAttribute(SharePointElement elm)
    {
        // A null element gives a null path, type and display name, and a size and last-modified
        // time of -1.
        super((elm != null) ? elm.getPath() : null, (elm != null) ? elm.getType() : null, null, (elm != null) ? elm.getDisplayName() : null);
        setSize((elm != null) ? elm.getSize() : -1);
        setLastModified((elm != null) ? elm.getLastModified() : -1);

        element = elm;
        sortName = (elm != null) ? elm.getSortName() : null;
    }

    public SharePointElement getElement()
    {
        return element;
    }

    public void setSortName(String sortName)
    {
        this.sortName = sortName;
    }

    @Override
    public String getSourcePath()
    {
        return (element != null) ? element.getFullPath() : "";
    }

    @Override
    public String getParentPath()
    {
        // Returns null for every instance, including those that hold an element.
        return null;
    }

    @Override
    public String getStorageTypeName()
    {
        return (element != null) ? element.getStorageName() : super.getStorageTypeName();
    }

    // compares sortName first, then the inherited ordering
    public int compareKey(SharePointAttribute chAttr)
    {
        // The identity shortcut returns 0 without comparing any fields.
        if (this == chAttr)
        {
            return 0;
        }

        int compareResult = 0;
        // A null sortName sorts before any non-null one, so "b" against null gives 1. Two null
        // names leave the result at zero, and the comparison falls through.
        if (sortName != null && chAttr.sortName != null)
        {
            compareResult = sortName.compareTo(chAttr.sortName);
        }
        else if (sortName == null && chAttr.sortName != null)
        {
            compareResult = -1;
        }
        else if (sortName != null && chAttr.sortName == null)
        {
            compareResult = 1;
        }

        if (compareResult != 0)
        {
            return compareResult;
        }

        // Reached when both names are equal or both are null.
        return super.compareItem(chAttr);
    }

    //start from here implements Row and Comparable

    @Override
    public FileAttribute copyFileAttribute()
    {
        return duplicate();
    }

    @Override
    public Row copy()
    {
        return duplicate();
    }

    @Override
    public int compareTo(Object object)
    {
        // An argument that is not a SharePointAttribute makes the cast throw ClassCastException.
        return compareKey(((SharePointAttribute)object));
    }

}
