/*
 * A file attribute built from an AbstractSharePointItem. At construction it copies the name,
 * remote name, owner and sizes from the item, and it keeps the item for subject and URL lookups.
 * Sorting uses sortKey, which starts as the item's parent path: a null key comes before any
 * non-null one, and a tie falls back to the parent class's comparison. copy, cloneValue and
 * copyAttribute each return a new instance that shares the same element.
 */
package com.ixdaria.sharepoint;

public class SharePointAttribute
extends AbstractAttribute
implements NamePair2, SharePointConstants2
{
    private AbstractSharePointItem element = null;

    protected String sortKey;

    public SharePointAttribute()
    {}

    /**
     * Shared copy path: the new instance refers to the same element object, and sortKey is copied
     * as well.
     */
    private SharePointAttribute(SharePointAttribute attribute, AbstractSharePointItem element)
    {
        super(attribute);

        this.element = element;
        this.sortKey = attribute.sortKey;
    }

    protected SharePointAttribute(SharePointAttribute attribute)
    {
        this(attribute, attribute.getElement());
    }

    public SharePointAttribute copyAttribute()
    {
        return new SharePointAttribute(this);
    }

    /**
     * A null element is accepted: the names and owner become null, both sizes -1 and sortKey null.
     */
    public SharePointAttribute(AbstractSharePointItem element)
    {
        super((element != null ? element.getName() : null),
              (element != null ? element.getRemoteName() : null),
              null,
              (element != null ? element.getOwner() : null));

        setSize(element != null ? element.getSize() : -1);
        setDeclaredSize(element != null ? element.getDeclaredSize() : -1);

        this.element = element;
        this.sortKey = element != null ? element.getParentPath() : null;
    }

    public AbstractSharePointItem getElement()
    {
        return element;
    }

    public void setSortKey(String key)
    {
        sortKey = key;
    }

    public String getFirst()
    {
        // Returns an empty string rather than null when there is no element.
        return element != null ? element.getSubject() : "";
    }

    public String getSecond()
    {
        return null;
    }

    public String getUrl()
    {
        return element != null ? element.getUniqueName() : super.getUrl();
    }

    public int compareAttribute(SharePointAttribute a)
    {
        if (this == a)
        {
            return 0;
        }

        int c = 0;

        // Example: "a/b" against "a/c" gives a negative result; null against "a/b" gives -1, so
        // entries without a key sort first; two null keys fall through to the parent comparison.
        if (sortKey != null && a.sortKey != null)
        {
            c = sortKey.compareTo(a.sortKey);
        }
        else if (sortKey == null && a.sortKey != null)
        {
            c = -1;
        }
        else if (sortKey != null && a.sortKey == null)
        {
            c = 1;
        }

        if (c != 0)
        {
            return c;
        }

        return super.compareAttribute(a);
    }

// AbstractAttribute Implementations
//--------------------------------------------------------------------------------------------------------------------

    public int compare(RemoteFile e)
    {
        // The argument must be a SharePointAttribute, or the cast throws ClassCastException.
        return compareAttribute((SharePointAttribute)e);
    }

    public RemoteFile copy()
    {
        return copyAttribute();
    }
// --------------------------------------------------------------------------------------------------------------------

    public Object cloneValue()
    {
        return copyAttribute();
    }
// --------------------------------------------------------------------------------------------------------------------

// Comparable Implementations
//--------------------------------------------------------------------------------------------------------------------

    public int compareTo(Object o)
    {
        return compareAttribute((SharePointAttribute)o);
    }
// --------------------------------------------------------------------------------------------------------------------
}
