/*
 * Quota item for one Exchange mailbox user. The id is URL-encoded when set and decoded when read
 * back, so user DNs with reserved characters keep their form, and copies are rebuilt from
 * toString().
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obx.core.profile.QuotaItem;

class MailboxUserQuotaItem extends QuotaItem
{
    protected MailboxUserQuotaItem(String id)
    {
        super(id);
    }
    
    protected MailboxUserQuotaItem(String id, String name, String backupJob)
    {
        super(id, name, backupJob);
    }
    
    @Override
    public String getDecodedId()
    {
        // Decodes on top of whatever the superclass decoding returns, undoing the encoding that
        // setEncodedId applies.
        return UrlEncoder.decode(super.getDecodedId());
    }
    
    @Override
    public void setEncodedId(String id)
    {
        super.setEncodedId(UrlEncoder.encode(id));
    }

    @Override
    public String getType()
    {
        return "Mailbox User";
    }

    public MailboxUserQuotaItem copyItem()
    {
        return new MailboxUserQuotaItem(toString());
    }

    @Override
    public QuotaItem duplicate()
    {
        return copyItem();
    }
}
