/*
 * A node identifier packed into one int: the low five bits hold a type and the remaining bits hold
 * an index. The int constructor splits a raw value, getValue joins the parts again, and write
 * emits that joined value. Static constants name well-known nodes. getDisplayName maps known
 * values to labels and renders any other value in hex, always followed by the type decoded from
 * the low bits.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.sharepoint.NidType;

import com.ixdaria.afc.microsoft.pst.PSTVariableByteArray;

public class Nid extends NodeReferencingObjectEntry
{
    public static final Nid messageStore = new Nid(0x00000021);
    public static final Nid nameToIdMap = new Nid(0x00000061);
    public static final Nid rootFolder = new Nid(0x00000122);
    public static final Nid searchManagementQueue = new Nid(0x000001E1);
    public static final Nid searchActivityList = new Nid(0x00000201);
    public static final Nid hierarchyTableTemplate = new Nid(0x0000060D);
    public static final Nid contentsTableTemplate = new Nid(0x0000060E);
    public static final Nid assocContentsTableTemplate = new Nid(0x0000060F);
    public static final Nid searchContentsTableTemplate = new Nid(0x00000610);
    public static final Nid recipientTable = new Nid(0x00000692);
    public static final Nid attachmentTable = new Nid(0x00000671);
    public static final Nid spamSearchFolder = new Nid(0x00002223);   // NID_SPAM_SEARCH_FOLDER

    private NidType nidType;
    private int nidIndex;

    public Nid(int value)
    {
        // The mask (1 << 5) - 1 = 31 keeps the low five bits. For rootFolder, 0x122 & 31 = 2 is
        // the type id and 0x122 >> 5 = 9 is the index.
        this.nidType = NidType.getInstance(value & ((1 << 5) - 1));

        // The shift is signed, so a value with the top bit set gives a negative index. Shifting
        // back in getValue still restores the original upper bits.
        this.nidIndex = value >> 5;
    }

    /**
     * The index is not range-checked; getValue shifts out any index bits above the lowest 27.
     */
    public Nid(NidType nidType, int nidIndex)
    {
        this.nidType = nidType;

        this.nidIndex = nidIndex;
    }

    public NidType getNidType()
    {
        return this.nidType;
    }

    public int getNidIndex()
    {
        return this.nidIndex;
    }

    public int getValue()
    {
        // This reverses the int constructor. For the example above, 9 << 5 = 288, and 288 | 2 =
        // 290, which is 0x122.
        return (this.nidIndex << 5) | this.nidType.getId();
    }

    public void write(PSTVariableByteArray buffer)
    {
        buffer.write(getValue());
    }

    /**
     * A fixed size, matching the single int value that write emits.
     */
    public long getEntrySize()
    {
        return 4;
    }

    public String getDisplayName()
    {
        return getDisplayName(getValue());
    }

    /**
     * Static so that callers holding only a raw int, such as MessagingNid, can label it.
     * MessagingNid checks its own two values first, so 0x8022 gets its label there instead of the
     * one in this table.
     */
    public static String getDisplayName(int value)
    {
        String name = null;

        switch (value)
        {
            case 0x00000021:
                name = "NID_MESSAGE_STORE";
                break;
            case 0x00000061:
                name = "NID_NAME_TO_ID_MAP";
                break;
            case 0x000000A1:
                name = "NID_NORMAL_FOLDER_TEMPLATE";
                break;
            case 0x000000C1:
                name = "NID_SEARCH_FOLDER_TEMPLATE";
                break;
            case 0x00000122:
                name = "NID_ROOT_FOLDER";
                break;
            case 0x000001E1:
                name = "NID_SEARCH_MANAGEMENT_QUEUE";
                break;
            case 0x00000201:
                name = "NID_SEARCH_ACTIVITY_LIST";
                break;
            case 0x0000060D:
                name = "NID_HIERARCHY_TABLE_TEMPLATE";
                break;
            case 0x0000060E:
                name = "NID_CONTENTS_TABLE_TEMPLATE";
                break;
            case 0x0000060F:
                name = "NID_ASSOC_CONTENTS_TABLE_TEMPLATE";
                break;
            case 0x00000610:
                name = "NID_SEARCH_CONTENTS_TABLE_TEMPLATE";
                break;
            case 0x00000671:
                name = "NID_ATTACHMENT_TABLE";
                break;
            case 0x00000692:
                name = "NID_RECIPIENT_TABLE";
                break;
            case 0x00002223:
                name = "NID_SPAM_SEARCH_FOLDER";
                break;
            case 0x00008022:
                name = "NID_IPM_SUBTREE";
                break;
            case 0x00008042:
                name = "NID_SEARCH_FOLDER_OBJECTS";
                break;
            case 0x00008062:
                name = "NID_DELETED_ITEMS";
                break;
            default:
                // Integer.toHexString prints lowercase digits without padding, and a negative
                // value prints as its two's-complement bits. For example, 0x1234 gives "Unknown
                // NID 0x1234".
                name = "Unknown NID 0x" + Integer.toHexString(value);
                break;
        }

        // The type suffix is appended in every case, including unknown values.
        return name + " (type:" + NidType.getInstance(value & ((1 << 5) - 1)) + ")";
    }
}
