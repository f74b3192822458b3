/*
 * Holds one export entry by name, with a location, a mailbox attribute and an Exchange item
 * attached later through setters. The mailbox must be set before buildQuery can run or isResolved
 * can report true, and releaseBuffer clears both mailbox and item.
 */
package com.ixdaria.sharepoint;

public class ExchangeEntry extends ExportItem implements ExchangeConstants2
{
    private int refCount = 0;

    private String name;
    private ObsPath location;
    private ExchangeAttribute mailbox;
    private ExchangeItem item;

    public ExchangeEntry(String name)
    {
        this.name = name;
    }

    public ItemQuery buildQuery()
    {
        // Matches items whose OriginalItemId property equals the mailbox lookup ID's unique ID; a
        // null mailbox throws NullPointerException here.
        PropertyCondition propertyCollection = new PropertyCondition(originalItemIdProperty, mailbox.getLookupId().getUniqueId());

        return new ItemQuery(mailbox.getLookupId(), propertyCollection);
    }
    

    public String getName()
    {
        return name;
    }


    public ObsPath getLocation()
    {
        return location;
    }


    public void setLocation(ObsPath location)
    {
        this.location = location;
    }


    public ExchangeAttribute getMailbox()
    {
        return mailbox;
    }


    public void setMailbox(ExchangeAttribute mailbox)
    {
        this.mailbox = mailbox;
    }


    public boolean isResolved()
    {
        // Both checks are needed: a mailbox that is set but whose item EwsManager cannot find
        // still counts as unresolved.
        return mailbox != null && EwsManager.getItem(mailbox.getItem()) != null;
    }


    @Override
    public void incrementRetryCount()
    {
        this.refCount++;
    }


    public ExchangeItem getItem()
    {
        return item;
    }


    public void setItem(ExchangeItem item)
    {
        this.item = item;
    }


    @Override
    public void releaseBuffer()
    {
        super.releaseBuffer();

        // After this, isResolved returns false and buildQuery fails until setMailbox is called
        // again.
        this.item = null;
        this.mailbox = null;
    }
    
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof ExchangeEntry)
        {
            return ((ExchangeEntry)obj).getExtra().equals(getExtra());
        }
        
        return false;
    }
}
