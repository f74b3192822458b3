/*
 * Member kinds with integer codes and a reverse lookup from code to constant.
 */
package com.ixdaria.sharepoint;

public enum MemberType
{
    /**
     * OneOffEntryId and ContactBusinessFax share code 0, so fromValue(0) returns OneOffEntryId,
     * the one declared first.
     */
    OneOffEntryId(0x00), NonContact(0x03), ContactBusinessFax(0x00), ContactHomeFax(0x01), ContactPrimaryFax(0x02),
    ContactEmail1(0x04), ContactEmail2(0x05), ContactEmail3(0x06);

    MemberType(int value)
    {
        this.value = value;
    }

    /**
     * Unknown codes, such as 7, throw.
     */
    public static MemberType fromValue(int type)
    {
        for (MemberType memberType : getAll())
        {
            if (memberType.value == type)
            {
                return memberType;
            }
        }

        throw new RuntimeException("[MemberType.getInstance] Invalid member type value. ");
    }

    public static MemberType[] getAll()
    {
        return values().clone();
    }

    public int getValue()
    {
        return value;
    }

    private int value;
}
