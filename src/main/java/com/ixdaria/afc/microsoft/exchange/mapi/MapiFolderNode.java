/*
 * Folder entry that adds a binary entry id and a numeric folder type, and derives a standard IPF
 * content class from that type when no more specific class is set.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class MapiFolderNode extends MapiNamedEntry
{
    private SizedBinaryValue entryId;
    private long folderType;


    public MapiFolderNode(String sSeqNo, String sParent, String sFlag, String sPath,
                          boolean isDir, SizedBinaryValue entryId, long folderType,
                          String sDisplayName)
    {
        // sPath goes into the subject slot and sParent into path. summary, extra and note start
        // empty.
        super(
            sSeqNo, sParent, sFlag, isDir, sPath, sDisplayName, "", "", ""
        );

        this.entryId = entryId;
        this.folderType = folderType;
    }

    public SizedBinaryValue getEntryId()
    {
        return entryId;
    }

    @Override
    public String getDescription()
    {
        return entryId.toString();
    }

    @Override
    public String getContentClass()
    {
        // Only an empty class, or one starting with IPF.Note, is replaced. For example,
        // "IPF.Note.Custom" with folderType 3 gives "IPF.SentItems". A type outside 0 to 6 keeps
        // the stored class, and the cast means only the low 32 bits of the type are used.
        if ("".equals(contentClass) || contentClass.startsWith("IPF.Note"))
        {
            switch ((int) folderType)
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
            }
        }

        return contentClass;
    }
}
