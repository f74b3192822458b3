/*
 * Copies an AclEntry's list, item and status fields into plain fields at construction, so later
 * reads do not go back to the entry.
 */
package com.ixdaria.sharepoint;

class ItemInfoSnapshot extends ItemInfoBase
{
    String listGuid;
    String listName;
    String listTitle;
    IsoDateValue modified;
    String fileRef;
    String fileName;
    String path;
    String author;
    String contentType;
    String status;
    boolean hidden;
    
    protected ItemInfoSnapshot(AclEntry entry)
    {
        super();
        this.listGuid = entry.getListGuid();
        this.listName = entry.getListName();
        this.listTitle = entry.getListTitle();
        this.modified = entry.getModified();
        this.fileRef = entry.getFileRef();
        this.fileName = entry.getFileName();
        this.path = entry.getPath();
        this.author = entry.getAuthor();
        // Only the content type's name is kept, and the entry's content type must not be null.
        this.contentType = entry.getContentType().getName();
        this.status = entry.getStatus();
        this.hidden = entry.isHidden();
    }
    protected ItemInfoSnapshot()
    {
        super();        
    }

}
