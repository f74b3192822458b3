/*
 * Holds the metadata of one Dropbox file or folder on top of AbstractFileEntry. The constructors
 * copy the name, size and modification time from the SDK's FileMetadata or FolderMetadata, and for
 * files they also keep a hex-decoded content hash. Each entry keeps the lower-case path beside a
 * normalized form of it, and that normalized form is what getName4 returns and what
 * compareAttributes orders by before the base comparison decides. readFrom and writeTo add the
 * lower-case path after the base fields, so both must keep the same order. copy, duplicate and
 * copyObject all build a new instance through the copy constructor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Hex;

/**
 * <p/>
 * Title: DropboxFileAttribute.java
 * <p/>
 * Description: to store meta-data of a DropboxStorage {@code File} or {@code Folder}.
 *
 */
public class DropboxFileAttribute extends AbstractFileEntry implements DropboxFileStorage
{
    private String pathLower;
    /**
     * Computed from pathLower by each constructor that takes metadata or a lower-case path;
     * setName replaces it directly, and getName4 reads it back.
     */
    private String parentPath = "";  // normalized form of pathLower
    /** display name; falls back to the path when not set */
    private String displayName = null;
    /**
     * No constructor sets this, so it stays null until setLevelParentPathLower is called.
     */
    private String levelParentPathLower = null;

    public DropboxFileAttribute()
    {
    }

    public DropboxFileAttribute(String path, FileType2 type, long size)
    {
        // Leaves pathLower unset, and parentPath keeps its empty-string default.
        super(path, type, size);
    }

    public DropboxFileAttribute(FileMetadata md, int permissions, Key2 key, RowId id, boolean isSymlink,
        boolean isReadonly)
    {
        // Files take the server-side modification time in epoch milliseconds; permissions, key and
        // id pass straight to the base entry.
        super(md.getName(), FileType2.FILE, md.getServerModified().getTime(), md.getSize(), permissions, key, id,
            isSymlink, isReadonly);

        pathLower = md.getPathLower();
        // Must follow the pathLower assignment, because the normalized value is computed from it.
        parentPath = normalize(pathLower);

        // Store the content hash
        String contentHash = md.getContentHash();
        // A null or empty hash leaves the base metadata field untouched.
        if (null != contentHash && !contentHash.isEmpty())
        {
            try
            {
                // Hex.decodeHex turns each two hex characters into one byte; if decoding throws,
                // the catch leaves metadata unset and construction still succeeds.
                this.metadata =
                    new ContentHash(HashType.DROPBOX_CONTENT_HASH, Hex.decodeHex(contentHash));
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }
    public DropboxFileAttribute(FileMetadata md, boolean isSymlink, boolean isReadonly)
    {
        // Used when no permissions, key or row id are known: permissions is -1, and key and id are
        // null.
        this(md, -1, null, null, isSymlink, isReadonly);
    }

    public DropboxFileAttribute(String pathLower, String name, RemoteFile rem)
    {
        super(name, rem);
        this.pathLower = pathLower;
        this.parentPath = normalize(pathLower);
    }

    public DropboxFileAttribute(String name, RemoteFile rem)
    {
        // The three-argument constructor's first parameter is pathLower, so this name becomes the
        // stored pathLower and rem's path becomes the base name.
        this(name, rem.getPath(), rem);
    }

    public DropboxFileAttribute(DropboxFileAttribute item)
    {
        // Goes through the (name, RemoteFile) constructor, so the copy keeps item's pathLower,
        // takes item's path as its base name and recomputes parentPath; displayName and
        // levelParentPathLower start null on the copy.
        this(item.pathLower, item);
    }

    public DropboxFileAttribute(FolderMetadata md, int type, Key2 key, RowId id, boolean isSymlink,
        boolean isReadonly)
    {
        // Folders have no modification time or size here, so both are -1; the int argument sits
        // where the file constructor passes permissions.
        super(md.getName(), FileType2.DIRECTORY, -1, -1, type, key, id, isSymlink, isReadonly);
        pathLower = md.getPathLower();
        parentPath = normalize(pathLower);
    }

    public DropboxFileAttribute(FolderMetadata md)
    {
        this(md, -1, null, null, false, false);
    }

    public String getPathLower()
    {
        return pathLower;
    }

    public void setPathLower(String pathLower)
    {
        this.pathLower = pathLower;
    }

    @Override
    public String getName4()
    {
        return parentPath;
    }

    @Override
    public void setName(String name)
    {
        this.parentPath = name;
    }

    public String getDisplayName()
    {
        // Null means unset: any non-null value, even an empty string, is returned instead of the
        // path.
        return displayName != null ? displayName : getPath();
    }

    public void setDisplayName2(String displayName)
    {
        this.displayName = displayName;
    }

    public String getLevelParentPathLower()
    {
        return levelParentPathLower;
    }

    public void setLevelParentPathLower(String levelParentPathLower)
    {
        this.levelParentPathLower = levelParentPathLower;
    }

    /**
     * UTILITY METHOD: For facilitating mapping by normalizing the path.
     * 
     * @param path Path to be normalized.
     * @return Normalized path.
     **/
    @Override
    public String normalize(String path)
    {
        // The path is passed through StringUtil.trimLeading with "/" before the base normalize.
        return super.normalize(StringUtil.trimLeading(path, "/"));
    }

    @Override
    public int readFrom(byte[] data, int index, int length)
    {
        try
        {
            // Base fields are read first, then pathLower as a UTF-8 string, mirroring writeTo; the
            // index parseString returns is handed back so the caller can continue reading from
            // there.
            index = super.readFrom(data, index, length);
            StringBuffer sb = new StringBuffer(1024);

            index = StringUtil.parseString(data, index, true, "UTF8", sb);
            pathLower = sb.toString();
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run.
            throw new RuntimeException("[DropboxFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
        return index;
    }

    @Override
    public int writeTo(DataWriter writer)
    {
        super.writeTo(writer);
        // Written after the base fields, the same order in which readFrom reads them.
        writer.writeString(pathLower);
        return writer.size();
    }

    public DropboxFileAttribute copy()
    {
        return new DropboxFileAttribute(this);
    }

    public int compareAttributes(DropboxFileAttribute ne)
    {
        int iResult = 0;
        // Nulls sort first: null against non-null gives -1, the reverse gives 1, and when both are
        // null or the strings are equal the base comparison decides. Example: a/b against a/c
        // returns a negative value from String.compareTo without reaching the base.
        if (parentPath != null && ne.getName4() != null)
        {
            iResult = parentPath.compareTo(ne.getName4());
        }
        else if (parentPath == null && ne.getName4() != null)
        {
            iResult = -1;
        }
        else if (parentPath != null && ne.getName4() == null)
        {
            iResult = 1;
        }
        if (iResult != 0)
        {
            return iResult;
        }
        iResult = super.compareAttributes(ne);
        return iResult;
    }

    @Override
    public int compareAttributes(RemoteFile e)
    {
        // Throws ClassCastException for any RemoteFile that is not a DropboxFileAttribute.
        return compareAttributes((DropboxFileAttribute) e);
    }

    @Override
    public RemoteFile duplicate()
    {
        return copy();
    }

    @Override
    public Object copyObject()
    {
        return copy();
    }

    @Override
    public int compareTo(Object e)
    {
        // Same cast as above: comparing against any other type throws ClassCastException.
        return compareAttributes((DropboxFileAttribute) e);
    }
}
