package com.ixdaria.obx.cxp.cpf.policy.userSettings;

/**
 * File type of an advertisement's substance. Its name is the file extension
 * the uploaded file must carry (EditAdvertisement compares it ignoring case).
 */
public enum Advertisement$Type
{
    GIF,
    SWF;

    public String getName()
    {
        return this.name().toLowerCase();
    }

    public static Advertisement$Type getValue(String name)
    {
        for (Advertisement$Type t : Advertisement$Type.values())
        {
            if (t.getName().equals(name))
            {
                return t;
            }
        }
        return null;
    }
}
