/*
 * An attribute variant whose identity and order come only from changeKey. For a SharePointListItem
 * the key is its reference key; for any other element it is the lower-cased remote path. Every
 * compare, copy and clone entry point is redirected to the change-key versions, so sortKey and the
 * parent's ordering are ignored.
 */
package com.ixdaria.sharepoint;

public class SharePointChangeAttribute
extends SharePointAttribute
{
    protected String changeKey;

    public SharePointChangeAttribute()
    {}

    protected SharePointChangeAttribute(SharePointChangeAttribute a)
    {
        super(a);

        changeKey = a.changeKey;
    }

    public SharePointChangeAttribute(AbstractSharePointItem element)
    {
        super(element);

        // The parent constructor accepts null, so this check runs after it; a null element still
        // fails here with a RuntimeException.
        if (element == null)
        {
            throw new RuntimeException("[SharePointChangeAttribute] SharePointElement is required");
        }

        if (element instanceof SharePointListItem)
        {
            ListItemReference reference = ((SharePointListItem)element).getReference();
            changeKey = reference != null ? reference.getKey() : null;
        }
        else
        {
            // Lower-casing makes paths that differ only in case compare equal, e.g. "/Sites/A" and
            // "/sites/a".
            changeKey = element.getRemotePath().toLowerCase();
        }
    }

    public SharePointChangeAttribute copyChangeAttribute()
    {
        return new SharePointChangeAttribute(this);
    }

    public int compareChangeAttribute(SharePointChangeAttribute sca)
    {
        if (this == sca)
        {
            return 0;
        }

        // This attribute sorts before a null argument.
        if (sca == null)
        {
            return -1;
        }

        int c = 0;

        // A null key orders first; equal keys return 0 without falling back to the parent
        // comparison.
        if (changeKey != null && sca.changeKey != null)
        {
            c = changeKey.compareTo(sca.changeKey);
        }
        else if (changeKey == null && sca.changeKey != null)
        {
            c = -1;
        }
        else if (changeKey != null && sca.changeKey == null)
        {
            c = 1;
        }

        if (c != 0)
        {
            return c;
        }

        return 0;
    }

    public int compareAttribute(SharePointAttribute a)
    {
        // The cast requires the other side to be a SharePointChangeAttribute; a plain
        // SharePointAttribute throws ClassCastException.
        return compareChangeAttribute((SharePointChangeAttribute)a);
    }

    public SharePointAttribute copyAttribute()
    {
        return copyChangeAttribute();
    }


// AbstractAttribute Implementations
//--------------------------------------------------------------------------------------------------------------------

    public int compare(RemoteFile e)
    {
        return compareChangeAttribute((SharePointChangeAttribute)e);
    }

    public RemoteFile copy()
    {
        return copyChangeAttribute();
    }

// --------------------------------------------------------------------------------------------------------------------

    public Object cloneValue()
    {
        return copyChangeAttribute();
    }
// --------------------------------------------------------------------------------------------------------------------

// Comparable Implementations
//--------------------------------------------------------------------------------------------------------------------

    public int compareTo(Object o)
    {
        return compareChangeAttribute((SharePointChangeAttribute)o);
    }
// --------------------------------------------------------------------------------------------------------------------

}
