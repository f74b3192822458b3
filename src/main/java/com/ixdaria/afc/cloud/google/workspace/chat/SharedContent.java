/*
 * Holds one item shared in a chat, either Drive data or other shared media, as a sortable,
 * persisted table row. Rows order first by bDriveData, with false before true, then by name. The
 * SortKeys annotation and compareContent both use this order. createEmpty and createSentinel make
 * name-only rows that mark the low and high end of one group.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = {"bDriveData", "sName"},
          orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class SharedContent implements ChatAttributeSource, WorkspaceResourceTypes, TableRow
{
    @PersistedField
    private boolean bDriveData;
    @PersistedField
    private String sName;
    @PersistedField
    private String sContentName;
    @PersistedField
    private String sContentType;
    @PersistedField
    private long lSharedTime;
    @PersistedField
    private String sSharedBy;
    @PersistedField
    private String sTargetPath;

    protected SharedContent()
    {
    }

    private SharedContent(boolean bDriveData, String sName)
    {
        this.bDriveData = bDriveData;
        this.sName = sName;
    }

    private SharedContent(boolean bDriveData, String sName, String sContentName, String sContentType, long lSharedTime, String sSharedBy)
    {
        this.bDriveData = bDriveData;
        this.sName = sName;
        this.sContentName = sContentName;
        this.sContentType = sContentType;
        this.lSharedTime = lSharedTime;
        this.sSharedBy = sSharedBy;
    }

    protected static SharedContent createDrive(String sName, String sContentName, String sContentType, long lSharedTime, String sSharedBy)
    {
        return new SharedContent(true, sName, sContentName, sContentType, lSharedTime, sSharedBy);
    }

    protected static SharedContent createFile(String sName, String sContentName, String sContentType, long lSharedTime, String sSharedBy, String sTargetPath, String sFileIds)
    {
        return new SharedContent(false, sName, sContentName, sContentType, lSharedTime, sSharedBy);
    }

    protected static SharedContent createEmpty(boolean bDriveData)
    {
        // An empty name compares below every non-empty name in string order, so this row can sit
        // before all real rows of its group.
        return new SharedContent(bDriveData, "");
    }

    // name sorts after any real name
    protected static SharedContent createSentinel(boolean bDriveData)
    {
        return new SharedContent(bDriveData, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
    }

    public boolean isDriveData()
    {
        return bDriveData;
    }

    public String getName()
    {
        return sName;
    }

    public String getContentName()
    {
        return sContentName;
    }

    public String getContentType()
    {
        return sContentType;
    }

    public long getSharedTime()
    {
        return lSharedTime;
    }

    public String getSharedBy()
    {
        return sSharedBy;
    }

    public int compareContent(SharedContent sc)
    {
        if (sc == null)
        {
            // A null argument orders this row after it, returning 1.
            return 1;
        }
        // Boolean.compare puts false before true, so non-Drive rows come before Drive rows; names
        // are compared only within the same flag.
        int result = Boolean.compare(this.bDriveData, sc.bDriveData);
        if (result == 0)
        {
            result = StringUtil.compareTo(this.sName, sc.sName);
        }
        return result;
    }

    @Override
    public int compareTo(Object obj)
    {
        // Any argument that is not a SharedContent throws ClassCastException; null passes the cast
        // and reaches the null branch of compareContent.
        return compareContent((SharedContent)obj);
    }
}
