package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.dropbox.core.DbxEntry;

import java.io.UnsupportedEncodingException;

/**
 * File attribute of a Dropbox entry, carrying the Dropbox full path of the object.
 */
public class DropboxFileAttribute extends FileAttribute
{
    /**
     * Dropbox path of the object; it is written after the base attribute fields in the binary
     * form.
     */
    private String fullPath;

    /**
     * Default constructor
     */
    public DropboxFileAttribute()
    {
        super();
    }

    /**
     * A size or time of -1, and null keys, are what the shorter constructors pass when there is no
     * compression or encryption.
     */
    public DropboxFileAttribute(DbxEntry.File dbxFile, int compressMode, IBptree$IKey encryptKey, RowID encryptId,
    boolean readZipName, boolean readEncryptedName)
    {
        super(dbxFile.name, FileSystemObjectType.FILE, dbxFile.lastModified.getTime(), dbxFile.numBytes, compressMode, encryptKey,
        encryptId, readZipName, readEncryptedName);
        this.fullPath = dbxFile.path;
    }

    public DropboxFileAttribute(DbxEntry.File dbxFile, boolean readZipName, boolean readEncryptedName)
    {
        this(dbxFile, -1, null, null, readZipName, readEncryptedName);
    }

    public DropboxFileAttribute(DbxEntry.File dbxFile)
    {
        this(dbxFile, -1, null, null, false, false);
    }

    /**
     * Construct an instance of DropboxFileAttribute from a FileAttribute instance.
     *
     * @param fullPath The Dropbox specific full path of the object.
     * @param basename The basename of the file, with extension, but without the path.
     * @param attr FileAttribute instance for reference.
     */
    public DropboxFileAttribute(String fullPath, String basename, FileAttribute attr)
    {
        super(basename, attr);
        this.fullPath = fullPath;
    }

    /**
     * Construct an instance of DropboxFileAttribute from a FileAttribute instance.
     *
     * @param fullPath The Dropbox specific full path of the object.
     * @param attr FileAttribute instance for reference.
     */
    public DropboxFileAttribute(String fullPath, FileAttribute attr)
    {
        this(fullPath, attr.getName(), attr);
    }

    /**
     * Construct an instance of DropboxFileAttribute from a DropboxFileAttribute instance.
     *
     * @param attr FileAttribute instance for reference.
     */
    public DropboxFileAttribute(DropboxFileAttribute attr)
    {
        this(attr.fullPath, attr);
    }

    public DropboxFileAttribute(DbxEntry.Folder dbxFolder, int compressMode, IBptree$IKey encryptKey, RowID encryptId,
    boolean readZipName, boolean readEncryptedName)
    {
        // Folders carry -1 for both modification time and size, since Dropbox folder entries have
        // neither.
        super(dbxFolder.name, FileSystemObjectType.DIRECTORY, -1, -1, compressMode, encryptKey, encryptId,
        readZipName, readEncryptedName);
        this.fullPath = dbxFolder.path;
    }

    public DropboxFileAttribute(DbxEntry.Folder dbxFolder)
    {
        this(dbxFolder, -1, null, null, false, false);
    }

    public String getFullPath()
    {
        return fullPath;
    }

    /**
     * Parse the specified byte array from the position p.
     *
     * @param b [in] the byte array to be parsed.
     * @param p [in] the starting position for run time parsing.
     * @return Returns the position after the end of this object.
     * @throws RuntimeException if UTF8 is not supported.
     */
    @Override
    public int parseBytes(byte[] b, int p, int maxlen)
    {
        try
        {
            // Must read the same fields in the same order as write: the base fields first, then
            // fullPath as a UTF-8 string.
            p = super.parseBytes(b, p, maxlen);
            StringBuffer sb = new StringBuffer(1024);
            p = StringUtil.readString(b, p, true, "UTF8", sb);
            fullPath = sb.toString();
            return p;

        }
        catch(UnsupportedEncodingException uee)
        {
            // Every Java platform supports UTF-8, so this is only reached if the runtime is
            // broken.
            throw new RuntimeException(
                "[DropboxFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", uee);
        }
    }

    /**
     * Write the object data to the BinaryStream in its binary format
     * @param out [in] the BinaryStream to be written
     * @return Returns the position after the end of this object in out.
     */
    @Override
    public int write(BinaryStream out)
    {
        // Order must match parseBytes; the base fields come first, then fullPath.
        super.write(out);
        out.writeString(fullPath);
        return out.getPosition();
    }

    @Override
    public DropboxFileAttribute copy()
    {
        return new DropboxFileAttribute(this);
    }
}
