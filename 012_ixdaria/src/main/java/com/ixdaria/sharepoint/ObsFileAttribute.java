/*
 * File entry that adds a remote object name and a separate sort key to the base attributes. The
 * key starts as the normalized remote name, and setName can replace it. Ordering compares keys
 * first, with null keys first, then falls back to the base ordering. Serialization writes the base
 * fields and then the remote name, and readFrom reads them back in that order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class ObsFileAttribute extends AbstractFileEntry {

    private String remoteName;

    /**
     * Returned by getName4 and compared first when ordering. The no-argument constructor leaves it
     * empty, and readFrom does not change it.
     */
    private String sortKey = "";

    public ObsFileAttribute() {}

    public ObsFileAttribute(String remoteName, String name, FileType2 type, long size,
            long modifiedTime, int permissions, Key2 securityInfo, RowId extraInfo, boolean hidden,
            boolean readOnly) {
        super(name, type, size, modifiedTime, permissions, securityInfo, extraInfo, hidden,
                readOnly);
        this.remoteName = remoteName;
        this.sortKey = normalize(remoteName);
    }

    /**
     * Uses the source's getPath() as the new name and carries over its remote name.
     */
    public ObsFileAttribute(ObsFileAttribute attr) {
        this(attr.getPath(), attr);
    }
    
    public ObsFileAttribute(String name, ObsFileAttribute attr) {
        this(attr.getRemoteName(), name, attr);
    }

    public ObsFileAttribute(String remoteName, String name, FileAttribute attr) {
        this(remoteName, name, attr.getType(), attr.getSize(), attr.getModifiedTime(),
                attr.getPermissions(), attr.getKey(), attr.getRowId(), attr.isHidden(),
                attr.isReadOnly());
    }

    public String getRemoteName() {
        return remoteName;
    }

    @Override
    public int compareTo(Object o) {
        return compareAttributes((ObsFileAttribute) o);
    }

    @Override
    public Object copy() {
        return duplicate();
    }

    @Override
    public FileAttribute cloneEntry() {
        return duplicate();
    }

    @Override
    public String getName4() {
        return sortKey;
    }

    /**
     * Replaces only the sort key, not the base name, so later ordering follows the given string.
     */
    @Override
    public void setName(String name) {
        this.sortKey = name;
    }

    @Override
    public int readFrom(byte[] buf, int offset, int length) {
        // The base parses its own fields and returns the next offset. The remote name is decoded
        // as UTF-8 from that offset, and the offset past it is returned.
        int i = super.readFrom(buf, offset, length);
        try {
            StringBuffer sb = new StringBuffer(1024);
            offset = StringUtil.bytesToString(buf, i, true, "UTF8", sb);
            remoteName = sb.toString();
            return offset;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("[ObsFileAttribute.parseBytes]"
                    + " Unexpected UnsupportedEncodingException", e);
        }
    }

    @Override
    public int writeTo(DataWriter writer) {
        super.writeTo(writer);
        writer.putString(remoteName);
        return writer.getPosition();
    }

    /**
     * Rebuilds from fields, so the sort key is recomputed from the remote name; a key set through
     * setName is not carried into the copy.
     */
    public ObsFileAttribute duplicate() {
        return new ObsFileAttribute(remoteName, path, type, size, modifiedTime, permissions,
                securityInfo, extraInfo, hidden, readOnly);
    }

    public int compareAttributes(ObsFileAttribute attr) {
        // Objects with name4 = null are always returned earlier than ones with value.
        int comp = 0;
        if (sortKey != null && attr.getName4() != null) {
            comp = sortKey.compareTo(attr.getName4());
        } else if (sortKey == null && attr.getName4() != null) {
            comp = -1;
        } else if (sortKey != null && attr.getName4() == null) {
            comp = 1;
        }
        
        // Equal or both-null keys fall back to the base comparison.
        if (comp == 0) {
        	comp = super.compareAttributes(attr);
        }
        return comp;
    }

    @Override
    public int compareAttributes(FileAttribute entry) {
        // Passing an entry that is not an ObsFileAttribute throws ClassCastException, as compareTo
        // does.
        ObsFileAttribute attr = (ObsFileAttribute) entry;
        return compareAttributes(attr);
    }
}
