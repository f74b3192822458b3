package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import java.io.UnsupportedEncodingException;

/**
 * Attribute of a Dropbox file or folder that also holds its full path. The serialized form is the
 * base fields followed by the path string.
 */
public class DropboxFileAttribute
extends FileAttribute
{
    private String path;

    public DropboxFileAttribute()
    {
        super();
    }

    public DropboxFileAttribute(FileMetadata aFileMetadata, boolean aIsGZipped, boolean aDecrypted)
    {
        this(aFileMetadata, -1, null, null, aIsGZipped, aDecrypted);
    }

    public DropboxFileAttribute(FileMetadata aFileMetadata, int aAEFileType, IBptree$IKey ObjectID, RowID RowID, boolean aIsGZipped, boolean aDecrypted)
    {
        super(aFileMetadata.getName(), FileSystemObjectType.FILE, aFileMetadata.getServerModified().getTime(), aFileMetadata.getSize(), aAEFileType, ObjectID, RowID, aIsGZipped, aDecrypted);

        // The path is Dropbox's lower-cased path, so getFullPath returns it in lower case, not
        // display case.
        path = aFileMetadata.getPathLower();
    }

    public DropboxFileAttribute(FileMetadata aFileMetadata)
    {
        this(aFileMetadata, false, false);
    }

    public DropboxFileAttribute(String aFullPath, String aZipName, FileAttribute aFileAttribute)
    {
        super(aZipName, aFileAttribute);

        path = aFullPath;
    }

    public DropboxFileAttribute(String aFullPath, FileAttribute aFileAttribute)
    {
        this(aFullPath, aFileAttribute.getName(), aFileAttribute);
    }

    public DropboxFileAttribute(DropboxFileAttribute aDropboxFileAttribute)
    {
        this(aDropboxFileAttribute.path, aDropboxFileAttribute);
        displayName = aDropboxFileAttribute.displayName;
        linkTarget = aDropboxFileAttribute.linkTarget;
    }

    public DropboxFileAttribute(FolderMetadata aFolderMetadata, int aAEFileType, IBptree$IKey ObjectID, RowID RowID, boolean aIsGZipped, boolean aDecrypted)
    {
        // Folders have no modified time or size, so both are passed as -1.
        super(aFolderMetadata.getName(), FileSystemObjectType.DIRECTORY, -1, -1, aAEFileType, ObjectID, RowID, aIsGZipped, aDecrypted);

        path = aFolderMetadata.getPathLower();
    }

    public DropboxFileAttribute(FolderMetadata aFolderMetadata)
    {
        this(aFolderMetadata, -1, null, null, false, false);
    }

    /**
     * An entry the team listings make up (a team member, a team or shared folder): the name is also
     * its path, it has no modified time.
     */
    public DropboxFileAttribute(String aPath, FileSystemObjectType aType, long aSize)
    {
        super(aPath, aType, -1, aSize, 0);

        path = aPath;
    }

    public String getFullPath()
    {
        return path;
    }

    /** The name shown for the entry (a team member's or shared folder's display name), null for none. */
    protected String displayName;

    /** The name with Dropbox's case (the metadata name) unless a display name is set; the path is kept lower case. */
    public String getDisplayName()
    {
        return displayName != null ? displayName : getName();
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /** Target of a shared-folder link (link type 113); none of the constructors here records one, DropboxManager sets it. */
    protected String linkTarget;

    public String getLinkTarget()
    {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget)
    {
        this.linkTarget = linkTarget;
    }

    /** The engine listing's name of the path: Dropbox's lower-cased path (the listing may rebuild it from the listed folder and the name). */
    public String getPathLower()
    {
        return path;
    }

    public void setPathLower(String pathLower)
    {
        this.path = pathLower;
    }

    /** A shared item's members as the JSON DropboxManager builds; none for an item not shared. */
    protected String permissions;

    public String getPermissions()
    {
        return permissions;
    }

    public void setPermissions(String permissions)
    {
        this.permissions = permissions;
    }

    @Override
    public int parseBytes(byte[] aData, int aOffset, int aLen)
    {
        int lRet;
        try
        {
            lRet = super.parseBytes(aData, aOffset, aLen);
            StringBuffer lStrBuf = new StringBuffer(1024);
            // Reads on from the offset the base class returned. The field order must match
            // write(): base fields first, then the path.
            lRet = StringUtil.parseString(aData, lRet, true, "UTF8", lStrBuf);
            path = lStrBuf.toString();
            return lRet;
        } catch (UnsupportedEncodingException e)
        {
            // UTF8 is a standard Java charset, so this should never happen.
            throw new RuntimeException("[DropboxFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
    }

    @Override
    public int write(ByteStream aWriter)
    {
        super.write(aWriter);
        aWriter.writeString(path);
        // Returns the writer's total length, which includes anything written before this call.
        return aWriter.getLength();
    }

    @Override
    public DropboxFileAttribute copy()
    {
        return new DropboxFileAttribute(this);
    }
}
