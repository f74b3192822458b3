/*
 * A sortable table row for one Drive file revision, ordered by file id and then revision id, as
 * both @SortKeys and compareRevision state. It stores the revision's modified time and JSON as
 * strings and reparses the Revision on demand. The static create methods build key-only rows,
 * including a lowest and a high bound for one file id.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.Revision;

@SortKeys(keys = {"sFileId", "sRevisionId"}, orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class FileRevision implements TableRow
{
    @PersistedField
    private String sFileId;

    @PersistedField
    private String sRevisionId;

    @PersistedField
    private String sModifiedTime;

    @PersistedField
    private String sRevisionJson;

    // An unannotated cache that getRevision refills from sRevisionJson.
    private Revision revision;

    private FileRevision() {}

    public FileRevision(String sFileId, String sRevisionId, Revision revision)
    {
        this.sFileId = sFileId;
        this.sRevisionId = sRevisionId;

        // A null revision leaves the time and JSON null, as in the key-only rows built by create,
        // createMinimum and createUpperBound.
        if (revision != null)
        {
            DateTime modifiedTime = revision.getModifiedTime();
            this.sModifiedTime = modifiedTime != null ? modifiedTime.toString() : null;
            this.sRevisionJson = revision.toString();
        }
        else
        {
            this.sModifiedTime = null;
            this.sRevisionJson = null;
        }
        this.revision = revision;
    }

    private FileRevision(String sFileId, String sRevisionId)
    {
        this(sFileId, sRevisionId, null);
    }

    public static FileRevision create(String sFileId, String sRevisionId)
    {
        return new FileRevision(sFileId, sRevisionId);
    }

    public static FileRevision createMinimum(String sFileId)
    {
        // An empty revision id is the smallest string under a lexicographic order, so this row
        // sorts at or before every row of the file.
        return new FileRevision(sFileId, "");
    }

    public static FileRevision createUpperBound(String sFileId)
    {
        // Every character has the highest UTF-16 value, so under a lexicographic order this row
        // sorts after the file's ordinary revision ids.
        return new FileRevision(sFileId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
    }

    public Revision getRevision()
    {
        if (revision == null)
        {
            revision = DriveFileUtil.parseRevision(sRevisionJson);
        }
        return revision;
    }

    public int compareRevision(FileRevision r)
    {
        // A non-null row sorts after null. Otherwise the file id decides and the revision id
        // breaks ties.
        if (r == null) return 1;

        int iResult = StringUtil.compareTo(this.sFileId, r.sFileId);
        if (iResult != 0) return iResult;

        return StringUtil.compareTo(this.sRevisionId, r.sRevisionId);
    }

    @Override
    public int compareTo(Object o)
    {
        return compareRevision((FileRevision) o);
    }
}
