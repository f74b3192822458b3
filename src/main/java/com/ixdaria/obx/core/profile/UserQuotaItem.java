/*
 * A QuotaItem for one user, of type "User". Copies are made by building a new item from this
 * item's toString text through the string constructor, so a copy holds only what that text
 * carries.
 */
package com.ixdaria.obx.core.profile;

public class UserQuotaItem extends QuotaItem
{
    protected UserQuotaItem(String itemInfo)
    {
        super(itemInfo);
    }

    protected UserQuotaItem(String id, String name, String jobName)
    {
        super(id, name, jobName);
    }

    @Override
    public String getType()
    {
        return "User";
    }

    public UserQuotaItem copyItem()
    {
        return new UserQuotaItem(this.toString());
    }

    @Override
    public QuotaItem duplicate()
    {
        return copyItem();
    }
}
