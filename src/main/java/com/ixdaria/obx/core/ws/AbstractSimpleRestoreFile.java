/*
 * Holds a fixed snapshot of a restore entry's attributes: directory flag, names, backup job
 * identifiers, type, paths, size text and last-modified value. It writes them to a compact JSON
 * object keyed by one- or two-letter tags. The self-referencing type parameter lets a subclass
 * keep its parent as its own type, so getParentRestoreFile returns the subclass without a cast.
 * All attributes are set once in the constructor; only the parent reference stays mutable, so a
 * subclass can attach a parent later. toString delegates to toJSONObject, so both show the same
 * fields.
 */
package com.ixdaria.obx.core.ws;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;

import org.json.JSONObject;

public class AbstractSimpleRestoreFile<T extends AbstractSimpleRestoreFile<T>> implements FileItemBase<T>, IEntity {
    /**
     * The first four keys are public so code outside the hierarchy can read them; the rest are
     * protected for subclasses that build their own JSON reader.
     */
    public static final String TAG_FULL_PATH = "fp";
    public static final String TAG_BACKUP_JOB = "bj";
    public static final String TAG_IN_BACKUP_JOB = "ij";
    public static final String TAG_TYPE = "t";

    protected static final String TAG_DIR = "d";
    protected static final String TAG_DISPLAY_NAME = "dn";
    protected static final String TAG_NAME = "n";
    protected static final String TAG_FULL_BACKUP_JOB = "fj";
    protected static final String TAG_TYPE_CODE = "tc";
    protected static final String TAG_EXT_TYPE = "et";
    protected static final String TAG_FILE_SIZE = "fs";
    protected static final String TAG_LAST_MODIFIED = "lm";
    protected static final String TAG_VIRTUAL_PATH = "vp";
    protected static final String TAG_TARGET_PATH = "tp";
    protected static final String TAG_PARENT = "p";

    protected final boolean bDir;
    protected final String sDisplayName;
    protected final String sName;
    protected final String sBackupJob;
    protected final String sInBackupJob;
    protected final String sFullBackupJob;
    protected final byte byTypeCode;
    protected final String sType;
    protected final String sFullPath;
    protected final String sExtType;
    /**
     * Size is kept as the original text; getActualOrgFileSizeLong parses it again on each call.
     */
    protected final String sActualOrgFileSize;
    /**
     * Either epoch milliseconds or a yyyyMMddHHmmssSSS number; a negative value means unknown, as
     * getDateLastModified shows.
     */
    protected final long lLongLastModified;
    protected final String sVirtualPath;
    protected final String sFileSystemObjectTargetPath;
    /**
     * Not final so a subclass can set the parent after construction, as
     * SimpleRestoreFile.setParent does; null for an entry with no parent object.
     */
    protected T parent;

    /**
     * Stores every argument as given, with no null checks or validation.
     */
    public AbstractSimpleRestoreFile(T parent, boolean bDir, String sDisplayName, String sName, String sBackupJob, String sInBackupJob, String sFullBackupJob,
                                     byte byTypeCode, String sType, String sFullPath, String sExtType, String sActualOrgFileSize, long lLongLastModified,
                                     String sVirtualPath, String sFileSystemObjectTargetPath) {
        this.parent = parent;
        this.bDir = bDir;
        this.sDisplayName = sDisplayName;
        this.sName = sName;
        this.sBackupJob = sBackupJob;
        this.sInBackupJob = sInBackupJob;
        this.sFullBackupJob = sFullBackupJob;

        this.byTypeCode = byTypeCode;
        this.sType = sType;

        this.sFullPath = sFullPath;
        this.sExtType = sExtType;
        this.sActualOrgFileSize = sActualOrgFileSize;

        this.lLongLastModified = lLongLastModified;

        this.sVirtualPath = sVirtualPath;
        this.sFileSystemObjectTargetPath = sFileSystemObjectTargetPath;
    }

    @Override
    public boolean isDir() {
        return bDir;
    }

    public boolean isFile() {
        // Defined as the negation of the directory flag, so every entry is exactly one of file or
        // directory.
        return !bDir;
    }

    @Override
    public String getDisplayName() {
        return sDisplayName;
    }

    @Override
    public String getName() {
        return sName;
    }

    @Override
    public String getBackupJob() {
        return sBackupJob;
    }

    @Override
    public String getInBackupJob() {
        return sInBackupJob;
    }

    @Override
    public String getFullBackupJob() {
        return sFullBackupJob;
    }

    @Override
    public byte getTypeCode() {
        return byTypeCode;
    }

    @Override
    public String getType() {
        return sType;
    }

    @Override
    public String getFullPath() {
        return sFullPath;
    }

    @Override
    public String getExtType() {
        return sExtType;
    }

    @Override
    public String getActualOrgFileSize() {
        return sActualOrgFileSize;
    }

    public long getActualOrgFileSizeLong() {
        // Null or empty text yields 0; otherwise the text is parsed as a decimal long, so "4096"
        // gives 4096 and a non-numeric string throws NumberFormatException.
        return sActualOrgFileSize != null && !sActualOrgFileSize.isEmpty() ? Long.parseLong(sActualOrgFileSize) : 0;
    }

    @Override
    public long getLongLastModified() {
        return lLongLastModified;
    }

    public Date getDateLastModified() {
        long lLongLastModified = getLongLastModified();
        // A negative value, such as the -1 used for placeholder entries, means no date is
        // returned.
        if (lLongLastModified < 0) {
            return null;
        } else {
            // Values this large are a yyyyMMddHHmmssSSS timestamp rather than epoch milliseconds
            if (lLongLastModified > 19700000000000000L) {
                return DateUtil.parseDate(Long.toString(lLongLastModified), "yyyyMMddHHmmssSSS");
            } else {
                // Below the threshold the value is read as epoch milliseconds, so 0 is the epoch
                // itself and 86400000 is one day later.
                return new Date(lLongLastModified);
            }
        }
    }

    @Override
    public String getVirtualPath() {
        return sVirtualPath;
    }

    @Override
    public String getFileSystemObjectTargetPath() {
        return sFileSystemObjectTargetPath;
    }

    public String getFileSystemObjectTargetCanonicalPath() {
        // Returns the stored target path unchanged; no canonicalisation is done.
        return sFileSystemObjectTargetPath;
    }

    @Override
    public T getParentRestoreFile() {
        return parent;
    }

    public String getParent() {
        // Derives the parent path text from the full path through RestoreFile.getParent,
        // independent of the parent object held in the field.
        return RestoreFile.getParent(sFullPath);
    }

    /**
     * Writes every stored attribute except the parent reference; subclasses extend the returned
     * object, as SimpleRestoreFile does for the parent.
     */
    public JSONObject toJSONObject() {
        JSONObject exJSONObject = new JSONObject();

        // The flag becomes 1 or 0, the form SimpleRestoreFile.getInstance reads back with optInt >
        // 0.
        exJSONObject.put(TAG_DIR, bDir ? 1 : 0);
        exJSONObject.put(TAG_DISPLAY_NAME, sDisplayName);
        exJSONObject.put(TAG_NAME, sName);
        exJSONObject.put(TAG_BACKUP_JOB, sBackupJob);
        exJSONObject.put(TAG_IN_BACKUP_JOB, sInBackupJob);
        exJSONObject.put(TAG_FULL_BACKUP_JOB, sFullBackupJob);
        exJSONObject.put(TAG_TYPE_CODE, byTypeCode);
        exJSONObject.put(TAG_TYPE, sType);

        exJSONObject.put(TAG_FULL_PATH, sFullPath);
        exJSONObject.put(TAG_EXT_TYPE, sExtType);
        exJSONObject.put(TAG_FILE_SIZE, sActualOrgFileSize);

        // The raw long is written, so the timestamp keeps whichever form it was stored in, epoch
        // or packed digits.
        exJSONObject.put(TAG_LAST_MODIFIED, lLongLastModified);
        exJSONObject.put(TAG_VIRTUAL_PATH, sVirtualPath);
        exJSONObject.put(TAG_TARGET_PATH, sFileSystemObjectTargetPath);

        return exJSONObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
