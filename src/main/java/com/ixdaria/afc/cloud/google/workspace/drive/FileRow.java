/*
 * A sortable table row for a Drive File, ordered by parent id and then file id, matching its
 * @SortKeys and compareRow. It keeps the File's JSON and reparses it lazily. The static create
 * methods build key-only rows, including a lowest and a high bound for all children of one parent.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.drive.model.File;

@SortKeys(keys = {"sParentFileId", "sFileId"}, orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class FileRow implements TableRow
{
    @PersistedField
    private String sParentFileId;

    @PersistedField
    private String sFileId;

    @PersistedField
    private String sFileJson;

    private File file;

    public FileRow() {}

    public FileRow(File file)
    {
        // The parent id is taken from the File through DriveFileUtil.
        this(DriveFileUtil.getParentFileId(file), file);
    }

    public FileRow(String sParentFileId, File file)
    {
        this.sParentFileId = sParentFileId;
        this.sFileId = file.getId();
        this.sFileJson = file.toString();
        this.file = file;
    }

    // Builds a key-only row, so sFileJson and file stay null.
    private FileRow(String sParentFileId, String sFileId)
    {
        this.sParentFileId = sParentFileId;
        this.sFileId = sFileId;
    }

    public static FileRow create(String sParentFileId, String sFileId)
    {
        return new FileRow(sParentFileId, sFileId);
    }

    public static FileRow createMinimum(String sParentFileId)
    {
        // The empty file id sorts first among this parent's rows under a lexicographic order.
        return new FileRow(sParentFileId, "");
    }

    public static FileRow createUpperBound(String sParentFileId)
    {
        return new FileRow(sParentFileId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
    }

    public File getFile()
    {
        if (file == null)
        {
            file = DriveFileUtil.parseFile(sFileJson);
        }
        return file;
    }

    public int compareRow(FileRow r)
    {
        if (r == null) return 1;

        // A non-null parent id counts as greater than a null one, decided here before
        // StringUtil.compareTo runs. For example, parent "a" against null returns 1.
        if (this.sParentFileId != null && r.sParentFileId == null) return 1;

        int iResult = StringUtil.compareTo(this.sParentFileId, r.sParentFileId);
        if (iResult != 0) return iResult;

        // The same rule applies to the file id once the parent ids match.
        if (this.sFileId != null && r.sFileId == null) return 1;

        return StringUtil.compareTo(this.sFileId, r.sFileId);
    }

    @Override
    public int compareTo(Object o)
    {
        return compareRow((FileRow) o);
    }
}
