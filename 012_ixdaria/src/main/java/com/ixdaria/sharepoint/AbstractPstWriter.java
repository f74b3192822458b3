/*
 * Builds a PST store from backed-up items. The constructor prepares a fresh output directory and
 * opens the store with its root folder, writeData parses each accepted item into a message under
 * its folder, and finish closes everything. Folder entries are cached by backup path in folders,
 * and missing ones are created on demand. findFolder walks up through the backup index until it
 * finds a cached ancestor, an unaccepted one or none. The methods that use the cache or the store
 * hold lock, and after finish sets closed, writeData, removeFolder and createFolder return early.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.ixdaria.afc.util.FileUtil;

public abstract class AbstractPstWriter extends MessageHandler {
    
    /**
     * Guards folders, closed and the store calls. Java monitors are reentrant, so findFolder can
     * recurse and call createFolder while already holding it.
     */
    protected final Object lock = new Object();
    
    /**
     * Set by finish and checked at the start of writeData, removeFolder and createFolder.
     */
    protected boolean closed = false;
    
    private com.ixdaria.obx.core.backup.file.BackupFileStore fileContext;
    
    private Locale locale;
    private File folder;
    private PstStore writter;
    private ContainerFolder rootFolder;
    /**
     * Keyed by backup path. The reversed PathComparator puts paths with more segments first, so
     * finish closes /A/B before /A.
     */
    private Map folders = new TreeMap(Collections.reverseOrder(new PathComparator()));
        
    protected AbstractPstWriter(com.ixdaria.obx.core.backup.file.BackupFileStore fileContext, 
        File targetFolder, File pstFolder, String rootName, String pstFileName, 
        String extraFileName, Locale locale)
        throws EntryFullException, IOException, SQLException {
        this.fileContext = fileContext;
        this.locale = locale;
        this.folder = pstFolder;
        // Example: pstFileName "Site" and rootName "Docs" give the directory PST_Site and the
        // store name Site_Docs. Any earlier directory of that name is deleted first.
        File dir = new File(targetFolder, "PST_" + pstFileName);
        if (FileUtil.exists(dir)) FileUtil.deleteDirectory(dir);
        this.writter = new PstStore(this.folder, dir, 
                    pstFileName + "_" + rootName, extraFileName, false);
        // If the root folder cannot be opened, the store is closed before the exception
        // propagates, because no caller receives a writer through which to close it.
        try {
            rootFolder = this.writter.getRootFolder();
        }
        catch (Exception e) { 
            this.writter.close();
            throw e;
        }
    }
    
    protected void finish() throws EntryFullException, IOException, SQLException {
        synchronized (lock) {
            // Set before anything is closed, so a later call waiting on lock sees the writer
            // closed and returns instead of touching closed entries.
            closed = true;
            // Deepest paths come first in this order, so child entries close before their parents;
            // entries that are already closed are skipped.
            for (Iterator iter = this.folders.entrySet().iterator(); iter.hasNext();) {
                Map.Entry mi = (Map.Entry) iter.next();
                MailboxEntry entry = (MailboxEntry) mi.getValue();
                if (entry != null && !entry.isClosed()) entry.close();
            }
            if (!rootFolder.isClosed()) {
                rootFolder.close();
            }
            // The store is closed after all its folders, and only then is completion logged with
            // the PST folder path.
            this.writter.close();
            logMessage(Messages3.resources.getMessage("SHAREPOINT_IS_CREATED", locale, new Object[] { folder.getPath() }));
        }
    }
    
    protected abstract void logMessage(String message);
    
    @Override
    protected void writeData(FileNode file, InputStream stream) {
        synchronized (lock) {
            if (closed) return;
            
            if (!accepts(file)) return;
    
            // Resolved from the item's parent path. Null means no folder was found in the cache or
            // the index, and the item is dropped.
            MailboxEntry parent = findFolder(file);
            if (parent == null) return;
    
            try {
                Message2 msg = parent.createMessage();
                // The nested finally blocks close the parser and then the message, even if parsing
                // throws.
                try {
                    FtsParser2 parser = new FtsParser2(stream);
                    try {
                        parser.parse(msg);
                    }
                    finally {
                        parser.close();
                    }
                }
                finally {
                    msg.close();
                }   
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    protected void removeFolder(BackupFile drv2) throws EntryFullException, IOException, SQLException {
        synchronized (lock) {
            if (closed) return;
            String path = drv2.getPath();
            // A path with no entry does nothing. A removed entry is closed here and, being gone
            // from the map, is not revisited by finish.
            MailboxEntry entry = (MailboxEntry) folders.remove(path);
            if (entry != null) entry.close();
        }
    }
    
    protected MailboxEntry getFolder(BackupFile drv2) {
        synchronized (lock) {
            // When the parent path is not cached, the parent entry is null and createFolder places
            // the new folder under the root.
            return this.createFolder(drv2, (MailboxEntry) folders.get(drv2.getParentPath()));
        }
    }
    
    private MailboxEntry createFolder(BackupFile entry, MailboxEntry parent ) {
        synchronized (lock) {
            if (closed) return null;
            String path = entry.getPath();
            // An already cached path is returned as is, so repeated calls create each folder once.
            MailboxEntry folder = (MailboxEntry) folders.get(path);
            if (folder != null) {
                return folder;
            }
    
            else if (MailFolderType.DELETED_ITEMS.name().equals(entry.getExtType())) {
                RootEntry sub = this.writter.getDeletedItemsFolder();
                sub.setDisplayName(entry.getDisplayName());
                folders.put(path, sub);
                return sub;
            }
            else {
                folder = new MailboxEntry(parent == null ? rootFolder : parent, entry.getDisplayName(), entry.getContainerClass());
                folders.put(path, folder);
                return folder;
            }
        }
    }
    
    protected MailboxEntry findFolder(BackupFile drv2) {
        synchronized (lock) {
            String folder = drv2.getParentPath();
            // Fast path: the parent's entry is already cached.
            MailboxEntry result = (MailboxEntry) folders.get(folder);
            if (result != null) return result;
            
            // try parse all its parent until find an appropriate parent
            FileIterator2 iter = fileContext.getStore(drv2.getBackupSetId(), folder)
                    .getIndex().getFiles(drv2.getBackupSetId(), folder);
            try {
                // The first index record for the parent path is taken as the parent itself.
                // Example: with /A cached and /A/B not, the record for /A/B is found, findFolder
                // on it returns the cached /A entry, and /A/B is created under it and cached.
                if (iter.hasNext()) {
                    BackupFile parent = iter.nextFile();
                    // An unaccepted parent sends the item straight to the root folder rather than
                    // into that parent.
                    if (!accepts(parent)) return rootFolder;
                    MailboxEntry pf = findFolder(parent);
                    // A null from the recursion, which happens when some ancestor has no index
                    // record, propagates up so the item is dropped.
                    if (pf == null)
                        return null;
                    else {
                        return createFolder(parent, pf);
                    }
                }
                else
                    return null; // no parent found
            }
            finally {
                // Closed on every path, including the early returns.
                iter.close();
            }
        }
    }
    
}
