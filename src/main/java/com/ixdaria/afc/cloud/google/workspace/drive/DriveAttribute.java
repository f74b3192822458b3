/*
 * Describes one Google Drive entry as a GwsFileAttribute within a file tree. An entry can be a
 * file's data node, its JSON metadata file, a document entry, a revisions folder, or, per
 * revision, a folder plus a content or JSON file. Each constructor derives the name, type, size
 * and extType from a Drive File or Revision, and all of them funnel into the protected
 * eleven-argument constructor. The annotated fields hold the ids, checksum, MIME type and the
 * source object's JSON. The File and Revision fields are unannotated caches that getFile and
 * getRevision rebuild from that JSON when null.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.FileIdentifiable;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.util.List;

public class DriveAttribute extends GwsFileAttribute<DriveAttribute> implements FileIdentifiable, NonRetryableErrors
{
    @PersistedField
    private String sFileId;

    @PersistedField
    private String sParentFileId;

    @PersistedField
    private String sJsonContent;

    @PersistedField
    private String sMd5Checksum;

    @PersistedField
    private String sMimeType;

    @PersistedField
    private List<String> liDelegateUsers;

    /**
     * Stays null unless a constructor or setFile fills it; otherwise getFile parses it from
     * sJsonContent on first use.
     */
    private File file = null;
    private Revision revision = null;

    public DriveAttribute() { super(); }

    public DriveAttribute(String name, FileSystemObjectType fsoType, long lastModified)
    {
        super(name, fsoType, lastModified);
    }

    protected DriveAttribute(String name, FileSystemObjectType fsoType, long lastModified, long size, String displayName, String extType, String fileId, String parentFileId, String jsonContent, String md5Checksum, String mimeType)
    {
        // The superclass takes the common values and the five Drive-specific ones are stored here.
        // liDelegateUsers, file and revision stay null.
        super(name, fsoType, lastModified, size, -1, displayName, extType);
        sFileId = fileId;
        sParentFileId = parentFileId;
        sJsonContent = jsonContent;
        sMd5Checksum = md5Checksum;
        sMimeType = mimeType;
    }

    public DriveAttribute(File file, boolean isData)
    {
        // With isData, the entry is a DIRECTORY named by the file id and sized by the File's size,
        // or 0 when that is absent. Otherwise it is a FILE named by the metadata file name and
        // sized as the UTF-8 length of the File's JSON. That JSON is stored as sJsonContent in
        // both cases.
        this(   isData ? file.getId() : DriveFileUtil.getMetadataFileName(file),
                isData ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                DriveFileUtil.toMillis(file.getModifiedTime()),
                isData ? (file.getSize() == null ? 0 : file.getSize()) : DriveFileUtil.getUtf8Length(file.toString()),
                isData ? file.getName() : DriveFileUtil.getMetadataFileName(file),
                fileExtType(file, isData),
                file.getId(),
                DriveFileUtil.getParentFileId(file),
                file.toString(),
                file.getMd5Checksum(),
                file.getMimeType());
        this.file = file;
    }

    /**
     * revisions folder, under each google drive file
     */
    public DriveAttribute(String parentFileId, String fileId)
    {
        // Uses a fixed name and extType, with -1 for time and size. No JSON, checksum or MIME type
        // is stored.
        this("revisions",
                FileSystemObjectType.DIRECTORY,
                -1,
                -1,
                "revisions",
                "DRIVE_REVISIONS",
                parentFileId,
                fileId,
                null,
                null,
                null);
    }

    /**
     * revision file under revisions folder
     *
     * @param isRevisionFolder false: creates the actual revision as file (content or json); true: creates the revision as folder id
     */
    public DriveAttribute(Revision revision, String parentFileId, boolean isData, boolean isRevisionFolder)
    {
        // With isRevisionFolder, the entry is a DIRECTORY named by the revision id. Otherwise it
        // is a FILE named "content" when isData is set, or "revision.json" when it is not. A
        // checksum is kept only for the folder and content cases.
        this(isRevisionFolder ? revision.getId() : (isData ? "content" : "revision.json"),
                isRevisionFolder ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                DriveFileUtil.toMillis(revision.getModifiedTime()),
                revisionSize(revision, isData, isRevisionFolder),
                isRevisionFolder ? revision.getId() : (isData ? "content" : "revision.json"),
                isRevisionFolder ? "DRIVE_REVISION" : (isData ? "DRIVE_REVISION_CONTENT" : "DRIVE_REVISION_JSON"),
                revision.getId(),
                parentFileId,
                revision.toString(),
                (isData || isRevisionFolder) ? revision.getMd5Checksum() : null,
                revision.getMimeType());
        // The Revision is cached only for non-data entries. A content entry reparses it from
        // sJsonContent when getRevision is first called.
        this.revision = isData ? null : revision;
    }

    /**
     * document entry of a google drive file
     */
    protected static DriveAttribute newDocument(File file)
    {
        // Named "document" and sized from the File, with no checksum stored. The File is cached
        // immediately.
        DriveAttribute dA = new DriveAttribute("document",
                FileSystemObjectType.FILE,
                DriveFileUtil.toMillis(file.getModifiedTime()),
                (file.getSize() == null ? 0 : file.getSize()),
                "document",
                "DRIVE_DOCUMENT",
                file.getId(),
                DriveFileUtil.getParentFileId(file),
                file.toString(),
                null,
                file.getMimeType());
        dA.file = file;
        return dA;
    }

    public DriveAttribute(DriveAttribute da)
    {
        // Copies the persisted values through the main constructor, then shares the delegate list
        // and the cached File and Revision by reference.
        this(da.name, da.fsoType, da.lastModified, da.size, da.sDisplayName, da.sExtType, da.sFileId, da.sParentFileId, da.sJsonContent, da.sMd5Checksum, da.sMimeType);
        this.liDelegateUsers = da.liDelegateUsers;
        this.file = da.file;
        this.revision = da.revision;
    }

    private static long revisionSize(Revision revision, boolean isData, boolean isRevisionFolder)
    {
        // The revision.json entry is sized by the UTF-8 length of its JSON text. Folder and
        // content entries use the revision's size, or 0 when it is null.
        if (!isRevisionFolder && !isData) return DriveFileUtil.getUtf8Length(revision.toString());
        Long size = revision.getSize();
        return size != null ? size : 0;
    }

    private static String fileExtType(File file, boolean isData)
    {
        // For example, a folder yields DRIVE_FOLDER for its data entry and DRIVE_FOLDER_JSON for
        // its metadata. Any type other than folder or shortcut falls through to DRIVE_FILE.
        String sFileType = DriveFileUtil.getFileType(file);

        if ("folder".equals(sFileType))
        {
            return isData ? "DRIVE_FOLDER" : "DRIVE_FOLDER_JSON";
        }
        else if ("shortcut".equals(sFileType))
        {
            return isData ? "DRIVE_SHORTCUT" : "DRIVE_SHORTCUT_JSON";
        }
        else
        {
            return isData ? "DRIVE_FILE" : "DRIVE_FILE_JSON";
        }
    }

    @Override public String getFileId() { return sFileId; }

    @Override public String getParentFileId() { return sParentFileId; }

    @Override public boolean isIdentical(DriveAttribute that)
    {
        // Two entries are identical only when their parent ids and file ids are equal under
        // StringUtil.isEqual, and only then do the superclass's checks run.
        if (this == that) return true;

        if (!StringUtil.isEqual(this.sParentFileId, that.sParentFileId)) return false;
        if (!StringUtil.isEqual(this.sFileId, that.sFileId)) return false;
        return super.isIdentical(that);
    }

    @Override
    public int compareTo(com.ixdaria.afc.cloud.FileAttribute fa)
    {
        // A null argument gives -1, which orders this entry before null.
        if (fa == null) return -1;
        return super.compareTo(fa);
    }

    public List<String> getDelegateUsers() { return liDelegateUsers; }

    public void setDelegateUsers(List<String> liDelegateUsers) { this.liDelegateUsers = liDelegateUsers; }

    public String getJsonContent() { return sJsonContent; }

    public String getsMd5Checksum() { return sMd5Checksum; }

    public File getFile()
    {
        if (file == null)
        {
            // Parses the stored JSON once and keeps the result for later calls.
            file = DriveFileUtil.parseFile(sJsonContent);
        }
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;
        // Keeps sJsonContent in step with the File so the persisted JSON matches it; passing null
        // clears both.
        this.sJsonContent = file != null ? file.toString() : null;
    }

    public Revision getRevision()
    {
        if (revision == null)
        {
            revision = DriveFileUtil.parseRevision(sJsonContent);
        }
        return revision;
    }

    public String getMimeType() { return sMimeType; }

    public void setMimeType(String sMimeType) { this.sMimeType = sMimeType; }

    @Override
    public DriveAttribute copy()
    {
        // Makes a shallow copy through the copy constructor.
        return new DriveAttribute(this);
    }
}
