/*
 * Extends the shared restore-file snapshot with a canonical path and mail details. It adapts the
 * snapshot to the metadata and filter interfaces by mapping their methods onto the stored fields.
 * Instances come from a RestoreFile copy, from JSON through getInstance, or from a bare path. JSON
 * conversion is recursive: toJSONObject nests each ancestor under the parent key, and
 * getInstance(JSONObject) rebuilds the chain from those nested objects.
 */
package com.ixdaria.obx.core.ws;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.ani.util.IBackupFilterable;

import org.json.JSONObject;

/**
 * Restore file that can be rebuilt from JSON or copied from a RestoreFile. Several BackupFileMetadata
 * operations are not supported and throw.
 */
public class SimpleRestoreFile extends AbstractSimpleRestoreFile<SimpleRestoreFile> implements BackupFileMetadata, IBackupFilterable {
    protected static final String TAG_CANONICAL_PATH = "cp";
    protected static final String TAG_MAIL_INFO = "mi";

    protected final String sCanonicalPath;

    protected MailInfo exMailInfo;

    public SimpleRestoreFile(String sFullPath) {
        // Placeholder for a bare path: it is marked as a directory, with type code 0 and
        // last-modified -1, so getDateLastModified returns null; every other string is empty.
        this(null, true, "", "", "", "", "", (byte) 0, "", sFullPath, "", "", -1, "", "", "");
    }

    public SimpleRestoreFile(SimpleRestoreFile parent, boolean bDir, String sDisplayName, String sName, String sBackupJob, String sInBackupJob,
                             String sFullBackupJob, byte byTypeCode, String sType, String sFullPath, String sExtType, String sActualOrgFileSize,
                             long lLongLastModified, String sVirtualPath, String sFileSystemObjectTargetPath, String sCanonicalPath) {
        // Supplies an empty MailInfo so the mail getters return empty strings without needing
        // their lazy replacement.
        this(parent, bDir, sDisplayName, sName, sBackupJob, sInBackupJob, sFullBackupJob, byTypeCode, sType, sFullPath, sExtType, sActualOrgFileSize,
             lLongLastModified, sVirtualPath, sFileSystemObjectTargetPath, sCanonicalPath, new MailInfo());
    }

    public SimpleRestoreFile(SimpleRestoreFile parent, boolean bDir, String sDisplayName, String sName, String sBackupJob, String sInBackupJob,
                             String sFullBackupJob, byte byTypeCode, String sType, String sFullPath, String sExtType, String sActualOrgFileSize,
                             long lLongLastModified, String sVirtualPath, String sFileSystemObjectTargetPath, String sCanonicalPath, MailInfo exMailInfo) {
        super(parent, bDir, sDisplayName, sName, sBackupJob, sInBackupJob, sFullBackupJob, byTypeCode, sType, sFullPath, sExtType, sActualOrgFileSize,
              lLongLastModified, sVirtualPath, sFileSystemObjectTargetPath);

        this.sCanonicalPath = sCanonicalPath;

        // May be null, for example from getInstance(JSONObject) when the mail key is absent; the
        // mail getters cover that case.
        this.exMailInfo = exMailInfo;
    }

    /**
     * Get the encoded backup job
     *
     * @return the backup job
     */
    @Override
    public long getLongBackupJob() {
        // The result depends wholly on BackupFile.encodeBackupJob applied to the stored job
        // string.
        return BackupFile.encodeBackupJob(getBackupJob());
    }

    @Override
    public long getOriginalFileSize() {
        // Empty or missing size text gives 0 here.
        return getActualOrgFileSizeLong();
    }

    /**
     * Get the encoded in-backup job
     *
     * @return the in-backup job
     */
    public long getLongInBackupJob() {
        return BackupFile.encodeBackupJob(getInBackupJob());
    }

    @Override
    public String getIndexLink() {
        // Code holding this type through BackupFileMetadata must not call this method or the other
        // unsupported ones below; each throws a RuntimeException that names the method.
        throw new RuntimeException("[SimpleRestoreFile] getIndexLink is not supported.");
    }

    /**
     * Whether it is a directory
     *
     * @return true if it's a directory
     */
    @Override
    public boolean isDirectory() {
        return isDir();
    }

    @Override
    public boolean isIFDv3() {
        throw new RuntimeException("[SimpleRestoreFile] isIFDv3 is not supported.");
    }

    @Override
    public String getFilePermission() {
        throw new RuntimeException("[SimpleRestoreFile] getFilePermission is not supported.");
    }

    @Override
    public String getMailID() {
        // The first mail getter called on a null mail object installs an empty one, so later calls
        // to any mail getter reuse it and return empty strings.
        if (exMailInfo == null) {
            exMailInfo = new MailInfo();
        }

        return exMailInfo.mailId;
    }

    @Override
    public String getMailClass() {
        if (exMailInfo == null) {
            exMailInfo = new MailInfo();
        }

        return exMailInfo.mailClass;
    }

    @Override
    public String getMailFrom() {
        if (exMailInfo == null) {
            exMailInfo = new MailInfo();
        }

        return exMailInfo.mailFrom;
    }

    @Override
    public String getMailTo() {
        if (exMailInfo == null) {
            exMailInfo = new MailInfo();
        }

        return exMailInfo.mailTo;
    }

    @Override
    public String getMailReceivedDate() {
        if (exMailInfo == null) {
            exMailInfo = new MailInfo();
        }

        return exMailInfo.mailReceivedDate;
    }

    public byte getFileSystemObjectType() {
        throw new RuntimeException("[SimpleRestoreFile] getFileSystemObjectType is not supported.");
    }

    public String getSiteID() {
        throw new RuntimeException("[SimpleRestoreFile] getSiteID is not supported.");
    }

    @Override
    public String getListID() {
        throw new RuntimeException("[SimpleRestoreFile] getListID is not supported.");
    }

    @Override
    public String getItemID() {
        throw new RuntimeException("[SimpleRestoreFile] getItemID is not supported.");
    }

    @Override
    public long size() {
        // Same value as getOriginalFileSize: the parsed size text, or 0.
        return getOriginalFileSize();
    }

    @Override
    public long lastModified() {
        return getLongLastModified();
    }

    @Override
    public String getPath() {
        return getFullPath();
    }

    @Override
    public String getCanonicalPath() {
        return sCanonicalPath;
    }

    public void setParent(SimpleRestoreFile parent) {
        // Replaces the parent after construction; getInstance(SimpleRestoreFile, JSONObject)
        // relies on this.
        this.parent = parent;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject exJSONObject = super.toJSONObject();

        // Each ancestor is written through this same override, so a chain of three entries yields
        // objects nested two levels deep under the parent key. The canonical path and mail info
        // are not added here.
        if (parent != null) {
            exJSONObject.put(TAG_PARENT, parent.toJSONObject());
        }

        return exJSONObject;
    }

    /**
     * A non-null explicit parent replaces any parent rebuilt from the JSON; a null one keeps the
     * JSON's parent.
     */
    public static SimpleRestoreFile getInstance(SimpleRestoreFile exParentRestoreFile, JSONObject exJSONObject) {
        SimpleRestoreFile exRestoreFile = getInstance(exJSONObject);

        if (exParentRestoreFile != null) exRestoreFile.setParent(exParentRestoreFile);

        return exRestoreFile;
    }

    public static SimpleRestoreFile getInstance(JSONObject exJSONObject) {
        // Recursion stops at the first object without a parent key; each nested object becomes the
        // parent of the object that encloses it.
        JSONObject exJSONObjectParent = exJSONObject.optJSONObject(TAG_PARENT);
        SimpleRestoreFile exParentRestoreFile = null;

        if (exJSONObjectParent != null) {
            exParentRestoreFile = SimpleRestoreFile.getInstance(exJSONObjectParent);
        }

        // Missing keys fall back to defaults: directory false, type code 0, strings empty, and
        // last-modified 0, which getDateLastModified reads as the epoch rather than null. The type
        // code is narrowed to a byte, so 300 becomes 44.
        return new SimpleRestoreFile(exParentRestoreFile, exJSONObject.optInt(TAG_DIR) > 0, exJSONObject.optString(TAG_DISPLAY_NAME),
                                     exJSONObject.optString(TAG_NAME), exJSONObject.optString(TAG_BACKUP_JOB), exJSONObject.optString(TAG_IN_BACKUP_JOB),
                                     exJSONObject.optString(TAG_FULL_BACKUP_JOB), (byte) exJSONObject.optInt(TAG_TYPE_CODE),
                                     exJSONObject.optString(TAG_TYPE), exJSONObject.optString(TAG_FULL_PATH),
                                     exJSONObject.optString(TAG_EXT_TYPE), exJSONObject.optString(TAG_FILE_SIZE),
                                     exJSONObject.optLong(TAG_LAST_MODIFIED), exJSONObject.optString(TAG_VIRTUAL_PATH),
                                     exJSONObject.optString(TAG_TARGET_PATH), exJSONObject.optString(TAG_CANONICAL_PATH),
                                     MailInfo.getInstance(exJSONObject.optJSONObject(TAG_MAIL_INFO)));
    }

    public static SimpleRestoreFile getInstance(RestoreFile exRestoreFile) {
        // The parent is not copied, so the result has none until setParent is called; mail details
        // come from MailInfo.getInstance, and a null source yields null.
        return exRestoreFile == null ? null : new SimpleRestoreFile(null, exRestoreFile.isDir(), exRestoreFile.getDisplayName(), exRestoreFile.getName(),
                                                                    exRestoreFile.getBackupJob(), exRestoreFile.getInBackupJob(), exRestoreFile.getFullBackupJob(),
                                                                    exRestoreFile.getTypeCode(), exRestoreFile.getType(), exRestoreFile.getFullPath(),
                                                                    exRestoreFile.getExtType(), exRestoreFile.getActualOrgFileSize(),
                                                                    exRestoreFile.getLongLastModified(), exRestoreFile.getVirtualPath(),
                                                                    exRestoreFile.getFileSystemObjectTargetPath(), exRestoreFile.getCanonicalPath(),
                                                                    MailInfo.getInstance(exRestoreFile));
    }
}
