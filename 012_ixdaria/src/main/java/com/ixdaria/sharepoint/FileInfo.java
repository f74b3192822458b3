/*
 * Holds the metadata of one backed-up file on top of FileInfoBase: file type, checksum, chunk list
 * and where its data sits in a block by sequence, offset and length.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

public class FileInfo extends FileInfoBase {

    public byte fileType;
    public long checksum;

    public List chunks;

    public int blockSeq;
    public long offset;
    public long length;

    public int permissionId;

    public FileInfo(int permissionId, String actionType, String path, byte fileType,
                    int blockSeq, long offset, long length) {
        // Fills in permission "", object type 2, checksum -1 and a new empty chunk list, then sets
        // permissionId, which the long constructor leaves at 0.
        this(actionType, path, "", (byte) 2, fileType, -1L, new ArrayList(), blockSeq, offset, length);

        this.permissionId = permissionId;
    }

    public FileInfo(String actionType, String path, String permission, byte fileSystemObjectType, byte fileType, long checksum,
                    List chunks, int blockSeq, long offset, long length) {
        super(actionType, path, permission, fileSystemObjectType);

        this.fileType = fileType;
        this.checksum = checksum;
        // The list is stored as passed in, so later changes through the caller's reference show
        // here.
        this.chunks = chunks;
        this.blockSeq = blockSeq;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public String toString() {
        // Prints every field except permissionId.
        String sFileInfo = "[FileInfo]";
        sFileInfo += "[sActionType=" + actionType + "]";
        sFileInfo += "[sPath=" + path + "]";
        sFileInfo += "[sPermission=" + permission + "]";
        sFileInfo += "[byFileSystemObjectType=" + fileSystemObjectType + "]";
        sFileInfo += "[bType=" + fileType + "]";
        sFileInfo += "[lChecksum=" + checksum + "]";
        sFileInfo += "[alChunk=" + chunks + "]";
        sFileInfo += "[iBlockSeq=" + blockSeq + "]";
        sFileInfo += "[lOffset=" + offset + "]";
        sFileInfo += "[lLength=" + length + "]";
        return sFileInfo;
    }
}
