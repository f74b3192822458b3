/*
 * Variant of SharePointAttribute that sorts only by a lower-cased key. For a
 * SharePointChangeElement the key is the header value of the change source; for any other element
 * it is the element name in lower case. Copies keep the key. Every copy method routes to
 * copyChange and every comparison to compareChange, so the inherited sortName ordering is never
 * consulted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class SharePointChangeAttribute extends SharePointAttribute
{
    protected String lowerCaseName;

    public SharePointChangeAttribute() {}

    protected SharePointChangeAttribute(SharePointChangeAttribute chAttr)
    {
        super(chAttr);
        lowerCaseName = chAttr.lowerCaseName;
    }

    public SharePointChangeAttribute(SharePointElement elm)
    {
        // The super constructor runs before the null check. A null element is first turned into an
        // attribute with null fields, and then this constructor throws.
        super(elm);

        if (elm == null)
        {
            throw new RuntimeException("[SharePointChangeAttribute] SharePointElement is required");
        }
        else if (elm instanceof SharePointChangeElement)
        {
            AclEntry ae = ((SharePointChangeElement)elm).getChangeSource();
            // A change element without a source gets a null key, which sorts before any non-null
            // key.
            lowerCaseName = (ae != null) ? ae.toHeaderValue() : null;
        }
        else
        {
            // Lower-cases using the default locale.
            lowerCaseName = elm.getName().toLowerCase();
        }
    }

    public SharePointChangeAttribute copyChange()
    {
        return new SharePointChangeAttribute(this);
    }

    // compares lowerCaseName only
    public int compareChange(SharePointChangeAttribute chAttr)
    {
        if (this == chAttr)
        {
            return 0;
        }
        if (chAttr == null)
        {
            // A null argument returns -1, so this attribute sorts first.
            return -1;
        }

        int compareResult = 0;
        if (lowerCaseName != null && chAttr.lowerCaseName != null)
        {
            // For example, "a" against "b" gives a negative value. Two null keys leave the result
            // at 0.
            compareResult = lowerCaseName.compareTo(chAttr.lowerCaseName);
        }
        else if (lowerCaseName == null && chAttr.lowerCaseName != null)
        {
            compareResult = -1;
        }
        else if (lowerCaseName != null && chAttr.lowerCaseName == null)
        {
            compareResult = 1;
        }

        if (compareResult != 0)
        {
            return compareResult;
        }
        else return 0;
    }

    @Override
    public int compareKey(SharePointAttribute chAttr)
    {
        // The argument must be a SharePointChangeAttribute, or the cast throws ClassCastException.
        return compareChange(((SharePointChangeAttribute)chAttr));
    }

    @Override
    public SharePointAttribute duplicate()
    {
        return copyChange();
    }

    //start from here implements Row and Comparable
    @Override
    public FileAttribute copyFileAttribute()
    {
        return copyChange();
    }

    @Override
    public Row copy()
    {
        return copyChange();
    }

    @Override
    public int compareTo(Object object)
    {
        return compareChange(((SharePointChangeAttribute)object));
    }
}
