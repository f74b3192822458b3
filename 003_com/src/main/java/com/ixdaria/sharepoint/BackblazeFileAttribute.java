/*
 * Wraps a B2 file version, or a bare name and id, as a named row. The parent class gets the base
 * name, the type, the upload time and the length. This class keeps the full object name, the file
 * id and a sort key, which is the name with a trailing "/" removed and passed through the parent's
 * toSafeString. Ordering compares sort keys first and falls back to the parent's key comparison.
 * parse and write handle the parent fields first, then fileName and fileId3, so the two methods
 * must keep the same order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.backblaze.b2.client.structures.B2FileVersion;

import java.io.UnsupportedEncodingException;

public class BackblazeFileAttribute extends AbstractNamedItem {
    private String fileName;
    private String fileId3;
    /**
     * Returned by getValue2 and compared first by compareAttribute; setValue replaces it without
     * touching fileName.
     */
    private String sortKey = "";

    public BackblazeFileAttribute() {

    }

    public BackblazeFileAttribute(B2FileVersion b2FileVersion, int id, Key2 metadata,
                                  RowID parentRowId, boolean copyDebugInfo, boolean mayHasSegmentedFiles) {
        // Only the last path element becomes the row name, so "a/b/c.txt" gives "c.txt" and the
        // folder key "a/b/" gives "b".
        super(
            BackblazeFileAttribute.getBaseName(b2FileVersion.getFileName()),
            b2FileVersion.isFolder() ?
                FileType2.DIRECTORY :
                FileType2.FILE,
            b2FileVersion.getUploadTimestamp(),
            b2FileVersion.getContentLength(),
            id,
            metadata,
            parentRowId,
            copyDebugInfo,
            mayHasSegmentedFiles);

        this.fileName = b2FileVersion.getFileName();
        this.fileId3 = b2FileVersion.getFileId();
        // The sort key is computed only after fileName is set, because toSafeString works on the
        // full name rather than the base name.
        this.sortKey = this.toSafeString(this.fileName);
    }

    public BackblazeFileAttribute(B2FileVersion b2FileVersion, boolean mayHasSegmentedFiles, boolean copyDebugInfo) {
        // An id of -1 with null metadata and parent row marks an entry that is not yet tied to a
        // stored row.
        this(b2FileVersion, -1, null, null, copyDebugInfo, mayHasSegmentedFiles);
    }

    public BackblazeFileAttribute(B2FileVersion b2FileVersion) {
        this(b2FileVersion, false, false);
    }

    public BackblazeFileAttribute(String fileName, String fileId, String idByPath, FileAttribute metadata) {
        super(idByPath, metadata);
        this.fileName = fileName;
        this.fileId3 = fileId;
        this.sortKey = this.toSafeString(fileName);
    }

    public BackblazeFileAttribute(String fileName) {
        // A name with no B2 version becomes a directory whose time, size and id are -1 and whose
        // file id is null.
        super(BackblazeFileAttribute.getBaseName(fileName), FileType2.DIRECTORY, -1L, -1L, -1, null, null, false, false);

        this.fileName = fileName;
        this.fileId3 = null;
        this.sortKey = this.toSafeString(this.fileName);
    }

    public BackblazeFileAttribute(BackblazeFileAttribute attribute) {
        // The copy passes the source as metadata and recomputes sortKey from fileName, so a value
        // stored through setValue is not carried over.
        this(attribute.fileName, attribute.fileId3, attribute.getPath(), attribute);
    }

    /**
     * Drops one trailing "/", then cuts at the last "/": "a/b/c/" gives "a/b", "c" gives "" and
     * null gives null.
     */
    protected static String getParentPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int lastIndex = path.lastIndexOf("/");
        if (lastIndex < 0) {
            return "";
        } else {
            return path.substring(0, lastIndex);
        }
    }

    /**
     * Drops one trailing "/", then keeps the text after the last "/": "a/b/c/" gives "c", a name
     * without "/" comes back whole, and "/" gives "".
     */
    protected static String getBaseName(String path) {
        if (path == null) {
            return null;
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int lastIndex = path.lastIndexOf("/");
        if (lastIndex < 0) {
            return path;
        } else {
            return path.substring(lastIndex + 1);
        }
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The sort key is not refreshed here, so ordering keeps using the old name until setValue is
     * called.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getValue2() {
        return sortKey;
    }

    @Override
    public void setValue(String val) {
        this.sortKey = val;
    }

    @Override
    public String toSafeString(String inputStr) {
        // The name goes through StringUtil.removeTrailing with "/" before the parent's conversion,
        // so "dir/" and "dir" give the same sort key.
        return super.toSafeString(StringUtil.removeTrailing(inputStr, "/"));
    }

    @Override
    public int parse(byte[] inputBytes, int offset, int length) {
        try {
            // The parent's fields come first; the offset it returns is where the two UTF-8 strings
            // of this class begin.
            offset = super.parse(inputBytes, offset, length);
            StringBuffer tmp = new StringBuffer(1024);
            offset = StringUtil.readString(inputBytes, offset, true, "UTF8", tmp);
            this.fileName = tmp.toString();
            offset = StringUtil.readString(inputBytes, offset, true, "UTF8", tmp);
            this.fileId3 = tmp.toString();
        } catch (UnsupportedEncodingException ueex) {
            throw new RuntimeException(
                "[BackblazeFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ueex);
        }
        return offset;
    }

    @Override
    public int write(DataWriter dataWriter) {
        super.write(dataWriter);
        // Must match the read order in parse: fileName first, then fileId3.
        dataWriter.writeString(this.fileName);
        dataWriter.writeString(this.fileId3);
        // Returns the writer's size after both strings are written, not the length added by this
        // call.
        return dataWriter.size();
    }

    public BackblazeFileAttribute copy21() {
        return new BackblazeFileAttribute(this);
    }

    /**
     * Null sort keys order before non-null ones. When both are null or equal, the parent's
     * compareByKey decides. For example, "a" against "b" gives a negative result.
     */
    public int compareAttribute(BackblazeFileAttribute right) {
        int retCode = 0;
        if (this.sortKey != null && right.getValue2() != null) {
            retCode = this.sortKey.compareTo(right.getValue2());
        } else if (this.sortKey == null && right.getValue2() != null) {
            retCode = -1;
        } else if (this.sortKey != null && right.getValue2() == null) {
            retCode = 1;
        }

        if (retCode != 0) {
            return retCode;
        }
        return super.compareByKey(right);
    }

    @Override
    public FileAttribute copy2() {
        return this.copy21();
    }

    @Override
    public Row copy() {
        return this.copy21();
    }

    @Override
    public int compareTo(Object o) {
        // Any object that is not a BackblazeFileAttribute causes a ClassCastException.
        return this.compareAttribute((BackblazeFileAttribute) o);
    }
}
