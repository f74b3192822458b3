/*
 * Object kinds with fixed integer codes: 0 to 6 in sequence, then container, template, one-off
 * user and search at 0x100 and above.
 */
package com.ixdaria.sharepoint;

public enum ObjectType
{
    LocalMailUser(0), DistributionList(1), BulletinBoardOrPublicFolder(2), AutomatedMailbox(3), OrganizationalMailbox(4), PrivateDistributionList(5),
    RemoteMailUser(6), Container(0x100), Template(0x101), OneOffUser(0x102), Search(0x200);

    private ObjectType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;
}
