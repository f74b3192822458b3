/*
 * Holds one restorable file path, its metadata and the ordered list of backup items
 * (ParticipantNode) needed to rebuild it. The static factories fromItem and fromItemOptional load
 * the metadata from a node and then fill the items. The items are either the node alone, a base
 * file followed by the node, or a delta chain gathered by collectChain, which can fall back to
 * collectSortedChain. addItem keeps totalSize and the cached entry count in step with the items.
 * write and parse2 handle the same fields in the same order, so a field added to one must be added
 * to the other at the same position.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;

/**
 * Behaves as a row value, so the copy constructor, the copy methods and write/parse2 must all be
 * kept in step whenever fields change.
 */
public class RestoreFile extends SimpleRow implements DeltaConstants, ScopedSource, FileEntry {
    protected String path;
    protected long totalSize = 0;
    /**
     * Raw list of ParticipantNode; addItem, parse2 and the copy constructor fill it.
     */
    protected ArrayList items = new ArrayList();
    protected String modifiedTime, backupPath, sourcePath, ownerName, ownerId, groupName, groupId, permissions, createTime, accessTime, contentHash, extType;
    protected long fileSize;
    protected byte fileFlag = 0;
    protected String label = "";
    protected String tag = "";
    protected byte fileMode = 0;
    protected boolean encrypted;
    protected String displayPath = "";
    protected String fileType;
    protected String sizeText;
    protected boolean active = true;
    /**
     * Looked up from ObxResources every time an instance is built, including through the copy
     * constructor.
     */
    private String interruptMessage = ObxResources.resources.getMessage("USER_INTERRUPTED");
    private String errorMessage = null;
    private boolean loaded = false;
    private boolean deltaMode;
    private String restoreKey;
    private RestoreTask sortOrder;
    private boolean partial = false;
    private short flags;
    /**
     * Stays -1 until initFields, the copy constructor or parse2 sets it.
     */
    private long dataOffset = -1;
    private long blockSize;
    /**
     * Null means countEntries has not run since the last addItem; any non-null value is returned
     * as is.
     */
    protected Long cachedCount = null;

    public RestoreFile() {
    }

    /**
     * Copies the metadata and the items into a fresh list; deltaMode, blockSize, partial and
     * cachedCount are not copied and keep their field defaults, and loaded is set true whatever
     * the source held.
     */
    public RestoreFile(RestoreFile clone) {
        super(clone);
        this.path = clone.path;
        this.active = clone.active;
        this.totalSize = clone.totalSize;
        this.modifiedTime = clone.modifiedTime;
        this.backupPath = clone.backupPath;
        this.sourcePath = clone.sourcePath;
        this.ownerName = clone.ownerName;
        this.ownerId = clone.ownerId;
        this.groupName = clone.groupName;
        this.groupId = clone.groupId;
        this.permissions = clone.permissions;
        this.createTime = clone.createTime;
        this.accessTime = clone.accessTime;
        this.contentHash = clone.contentHash;
        this.extType = clone.extType;
        this.fileSize = clone.fileSize;
        this.fileType = clone.fileType;
        this.sizeText = clone.sizeText;
        this.fileFlag = clone.fileFlag;
        this.label = clone.label;
        this.tag = clone.tag;
        this.fileMode = clone.fileMode;
        this.encrypted = clone.encrypted;
        this.displayPath = clone.displayPath;
        for (int i = 0; i < clone.items.size(); i++) {
            ParticipantNode item2 = (ParticipantNode) clone.items.get(i);
            // Each slot holds what computeTypeFromName returns for the source item, so adding to
            // the copy's list leaves the source list unchanged.
            items.add(i, item2.computeTypeFromName());
        }
        loaded = true;
        restoreKey = clone.restoreKey;
        sortOrder = clone.sortOrder;
        flags = clone.getFlags();
        dataOffset = clone.getDataOffset();
    }

    public void loadFromItem(ParticipantNode item) {
        // A null size string becomes 0, while a non-numeric one makes Long.parseLong throw
        // NumberFormatException; encrypted is always passed as false here.
        initFields(item.getFullPath(), item.getLastModifiedTime(), item.getBackupPath(), item.getSourcePath(), item.getOwnerName(), item.getOwnerId(), item.getGroupName(), item.getGroupId(), item.getPermissions(), item.getCreateTime(), item.getAccessTime(), item.getContentHash(), item.getExtType(), item.getFileSizeString() == null ? 0 : Long.parseLong(item.getFileSizeString()), item.getFileType(), item.getSizeText(), item.getFileFlag(), item.getLabel(), item.getTag(), item.getFileMode(), false, item.getDisplayPath(), item.getRestoreKey(), item.getFlags(), item.getDataOffset(), item.getBlockSize());
    }

    /**
     * Sets every metadata field by position, so callers must keep this exact argument order; many
     * arguments are Strings, so a swap still compiles.
     */
    public void initFields(String sPath, String sLastModTime, String sBackupPath, String sSourcePath, String sOwnerName, String sOwnerId, String sGroupName, String sGroupId, String sPermissions, String sCreateTime, String sAccessTime, String sContentHash, String sExtType, long longFileSize, String sFileType, String sSizeText, byte fileFlag, String label, String tag, byte cPop, boolean bEncrypted, String sDisplayPath, String restoreKey, short flags, long dataOffset, long blockSize) {
        path = sPath;
        modifiedTime = sLastModTime;
        backupPath = sBackupPath;
        sourcePath = sSourcePath;
        ownerName = sOwnerName;
        ownerId = sOwnerId;
        groupName = sGroupName;
        groupId = sGroupId;
        permissions = sPermissions;
        createTime = sCreateTime;
        accessTime = sAccessTime;
        contentHash = sContentHash;
        extType = sExtType;
        fileSize = longFileSize;
        fileType = sFileType;
        sizeText = sSizeText;
        this.fileFlag = fileFlag;
        this.label = label;
        this.tag = tag;
        this.fileMode = cPop;
        this.encrypted = bEncrypted;
        // Only an empty display path falls back to path; a null one stays null.
        this.displayPath = "".equals(sDisplayPath) ? path : sDisplayPath;
        loaded = true;
        this.restoreKey = restoreKey;
        this.flags = flags;
        this.dataOffset = dataOffset;
        this.blockSize = blockSize;
    }

    /**
     * Counts each item that is not a full backup, plus each item for which rfs returns a sub item;
     * for example, three items, one of them full and two with sub items, give 2 + 2 = 4. The
     * result is cached until addItem clears it, so a later call with a different rfs returns the
     * first count.
     */
    public long countEntries(RestoreFileSet rfs) {
        if (cachedCount != null) {
            return cachedCount;
        }
        cachedCount = 0L;
        // add RestoreFile Item count.
        for (ParticipantNode item1 : (ArrayList<ParticipantNode>) items) {
            if (!item1.isFullBackup()) {
                cachedCount++;
            }

            // add subitem count.
            try {
                BackupFile2 sub = rfs.getSubItem(item1);
                if (sub != null) {
                    cachedCount++;
                }
            } catch (Throwable tt) {
                // Ignore.
            }
        }
        return cachedCount;
    }

    /**
     * Deleted items and items marked for removal are dropped without notice; only files add their
     * original size to totalSize, so folders add items but no size.
     */
    public void addItem(ParticipantNode item) {
        if (item.isDeleted() || item.isMarkedForRemoval()) {
            return;
        }
        items.add(item);
        // Clearing the cache makes the next countEntries recount with the new item.
        cachedCount = null;
        if (item.isFile()) {
            long size = item.getOriginalFileSize();
            totalSize += size;
        }

    }

    public File suffixedFile(File temp) {
        return addSuffix(temp, sizeText);
    }

    /**
     * Inserts "_" + suffix before the last extension: "report.txt" with suffix "v2" becomes
     * "report_v2.txt", and "data" becomes "data_v2". A name that already ends in "_v2.txt" is
     * returned unchanged, so repeated calls do not stack suffixes.
     */
    public static File addSuffix(File file, String suffix) {
        File parent = file.getParentFile();
        String name = file.getName();
        // For ".profile" the dot is at index 0, so the whole name counts as the extension and the
        // result is "_v2.profile".
        int idx = name.lastIndexOf(".");
        String ext = (idx < 0) ? "" : name.substring(idx);
        if (name.endsWith("_" + suffix + ext)) {
            return file;
        }
        String base = (idx < 0) ? name : name.substring(0, idx);
        base = base + "_";
        base = base + suffix;
        base = base + ext;
        return new File(parent, base);
    }

    /**
     * Inserts "(i)" before the last extension, so "report.txt" with 2 becomes "report(2).txt";
     * unlike addSuffix there is no check for an existing index, and "report(2).txt" with 3 gives
     * "report(2)(3).txt".
     */
    public static File addIndex(File file, int i) {
        File parent = file.getParentFile();
        String name = file.getName();
        int idx = name.lastIndexOf(".");
        String ext = (idx < 0) ? "" : name.substring(idx);
        String base = (idx < 0) ? name : name.substring(0, idx);
        base = base + "(";
        base = base + i;
        base = base + ")";
        base = base + ext;
        return new File(parent, base);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public String getFullPath() {
        return this.path;
    }

    @Override
    public String getEncodedPath() {
        return FileUtil.getBaseName(this.path);
    }

    /**
     * modifiedTime holds either epoch milliseconds or a 17-digit yyyyMMddHHmmssSSS number. Values
     * above the threshold are parsed in that pattern, and smaller ones are taken as milliseconds.
     * A null or non-numeric value makes parseLong throw NumberFormatException.
     */
    public java.util.Date getModifiedDate() {
        String ts = String.valueOf(modifiedTime);
        long millis = Long.parseLong(ts);
        if (millis > 19700000000000000L) { // This should encodes the file time in yyyyMMddHHmmssSSS string.
            return com.ixdaria.afc.util.LogPrefixProvider.parseDate(ts, "yyyyMMddHHmmssSSS");
        }
        return new java.util.Date(millis);
    }

    public String getContentHash() {
        return contentHash;
    }

    public String getFileType() {
        return this.fileType;
    }

    @Override
    public String getExtType() {
        return this.extType;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public boolean isFolder() {
        // Folders are marked by the file type "T"; any other value, null included, counts as not a
        // folder.
        return "T".equals(getFileType());
    }

    /**
     * True only for non-folders whose fileFlag is 2 or 19.
     */
    public boolean isSpecialFile() {
        if ((!"T".equals(getFileType()) && fileFlag == 2) || (!"T".equals(getFileType()) && fileFlag == 19)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getSizeText() {
        return this.sizeText;
    }

    public byte getFileFlag() {
        return fileFlag;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    @Override
    public String getRestoreKey() {
        return restoreKey;
    }

    public boolean isDeltaMode() {
        return deltaMode;
    }

    public void setDeltaMode(boolean deltaMode) {
        this.deltaMode = deltaMode;
    }

    @Override
    public byte getFileTypeCode() {
        return BackupFile2.typeCodeOf(fileType);
    }

    @Override
    public long getSizeValue() {
        return BackupFile2.parseBackupJob(sizeText);
    }

    /**
     * This accessor and the five after it are not supported by this row and throw RuntimeException
     * when called.
     */
    @Override
    public long getOriginalFileSize() {
        throw new RuntimeException("[DownloadFileSet.getOriginalFileSize] Unsupported method");
    }

    @Override
    public long getActualOrgFileSizeLong() {
        throw new RuntimeException("[DownloadFileSet.getActualOrgFileSizeLong] Unsupported method");
    }

    @Override
    public String getInBackupJob() {
        throw new RuntimeException("[DownloadFileSet.getInBackupJob] Unsupported method");
    }

    @Override
    public String getIndexLink() {
        throw new RuntimeException("[DownloadFileSet.getIndexLink] Unsupported method");
    }

    @Override
    public String getListID() {
        throw new RuntimeException("[DownloadFileSet.getListID] Unsupported method");
    }

    @Override
    public String getItemID() {
        throw new RuntimeException("[DownloadFileSet.getItemID] Unsupported method");
    }

    @Override
    public String getPath() {
        return getFullPath();
    }

    @Override
    public boolean isDir() {
        return isFolder();
    }

    /**
     * Delegates to getActualOrgFileSizeLong, so this throws as well.
     */
    @Override
    public long size() {
        return getActualOrgFileSizeLong();
    }

    /**
     * Unlike getModifiedDate, returns the raw number without checking for the yyyyMMddHHmmssSSS
     * form.
     */
    @Override
    public long lastModified() {
        return Long.parseLong(String.valueOf(modifiedTime));
    }

    /**
     * This field order is the layout that parse2 reads back; each item is followed by its
     * extra-info string, and sortOrder, blockSize and cachedCount are not written.
     */
    @Override
    public int write(DataWriter writer) throws BpTreeException {
        writer.writeString(path);
        writer.writeBoolean(active);
        writer.writeLong(totalSize);
        writer.writeString(modifiedTime);
        writer.writeString(backupPath);
        writer.writeString(sourcePath);
        writer.writeString(ownerName);
        writer.writeString(ownerId);
        writer.writeString(groupName);
        writer.writeString(groupId);
        writer.writeString(permissions);
        writer.writeString(createTime);
        writer.writeString(accessTime);
        writer.writeString(contentHash);
        writer.writeString(extType);
        writer.writeLong(fileSize);
        writer.writeString(fileType);
        writer.writeString(sizeText);
        writer.writeByte(fileFlag);
        writer.writeString(label);
        writer.writeString(tag);
        writer.writeByte(fileMode);
        writer.writeBoolean(encrypted);
        writer.writeString(displayPath);

        // The count comes before the items so that parse2 knows how many to read.
        writer.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            ParticipantNode item = (ParticipantNode) items.get(i);
            item.write(writer);
            writer.writeString(item.getExtraInfo());
        }

        writer.writeBoolean(loaded);
        writer.writeBoolean(deltaMode);
        writer.writeString(restoreKey);
        writer.writeShort(flags);
        writer.writeLong(dataOffset);
        writer.writeBoolean(partial);

        return writer.getLength();
    }

    @Override
    public int parse2(byte[] bytes, int iOffset, int iLength) throws BpTreeException {
        // One buffer is reused for every string read below.
        StringBuffer buffer = new StringBuffer(1024);
        int iIdx = iOffset;
        try {
            iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            path = buffer.toString();
            active = com.ixdaria.afc.util.LongByteConverter.toBoolean(bytes, iIdx++);
            totalSize = com.ixdaria.afc.util.LongByteConverter.toLong(bytes, iIdx, true);
            iIdx += 8;
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            modifiedTime = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            backupPath = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            sourcePath = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            ownerName = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            ownerId = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            groupName = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            groupId = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            permissions = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            createTime = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            accessTime = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            contentHash = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            extType = buffer.toString();
            fileSize = com.ixdaria.afc.util.LongByteConverter.toLong(bytes, iIdx, true);
            iIdx += 8;
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            fileType = buffer.toString();
            iIdx = StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            sizeText = buffer.toString();
            fileFlag = bytes[iIdx++];


            iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            this.label = buffer.toString();

            iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            this.tag = buffer.toString();

            fileMode = bytes[iIdx++];
            encrypted = com.ixdaria.afc.util.LongByteConverter.toBoolean(bytes, iIdx++);
            iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            displayPath = buffer.toString();

            int iSize = com.ixdaria.afc.util.LongByteConverter.toInt(bytes, iIdx, true);
            iIdx += 4;
            // Replaces any existing items with a list sized for the stored count.
            items = new ArrayList(iSize);
            for (int i = 0; i < iSize; i++) {
                ParticipantNode item = new ParticipantNode();
                iIdx = item.parse2(bytes, iIdx, iLength);

                iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
                item.setExtraInfo(buffer.toString());
                items.add(i, item);
            }
            loaded = com.ixdaria.afc.util.LongByteConverter.toBoolean(bytes, iIdx++);
            deltaMode = com.ixdaria.afc.util.LongByteConverter.toBoolean(bytes, iIdx++);
            iIdx = com.ixdaria.afc.util.StringUtil.readString(bytes, iIdx, true, "UTF8", buffer);
            restoreKey = buffer.toString();
            flags = com.ixdaria.afc.util.LongByteConverter.toShort(bytes, iIdx, true);
            iIdx += 2;
            dataOffset = com.ixdaria.afc.util.LongByteConverter.toLong(bytes, iIdx, true);
            iIdx += 8;
            partial = com.ixdaria.afc.util.LongByteConverter.toBoolean(bytes, iIdx++);

            // Checked only after every field is read, so a record that ran past iOffset + iLength
            // is rejected even though its bytes were parsed.
            if (iIdx > iLength + iOffset) {
                throw new BpTreeException("[RestoreFile.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
            }
            return iIdx;
        } catch (Exception e) {
            throw new BpTreeException("[RestoreFile.parse] Error='" + e.getMessage() + "'");
        }
    }

    @Override
    public Object clone() {
        return this.copy16();
    }

    /**
     * Used by clone, copyRow and copy, so each of them returns a new instance built by the copy
     * constructor.
     */
    public RestoreFile copy16() {
        try {
            if (false) {
                throw (IOException) null;
            }
            return new RestoreFile(this);
        } catch (IOException e) {
            throw new RuntimeException("[DownloadFileSet.copy][IOException] Error='" + e.getMessage() + "'", e);
        }
    }

    public short getFlags() {
        return this.flags;
    }

    public long getDataOffset() {
        return this.dataOffset;
    }


    // Returns the only item, or the item ordered last by the restore comparator; null when there are none.
    public ParticipantNode getLatestItem() {
        ParticipantNode latest = null;

        ArrayList childList = this.getItems();
        if (childList.size() == 1) {
            latest = (ParticipantNode) childList.get(0);
        } else if (childList.size() <= 1) {
            latest = null;
        } else {
            for (ParticipantNode node : (ArrayList<ParticipantNode>) childList) {
                // Because the test is >=, the item later in the list wins among items the
                // comparator ranks equal; for A, B and C with B and C equal and above A, C is
                // returned.
                if (latest != null && RestoreTask.itemComparator.compare(node, latest) >= 0) {
                    latest = node;
                } else if (latest == null) {
                    latest = node;
                } else {
                    continue;
                }
            }
        }
        return latest;
    }

    @Override
    public boolean hasDeltaSource() {
        // True only when a latest item exists and that item itself reports a delta source.
        ParticipantNode latest = getLatestItem();
        return !(latest == null || !latest.hasDeltaSource());
    }


    /**
     * Builds the restore chain for node into list: node first, then each older base it depends on.
     * It returns true once a full or chain-full entry ends the chain, and a full node returns true
     * at once with only itself in list. If the listing runs out first, it retries with
     * collectSortedChain when node has a shadow copy; otherwise it returns false and leaves the
     * partial chain in list.
     */
    public static boolean collectChain(RemoteBackupApi api, ArrayList list, ParticipantNode node, boolean containsDeletedItem) throws FileSystemException, BackupException {
        list.add(node);
        if (node.isFullBackup()) {
            return true;
        }
        boolean completed = true;
        String prevPath = node.getFullPath();
        String indexLink = node.getInBackupJob();
        // sizeText values serve as version keys here: older versions compare lower as strings, and
        // each delta names its base through getBaseSizeText.
        String startName = node.getSizeText();

        int runtimeType = BackupFileType.FILE.getCode();
        BackupFile2 prevLink = null;

        // Lists the entries at node's path in the backup job named by indexLink, with deleted
        // entries included when containsDeletedItem is set.
        BackupFileList indexList = api.openSession(indexLink, prevPath, runtimeType, false, containsDeletedItem);
        String indexSizeText = node.getBaseSizeText();
        boolean backToGFSIndex = false;
        boolean listIndexLink = false;
        boolean listShadow = false;

        // Follow each delta back to its base until a full backup is found.
        for (Iterator col = indexList.iterator(); col.hasNext(); ) {
            BackupFile2 col1 = (BackupFile2) col.next();
            if (col1.isDeleted() || col1.isMarkedForRemoval() || col1.isSkippable()) {
                continue;
            }

            String sizeText = col1.getSizeText();

            // The first incremental entry with a shadow copy becomes prevLink. The entry processed
            // after it stores its sizeText on prevLink, and if that is not node's own version, it
            // becomes the expected base.
            if (listIndexLink == false && prevLink != null) {
                prevLink.setNextSizeText(sizeText);
                if (!sizeText.equals(startName)) {
                    indexSizeText = sizeText;
                }
                listIndexLink = true;
            }

            if (listShadow == false && col1.hasShadowCopy()) {
                if (col1.isIncremental()) {
                    prevLink = col1;
                }
                listShadow = true;
            }

            // An entry joins the chain only if it sorts before node and is the expected base. For
            // node "S3" with base "S2", an entry "S2" whose base is "S1" is added and "S1" becomes
            // the expected base. A full "S1" is then added and ends the chain as node, S2, S1.
            if (startName.compareTo(sizeText) > 0 && sizeText.equals(indexSizeText)) {
                list.add(new ParticipantNode(col1));
                if (col1.isFullBackup() || col1.isChainFull()) {
                    backToGFSIndex = true;
                    break;
                } else {
                    indexSizeText = col1.getBaseSizeText();
                }
            }
        }

        if (backToGFSIndex == false) {
            if (node.hasShadowCopy()) {
                // On success collectSortedChain has rebuilt list from scratch, so the partial
                // chain gathered above is discarded.
                if (collectSortedChain(api, ((ArrayList) list), node, containsDeletedItem)) {
                    return true;
                }
            }
            completed = false;
        }
        return completed;
    }

    /**
     * Rebuilds list as node followed by older, non-deleted versions of the same path, sorted by
     * BackupFile2.pathComparator, and returns true on reaching a full or chain-full version. A
     * version is appended only while the last appended entry is incremental or chain-incremental;
     * other versions are passed over without moving prev. If no full version is reached, list
     * keeps the partial chain and false is returned.
     */
    private static boolean collectSortedChain(RemoteBackupApi api, ArrayList list, ParticipantNode node, boolean containsDeletedItem) throws FileSystemException, BackupException {
        ListResult listResult = api.submitBackup(node.getBackupSetId(), new FileFilter2(), 0L, -1L, node.getFullPath(), false, "", "", true, containsDeletedItem);
        ArrayList sortList = new ArrayList();
        for (Object f : listResult.getEntries()) {
            if (!(f instanceof BackupFile2)) {
                continue;
            }
            BackupFile2 backupFile = (BackupFile2) f;
            if (!backupFile.getFullPath().equals(node.getFullPath())) {
                continue;
            }
            if (backupFile.isDeleted() || backupFile.isMarkedForRemoval()) {
                continue;
            }
            // Only versions whose sizeText sorts before node's are kept.
            if (node.getSizeText().compareTo(backupFile.getSizeText()) > 0) {
                sortList.add(backupFile);
            }
        }

        Collections.sort(sortList, BackupFile2.pathComparator);
        // Clearing here drops whatever collectChain had gathered.
        list.clear();
        list.add(node);
        ParticipantNode prev = node;
        for (BackupFile2 backupFile : (ArrayList<BackupFile2>) sortList) {
            ParticipantNode iter = new ParticipantNode(backupFile);
            if (backupFile.isFullBackup() || backupFile.isChainFull()) {
                // reach full backup.
                list.add(iter);
                return true;
            } else if (prev.isIncremental() || prev.isChainIncremental()) {
                list.add(iter);
                prev = iter;
                continue;
            }
        }

        //if reach here, meaning last item does not start with full backup item
        return false;
    }

    public static RestoreFile fromItem(CloudFileSystem fs, ParticipantNode node) throws IOException
    {
        return fromItemOptional(fs, node, false);
    }

    /**
     * Loads the metadata from node and then fills the items. A non-delta node gets an optional
     * base file followed by itself; the base is looked up only for a file with a delta source that
     * is neither linked nor virtual. A delta node gets the chain from collectChain, node first and
     * then its bases down to the full backup. In both cases items rejected by addItem are left
     * out.
     */
    public static RestoreFile fromItemOptional(CloudFileSystem fs, ParticipantNode node, boolean deltaTransferMode) throws IOException {
        RestoreFile restoreFile = new RestoreFile();
        restoreFile.loadFromItem(node);
        restoreFile.setDeltaMode(deltaTransferMode);
        if (!node.isDelta() && !node.isChainDelta()) {
            if (node.isFile() && node.hasDeltaSource() && !node.isLinked() && !node.isVirtual()) {
                BackupFile2 latest = fs.findBaseFile(node, false);
                // When no base file is found, only node itself is added.
                if (latest != null) {
                    ParticipantNode firstItem = new ParticipantNode(latest);
                    restoreFile.addItem(firstItem);
                }
            }
            restoreFile.addItem(node);
            return restoreFile;
        }

        ArrayList chain = new ArrayList(128);
        // fs serves as the RemoteBackupApi that collectChain lists from, and deleted items are
        // excluded.
        if (!collectChain(fs, chain, node, false)) {
            // Fails the whole restore file rather than returning one whose chain lacks a full
            // backup.
            throw new IOException("No valid delta chain for restore file " + node.getFullPath());
        }

        for (Object o : chain) {
            restoreFile.addItem((ParticipantNode) o);
        }
        return restoreFile;
    }


    @Override
    public SimpleRow copyRow() {
        return copy16();
    }

    @Override
    public Row copy() {
        return copy16();
    }
}
