/*
 * One entry in a Drive listing, in one of three kinds. A file or folder is shown either as a
 * directory named by its id or as its metadata JSON file. A file can also have a fixed "revisions"
 * folder. A revision can be a folder, a revision.json file or a content file. Each constructor
 * funnels into the protected one, which sets the inherited fields and the Drive ids, JSON text,
 * checksum and MIME type. The File or Revision object is kept when at hand, and otherwise getFile
 * and getRevision parse it from json on first use and cache it.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

public class DriveNode extends ResourceItem implements IdentifiableItem
{
    private String fileId;

    private String parentId;
    
    private String shortcutTargetId;
    
    private String json;
    
    private String md5Checksum;
    
    private String mimeType;
    
    private File file = null;
    
    private Revision revision = null;
    
    public DriveNode()
    {
    }

    protected DriveNode(String itemName, EntryKind itemType, long lastModifiedUtc, long itemSize, String virtualPath, String renamedName, String fileId, String parentId, String json, String md5Checksum, String mimeType)
    {
        super(itemName, itemType, lastModifiedUtc, itemSize, -1, virtualPath, renamedName);
        this.fileId = fileId;
        this.parentId = parentId;
        this.json = json;
        this.md5Checksum = md5Checksum;
        this.mimeType = mimeType;
    }
    
    public DriveNode(File file, boolean isDirectory)
    {
        // A directory entry takes the file id as its name and the Drive name as its label. A
        // metadata entry uses the metadata file name for both and takes as its size the UTF-8
        // length of the File's JSON text. A directory without a reported size gets -1.
        this(isDirectory ? file.getId() : GoogleDriveUtil.getMetadataFileName(file),
            isDirectory ? EntryKind.DIRECTORY : EntryKind.FILE,
            GoogleDriveUtil.toMillis(file.getModifiedTime()),
            isDirectory ? (file.getSize() == null ? -1 : file.getSize()) : GoogleDriveUtil.getUtf8Length(file.toString()),
            isDirectory ? file.getName() : GoogleDriveUtil.getMetadataFileName(file),
            computeItemType(file, isDirectory),
            file.getId(),
            GoogleDriveUtil.getParentFileId(file),
            file.toString(),
            file.getMd5Checksum(),
            file.getMimeType());

        // Shortcuts are marked as links and keep the id of the file they point to.
        if (GoogleDriveUtil.isShortcut(file))
        {
            super.isLink = true;
            
            this.shortcutTargetId = file.getShortcutDetails().getTargetId();
        }
        
        // Keeping the File spares getFile a parse of json.
        this.file = file;
    }
    
    public DriveNode(String fileId, String revisionsFolderName)
    {
        // The revisions folder carries no time or size (-1), and its second argument is stored as
        // parentId.
        this("revisions", // itemName
            EntryKind.DIRECTORY, // itemType,
            -1, // lastModifiedUtc 
            -1, // itemSize,
            "revisions", // virtualPath
            "DRIVE_REVISIONS", // renamedName
            fileId, // fileId
            revisionsFolderName, // parentId
            null, // json
            null, // md5Checksum
            null); // mimeType
    }
    
    public DriveNode(Revision revision, String revisionsFolderName, boolean isContent, boolean isDirectory)
    {
        // isDirectory wins over isContent: a directory is named by the revision id, content is
        // named "content", and otherwise the name is "revision.json". Only non-content entries
        // keep JSON text, and only content or directory entries keep the MD5.
        this(isDirectory ? revision.getId() : isContent ? "content" : "revision.json",
            isDirectory ? EntryKind.DIRECTORY : EntryKind.FILE,
            GoogleDriveUtil.toMillis(revision.getModifiedTime()),
            computeRevisionSize(revision, isContent, isDirectory),
            isDirectory ? revision.getId() : isContent ? "content" : "revision.json",
            isDirectory ? "DRIVE_REVISION" : isContent ? "DRIVE_REVISION_CONTENT" : "DRIVE_REVISION_JSON",
            revision.getId(),
            revisionsFolderName,
            isContent ? null : revision.toString(),
            isContent || isDirectory ? revision.getMd5Checksum() : null,
            revision.getMimeType());

        // Content entries drop the Revision, so getRevision on them would parse json, which is
        // null for content.
        this.revision = isContent ? null : revision;
    }
    
    public DriveNode(DriveNode another)
    {
        // The copy is rebuilt from the inherited fields through the main constructor, and the
        // cached File and Revision are then carried over, so the copy need not re-parse json.
        this(another.name,
            another.type,
            another.lastModified,
            another.size,
            another.label,
            another.pathKey,
            another.fileId,
            another.parentId,
            another.json,
            another.md5Checksum,
            another.mimeType);
        
        this.file = another.file;
        this.revision = another.revision;
        
        super.isLink = another.isLink;
        // A target id set on a non-link entry is not copied.
        if (another.isLink)
        {
            this.shortcutTargetId = another.shortcutTargetId;
        }
    }
    
    private static long computeRevisionSize(Revision revision, boolean isContent, boolean isDirectory)
    {
        // Directory and content entries use the revision's reported size, or -1 when it is absent.
        // A JSON entry uses the UTF-8 length of the revision's text.
        return (isDirectory || isContent) ? //
            (revision.getSize() == null ? -1 : revision.getSize()) : //
            GoogleDriveUtil.getUtf8Length(revision.toString());
    }

    /**
     * The result fills the renamedName slot. For example, a folder gives DRIVE_FOLDER as a
     * directory and DRIVE_FOLDER_JSON as metadata, and any type other than folder or shortcut
     * gives the DRIVE_FILE forms.
     */
    private static String computeItemType(File file, boolean isDirectory)
    {
        String type = GoogleDriveUtil.getFileType(file);
        if ("folder".equals(type))
        {
            return isDirectory ? "DRIVE_FOLDER" : "DRIVE_FOLDER_JSON";
        }
        if ("shortcut".equals(type))
        {
            return isDirectory ? "DRIVE_SHORTCUT" : "DRIVE_SHORTCUT_JSON";
        }
        else
        {
            return isDirectory ? "DRIVE_FILE" : "DRIVE_FILE_JSON";
        }
    }
    
    @Override
    public String getFileId()
    {
        return this.fileId;
    }

    @Override
    public String getParentId()
    {
        return parentId;
    }

    public int compareItems(DriveNode rhs)
    {
        // A null rhs returns -1, so this entry sorts before null.
        return (rhs == null ? -1 : super.compareItems(rhs));
    }

    /**
     * @return the shortcutTargetId
     */
    public String getShortcutTargetId()
    {
        return shortcutTargetId;
    }

    /**
     * @param shortcutTargetId the shortcutTargetId to set
     */
    public void setShortcutTargetId(String shortcutTargetId)
    {
        this.shortcutTargetId = shortcutTargetId;
    }

    /**
     * @return the json
     */
    public String getJson()
    {
        return json;
    }

    /**
     * @return the file, parsed from the json when not yet available
     */
    public File getFile()
    {
        // json is parsed only once, and later calls reuse the parsed File.
        if (this.file == null)
        {
            this.file = GoogleDriveUtil.parseFile(this.json);
        }
        
        return this.file;
    }
    
    /**
     * @return the revision, parsed from the json when not yet available
     */
    public Revision getRevision()
    {
        if (this.revision == null)
        {
            this.revision = GoogleDriveUtil.getRevision(this.json);
        }
        
        return this.revision;
    }

    /**
     * @return the mimeType
     */
    public String getMimeType()
    {
        return mimeType;
    }

    public DriveNode copy5()
    {
        return new DriveNode(this);
    }

    @Override
    public ResourceItem copy()
    {
        return copy5();
    }

    @Override
    public FileAttributes copyAttributes()
    {
        return copy5();
    }

    @Override
    public Object cloneAsObject()
    {
        return copy5();
    }

    @Override
    public int compareItems(FileAttributes rhs)
    {
        // A non-DriveNode argument throws ClassCastException.
        return compareItems((DriveNode) rhs);
    }

    @Override
    public int compareTo(Object rhs)
    {
        return compareItems((DriveNode) rhs);
    }
}
