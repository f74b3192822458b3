/*
 * Adds a binary MAPI entry ID and a numeric extend type to a user node. getEntryID reports the
 * binary ID as text. getType maps the extend type onto a specific mail folder class when the
 * stored type is blank or starts with IPF.Note.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;

public class MAPINodes$MAPIMessageNode extends MAPINodes$MAPIUserNode
{
    private SizedBinaryValue ptEntryID;
    private long extendType;
    
    public MAPINodes$MAPIMessageNode(String sServerName, String sPath, String sType, String sDir, boolean extendType, SizedBinaryValue ptEntryID, long parExtendType, String sDisplayName)
    {
        super(sServerName, sPath, sType, extendType, sDir, sDisplayName, "", "", "");
        this.ptEntryID = ptEntryID;
        // The boolean extendType goes to the parent constructor; only the long parExtendType is
        // kept here for getType.
        this.extendType = parExtendType;
    }
    
    public SizedBinaryValue getPtEntryID()
    {
        return ptEntryID;
    }
    
    public void setPtEntryID(SizedBinaryValue ptEntryID)
    {
        this.ptEntryID = ptEntryID;
    }
    
    @Override
    public String getEntryID()
    {
        return ptEntryID.toString();
    }
    
    public void setEntryID(String sEntryID)
    {
        ptEntryID = new SizedBinaryValue(sEntryID);
    }
    
    @Override
    public String getType()
    {
        if("".equals(path) || path.startsWith("IPF.Note"))
        {
            // The long is narrowed to int before the switch. For example, path "" with extend type
            // 3 returns "IPF.SentItems", while path "IPF.Note" with extend type 9 hits default and
            // returns "IPF.Note" unchanged.
            switch((int)extendType)
            {
            case 0:
                return "IPF.Note";
            case 1:
                return "IPF.Inbox";
            case 2:
                return "IPF.Outbox";
            case 3:
                return "IPF.SentItems";
            case 4:
                return "IPF.DeletedItems";
            case 5:
                return "IPF.JunkEmail";
            case 6:
                return "IPF.Drafts";
            default:
                break;
            }
        }
        return path;
    }
}
