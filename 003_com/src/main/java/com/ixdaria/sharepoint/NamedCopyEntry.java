package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * A subtype of <code>ExchangeAttribute</code> that has an associated remote name.
 */
public class NamedCopyEntry extends ExchangeAttribute
{
    /**
     * The remote name
     * null if not used
     */
    private String remoteName2;
    
    /**
     * Constructor for default
     */
    public NamedCopyEntry()
    {
        //empty construct
    }

    /**
     * Constructor using base ExchangeAttribute
     */
    public NamedCopyEntry(ExchangeAttribute item)
    {
        super(item);
    }

    /**
     * Constructor using given ExchangeAttribute plus remote name
     */
    private NamedCopyEntry(ExchangeAttribute item, String remoteName)
    {
        super(item);
        setRemoteName(remoteName);
    }

    /**
     * Create a copy of this item that keeps the remote name
     */
    public NamedCopyEntry copyWithName()
    {
        NamedCopyEntry copy = new NamedCopyEntry(this, remoteName2);
        return copy;
    }

    /**
     * Set the remote name
     * @param remoteName remote name
     */
    public void setRemoteName(String remoteName)
    {
        remoteName2 = remoteName;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof NamedCopyEntry)) return false;
        
        NamedCopyEntry item = (NamedCopyEntry) object;
        
        if (!StringUtil.isEqual(getItemId(), item.getItemId())) return false;
        
        return true;        
    }

    @Override
    public ExchangeAttribute copyAttribute()
    {
        return copyWithName();
    }

    @Override
    public FileAttribute copy2()
    {
        return copyWithName();
    }

    @Override
    public Row copy()
    {
        return copyWithName();
    }
}
