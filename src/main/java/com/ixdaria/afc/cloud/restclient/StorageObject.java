/*
 * Plain data holder for one storage listing entry. The constructors chain from seven arguments
 * down to the ten-argument one, which is the only one that assigns fields, and each field has a
 * getter and setter that do no checks. toString joins the values into one comma-separated line
 * whose shape depends on whether the entry is a folder.
 */
package com.ixdaria.afc.cloud.restclient;

import java.util.Date;

/**
 * Mutable holder for one listed file or folder; any reference field may be null.
 */
public class StorageObject {
    private String  sName;
    private String  sId;
    private String  sParentId;
    private boolean bFolder;
    /**
     * Held as a long, so sizes above the int limit of 2147483647 bytes still fit.
     */
    private long    lSize;
    private Date dCreated;
    private Date dModified;
    /**
     * Within this class the count is printed by toString only for folders.
     */
    private int     iCount;
    private String  sETag;
    private boolean bShared;

    /**
     * Leaves strings and dates null, size and count 0, and both flags false.
     */
    public StorageObject() {}

    /**
     * The shorter constructors default count to 0, etag to null and shared to false.
     */
    public StorageObject(String name, String id, String parentId, boolean isFolder, long size, Date created, Date modified) {
        this(name, id, parentId, isFolder, size, created, modified, 0);
    }

    public StorageObject(String name, String id, String parentId, boolean isFolder, long size, Date created, Date modified, int count) {
        this(name, id, parentId, isFolder, size, created, modified, count, null);
    }

    public StorageObject(String name, String id, String parentId, boolean isFolder, long size, Date created, Date modified, int count, String etag) {
        this(name, id, parentId, isFolder, size, created, modified, count, etag, false);
    }

    /**
     * This is the one constructor that assigns fields. The Date arguments are kept by reference,
     * not copied, so changing a passed Date later also changes this object's dates.
     */
    public StorageObject(String name, String id, String parentId, boolean isFolder, long size, Date created, Date modified, int count, String etag, boolean isShared) {
        this.sName = name;
        this.sId = id;
        this.sParentId = parentId;
        this.bFolder = isFolder;
        this.lSize = size;
        this.dCreated = created;
        this.dModified = modified;
        this.iCount = count;
        this.sETag = etag;
        this.bShared = isShared;
    }

    public String getName() {
        return sName;
    }

    public void setName(String sName) {
        this.sName = sName;
    }

    public String getId() {
        return sId;
    }

    public void setId(String sId) {
        this.sId = sId;
    }

    public String getParentId() {
        return sParentId;
    }

    public void setParentId(String sParentId) {
        this.sParentId = sParentId;
    }

    public long getSize() {
        return lSize;
    }

    public void setSize(long lSize) {
        this.lSize = lSize;
    }

    public boolean isFolder() {
        return bFolder;
    }

    public void setFolder(boolean bFolder) {
        this.bFolder = bFolder;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it alters this holder too;
     * getModifiedDate works the same way.
     */
    public Date getCreatedDate() {
        return dCreated;
    }

    public void setCreatedDate(Date dCreated) {
        this.dCreated = dCreated;
    }

    public Date getModifiedDate() {
        return dModified;
    }

    public void setModifiedDate(Date dModified) {
        this.dModified = dModified;
    }

    public int getCount() {
        return iCount;
    }

    public void setCount(int iCount) {
        this.iCount = iCount;
    }

    public String getsETag() {
        return sETag;
    }

    public void setsETag(String sETag) {
        this.sETag = sETag;
    }

    public boolean isShared() { return bShared; }

    public void setShared(boolean bShared) { this.bShared = bShared; }

    /**
     * Fields are joined with ", " and null values print as "null"; a folder gets a trailing '/' on
     * its name and also has its child count appended.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The '/' follows the name with no separator. For example, folder "docs" with id "7", no
        // parent, size 0, no dates and count 3 prints as "docs/, 7, null, folder, 0, null, null,
        // 3".
        builder.append(getName()); if (isFolder()) builder.append("/");
        builder.append(", ").append(getId());
        builder.append(", ").append(getParentId());
        builder.append(", ").append(isFolder() ? "folder" : "file");
        builder.append(", ").append(getSize());
        builder.append(", ").append(getCreatedDate());
        builder.append(", ").append(getModifiedDate());
        // A file line therefore has seven fields and a folder line has eight.
        if (isFolder())
            builder.append(", ").append(getCount());
        return builder.toString();
    }
}
