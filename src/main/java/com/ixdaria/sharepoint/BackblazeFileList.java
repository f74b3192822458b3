/*
 * Lists the objects under a B2 path and feeds each one, as a BackblazeFileAttribute row, to the
 * base iterator through addEntry and push. load walks client.listFileNames in the order it
 * returns. A zero-length ".bzEmpty" object is turned into a folder entry for its parent directory,
 * except for the listed directory itself. In recursive mode, folder entries are made for
 * intermediate directories that the previous file name does not already cover. In non-recursive
 * mode, addEntry sets each full path from the listing path and the entry name. withFilter and
 * createIterator build a sibling list that shares the client, table and flags.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.backblaze.BackblazeFileAttribute;
import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.backblaze.b2.client.B2ListFileNamesIterable;
import com.backblaze.b2.client.exceptions.B2ForbiddenException;
import com.backblaze.b2.client.structures.B2AuthorizationFilteredResponseField;
import com.backblaze.b2.client.structures.B2FileVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BackblazeFileList
    extends FileAttributeIterator<BackblazeFileAttribute, FileAttributeIterator> {
    /**
     * Shared read-only empty list used when listFileNames returns null.
     */
    public static List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

    private BackblazeManager client;
    /**
     * Controls recursive listing, the synthetic directory entries, and whether addEntry keeps the
     * full path set by the base class.
     */
    private boolean recursive3 = false;

    public BackblazeFileList(BackblazeManager client, String fullPath2, boolean copyDebugInfo,
                                boolean mayHasSegmentedFiles, boolean recursive3) {
        super(NO_FILE_ID, fullPath2, client, copyDebugInfo, mayHasSegmentedFiles,
            BackblazeFileAttribute.class,
            false);
        this.client = client;
        this.recursive3 = recursive3;
    }

    private BackblazeFileList(BackblazeManager client, String rootPath2, String fullPath2, String currentPath2,
                              Class attributeClass, boolean copyDebugInfo, boolean mayHasSegmentedFiles,
                              TemporaryTable table, RowIterator<BackblazeFileAttribute> delegate, boolean preFetched,
                              boolean recursive3) {
        super(
            rootPath2,
            fullPath2,
            currentPath2,
            client,
            (Class<BackblazeFileAttribute>) attributeClass,
            copyDebugInfo,
            mayHasSegmentedFiles,
            table,
            delegate,
            preFetched);
        this.client = client;
        this.recursive3 = recursive3;
    }

    /**
     * Arguments are passed by position to the private constructor: fileId as rootPath2, filter as
     * currentPath2, gzip and encrypt as the two flags, and cached as preFetched. Both orders must
     * stay in step.
     */
    protected BackblazeFileList withFilter(RowIterator<BackblazeFileAttribute> delegate) {
        return new BackblazeFileList(
            this.client,
            this.fileId,
            this.path,
            this.filter,
            this.attributeClass,
            this.gzip,
            this.encrypt,
            this.table,
            delegate,
            this.cached,
            this.recursive3);
    }

    /**
     * Any failure, including a CloudException, is rethrown unchecked.
     */
    @Override
    protected void load() {
        try {
            B2ListFileNamesIterable files = null;
            files = this.client.listFileNames(this.path, this.recursive3);
            // The name of the previous file, used in recursive mode to decide whether a directory
            // entry was already made.
            String lastFileName = null;
            for (Iterator fileIter = files != null ? files.iterator() : BackblazeFileList.EMPTY_LIST.iterator(); fileIter.hasNext(); ) {
                B2FileVersion file = (B2FileVersion) fileIter.next();

                BackblazeFileAttribute b2Obj = null;
                // An empty .bzEmpty file stands for a folder; it is listed as the folder itself
                boolean isEmptyDirSpecialFile = file.getContentLength() == 0 && file.getFileName().endsWith(".bzEmpty");
                if (isEmptyDirSpecialFile) {
                    String fileName = FileUtil.getParentPath(file.getFileName());
                    // The listing path loses its trailing "/" and any parent name ending in that
                    // text is skipped. For a path "a/b/", parents "a/b" and "x/a/b" are both
                    // skipped.
                    if (fileName.endsWith(StringUtil.removeTrailing(this.path, "/"))) {
                        continue;
                    }
                    try {
                        // Rebuilds the version with the parent name and the "folder" action so
                        // that it is listed as a folder. Retention and legal hold are copied only
                        // when the client may read them; a B2ForbiddenException while building it
                        // becomes a CloudException.
                        file = new B2FileVersion(
                            file.getFileId(),
                            fileName,
                            file.getContentLength(),
                            file.getContentType(),
                            file.getContentSha1(),
                            file.getContentMd5(),
                            file.getFileInfo(),
                            "folder",
                            file.getUploadTimestamp(),
                            file.isClientAuthorizedToReadFileRetention() ?
                                new B2AuthorizationFilteredResponseField(true, file.getFileRetention()) : null,
                            file.isClientAuthorizedToReadLegalHold() ?
                                new B2AuthorizationFilteredResponseField(true, file.getLegalHold()) : null,
                            file.getServerSideEncryption(),
                            file.getReplicationStatus());
                    } catch (B2ForbiddenException b2e) {
                        throw new CloudException("Failed to init B2FileVersion. Reason=" + b2e, b2e);
                    }
                }
                // Folders use the constructor without flags; files also get the list's gzip and
                // encrypt flags.
                if (file.isFolder()) {
                    b2Obj = new BackblazeFileAttribute(file);
                } else {
                    b2Obj = new BackblazeFileAttribute(
                        file,
                        this.gzip,
                        this.encrypt);
                }
                // Each entry is initialized through addEntry before push hands it to the base
                // iterator.
                addEntry(b2Obj);
                push(b2Obj);
                if (recursive3) {
                    String fileName = file.getFileName();
                    // The file name relative to the listing path is split on "/"; every token but
                    // the last is a directory level, joined onto parentDir with client.joinPath.
                    String relativeDirPath = StringUtil.removePrefix(fileName, this.path);
                    String[] seps = StringUtil.splitTokens(relativeDirPath, "/");
                    String parentDir = this.path;
                    for (int i = 0; i < seps.length - 1; i++) {
                        String dirName = seps[i];
                        // Checks if any viruatl entry for dirPath needed to be added
                        String dirPath = this.client.joinPath(parentDir, dirName);
                        String dirPathWithSep = dirPath + "/";
                        // A directory is emitted only when the previous file name does not begin
                        // with its path, so consecutive files in one directory produce one
                        // synthetic entry.
                        boolean isEntailedInLastFile = lastFileName != null && lastFileName.startsWith(dirPath);
                        if (!isEntailedInLastFile) {

                            // The synthetic folder has no file id, zero length, upload time 0 and
                            // the "folder" action.
                            B2FileVersion dirFile = new B2FileVersion(
                                null,
                                dirPath,
                                0L,
                                null,
                                null,
                                null,
                                null,
                                "folder",
                                0L,
                                null,
                                null,
                                null,
                                null);
                            b2Obj = new BackblazeFileAttribute(dirFile);
                            addEntry(b2Obj);
                            push(b2Obj);
                        }
                        // The next level is joined under this directory plus "/".
                        parentDir = dirPathWithSep;
                    }
                    // Updated only in recursive mode, because only that mode reads it.
                    lastFileName = file.getFileName();
                }
            }
        } catch (Throwable t) {
            // Any failure, including those from the B2 client, leaves load unchecked.
            throw sneakyThrow(t);
        }
    }

    public void addEntry(BackblazeFileAttribute entry) {
        // A null entry is ignored and never reaches the base class.
        if (entry == null) {
            return;
        }
        String path = entry.getName();
        // Calls the base initAttribute directly. The override below routes back here, so calling it
        // would recurse.
        super.initAttribute(entry);

        String fileName = entry.getFullPath();
        // In recursive mode the full path from the base class is kept; otherwise it is rebuilt as
        // the listing path joined with the entry name.
        if (!recursive3) {
            fileName = client.joinPath(this.path, path);
            entry.setFullPath(fileName);
        }
    }

    @Override
    public BackblazeFileAttribute copyAttribute(BackblazeFileAttribute inRow) {
        // Copies through BackblazeFileAttribute's copy constructor.
        return new BackblazeFileAttribute(inRow);
    }

    @Override
    public void initAttribute(FileAttribute newRow) {
        // Sends base-class initialization through addEntry; a row that is not a
        // BackblazeFileAttribute causes a ClassCastException.
        this.addEntry((BackblazeFileAttribute) newRow);
    }

    @Override
    protected FileAttributeIterator<BackblazeFileAttribute, FileAttributeIterator> createIterator(RowIterator<BackblazeFileAttribute> delegate) {
        // The base class calls this for filtered views, which share this list's client, table and
        // flags.
        return this.withFilter(delegate);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
