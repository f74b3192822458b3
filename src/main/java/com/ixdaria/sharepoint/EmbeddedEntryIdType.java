/*
 * Embedded entry id kinds with integer codes, plus a reverse lookup from code to constant.
 */
package com.ixdaria.sharepoint;

public enum EmbeddedEntryIdType
{
    OneOffEntryId(0x00), ContactObject(0x03), PersonalDistributionListObject(0x04), MailUserGAL(0x05), DistributionListGAL(0x06);

    EmbeddedEntryIdType(int value)
    {
        this.value = value;
    }

    private int value;

    public int getValue()
    {
        return value;
    }

    /**
     * Searches all constants in order; an unknown code such as 1 or 2 throws instead of returning
     * null.
     */
    public static EmbeddedEntryIdType fromValue(int type)
    {
        for (EmbeddedEntryIdType embeddedEntryIdType : getAll())
        {
            if (embeddedEntryIdType.value == type)
            {
                return embeddedEntryIdType;
            }
        }

        throw new RuntimeException("[EmbeddedEntryIdType] Invalid embedded entry type id type value. ");
    }

    public static EmbeddedEntryIdType[] getAll()
    {
        // Returns a fresh array on each call, so callers cannot change the shared constant list.
        return values().clone();
    }
}
