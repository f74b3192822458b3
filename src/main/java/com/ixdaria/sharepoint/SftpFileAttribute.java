/*
 * Holds the attributes of one SFTP file or folder together with its path, built from JSch
 * SftpATTRS or copied from another FileAttribute. Only the path is kept here; name, type, time,
 * size and the remaining flags go to FileAttribute. parse2 and write extend the parent's
 * serialized form with the path as a trailing string.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.jcraft.jsch.SftpATTRS;

import java.io.UnsupportedEncodingException;

public class SftpFileAttribute extends FileAttribute
{
    private String path5;

    public SftpFileAttribute()
    {
    }

    public SftpFileAttribute(String path, String name, SftpATTRS attrs, int versionIndex, Key2 ownerKey, RowID rowId,
                    boolean knownExists, boolean knownNotExists)
    {
        // Directories get -1 for both time and size; for files the seconds from getMTime are
        // scaled in long arithmetic, so 1,700 s becomes 1,700,000 ms with no int overflow.
        super(name, attrs.isDir() ? FileType2.DIRECTORY : FileType2.FILE, attrs.isDir() ? -1L : attrs.getMTime() * 1000L,
                        attrs.isDir() ? -1L : attrs.getSize(), versionIndex, ownerKey, rowId, knownExists, knownNotExists);
        this.path5 = path;
    }

    public SftpFileAttribute(String sPathIn, String objectKeyIn, SftpATTRS storageAttributesIn, boolean bFilesIn,
                    boolean bRecursiveIn)
    {
        // The two booleans become the knownExists and knownNotExists flags, with version index -1
        // and a null owner key and row id.
        this(sPathIn, objectKeyIn, storageAttributesIn, -1, null, null, bFilesIn, bRecursiveIn);
    }

    public SftpFileAttribute(String pathIn, String objectKeyIn, SftpATTRS storageAttributesIn)
    {
        // Both known-existence flags start false.
        this(pathIn, objectKeyIn, storageAttributesIn, false, false);
    }

    public SftpFileAttribute(String path, String name, FileAttribute copyFrom)
    {
        super(name, copyFrom);

        this.path5 = path;
    }

    /**
     * Create attribute copy under path.
     *
     * @param path
     *            - new path of the copy
     * @param copyFrom
     *            - reference attribute
     */
    public SftpFileAttribute(String path, FileAttribute copyFrom)
    {
        this(path, copyFrom.getName(), copyFrom);
    }

    /**
     * Create copy of attribute.
     *
     * @param copyFrom
     *            - reference attribute
     */
    public SftpFileAttribute(SftpFileAttribute copyFrom)
    {
        // The copy keeps both the path and the name of the source.
        this(copyFrom.getPath6(), copyFrom);
    }

    public String getPath6()
    {
        return this.path5;
    }

    public void setPath3(String sPathIn)
    {
        this.path5 = sPathIn;
    }

    public SftpFileAttribute copy10()
    {
        return new SftpFileAttribute(this);
    }

    @Override
    public int parse2(byte bBytesIn[], int nOffsetIn, int nLengthIn)
    {
        try
        {
            // The parent's fields come first, so the path is read from the offset where they end;
            // write must keep the same order or stored bytes will not parse back.
            int nOffset = super.parse2(bBytesIn, nOffsetIn, nLengthIn);

            StringBuffer sb = new StringBuffer(1024);

            nOffset = StringUtil.readString(bBytesIn, nOffset, true, "UTF8", sb);

            this.path5 = sb.toString();

            return nOffset;
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF8 is a charset every Java platform must support, so this exception is not
            // expected here.
            throw new RuntimeException("[SFtpFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
    }

    @Override
    public int write(DataWriter bsOut)
    {
        super.write(bsOut);
        // The path goes after the parent's fields, matching the order parse2 reads them.
        bsOut.writeString(path5);

        return bsOut.getLength();
    }

    @Override
    public FileAttribute copy2()
    {
        // Copies made through the base types still return an SftpFileAttribute, so the path
        // survives them.
        return copy10();
    }

    @Override
    public Row copy()
    {
        // Routes through copy10 like copy2, so a copy taken as a Row also keeps the path.
        return copy10();
    }
}
