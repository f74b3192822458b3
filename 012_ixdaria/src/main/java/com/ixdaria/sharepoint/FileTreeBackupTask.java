/*
 * Backs up a tree of FileNode objects into a BackupArchive by a depth-first walk from a root node.
 * For each non-root node it writes a full copy, a delta or nothing, depending on whether earlier
 * backup info exists and whether the file changed. It then records the restore node's children as
 * deleted entries, recurses into child nodes, and finally moves on to the next sibling. One index
 * path list is shared by the whole walk: each step pushes a position before recursing and pops it
 * in a finally block, so the list always mirrors the current position.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupArchive;
import com.ixdaria.obx.core.backup.hotUpload.StatSaver;
import com.ixdaria.obx.core.backup.hotUpload.UploadBackupTask;
import com.ixdaria.obx.core.backup.hotUpload.Uploader;

import java.util.ArrayList;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class FileTreeBackupTask extends UploadBackupTask
{
    /**
     * Set only when the uploader is a ShadowUploader; the inclusion check and the local file
     * lookup for non-root nodes with restore info go through it.
     */
    private ShadowUploader shadowUploader = null;
    private FileNode rootNode = null;
    
    public FileTreeBackupTask(OsUtil os, BackupArchive backupFile, Uploader uploader, ProgressListener progressListener, boolean aBackupDestinationFreeSpaceKnown, FileNode aRootNode)
    throws BackupException
    {
        super(os, backupFile, uploader, progressListener, aBackupDestinationFreeSpaceKnown);
        if (uploader instanceof ShadowUploader)
        {
            this.shadowUploader = (ShadowUploader)uploader;
        }
        this.rootNode = aRootNode;
        // The archive is initialised once here, before backup can write to it.
        this.archive.init();
    }
    
    @Override
    public void backup(StatSaver statSaver, boolean logVerbose) throws AppException
    {
        eventListener.start(backupJob);
        try
        {
            // Shared by the whole recursive walk and starting empty, so entries directly under the
            // root get one-element paths.
            ArrayList indexPath = new ArrayList(64);
            backupNode(this.archive, statSaver, logVerbose, this.rootNode, true, true, indexPath);
        }
        finally
        {
            // The end event is sent even when the walk throws, so it always pairs with the start
            // event.
            eventListener.end(backupJob);
        }
    }
    
    /**
     * @param prune If true, then if this is Unknown, make sure all the children is unknown too
     * @throws AppException 
     */
    private void backupNode(BackupArchive archive, StatSaver statSaver, boolean logVerbose, FileNode node, boolean isRoot, boolean prune, ArrayList indexPath) throws AppException
    {
        if (archive == null || node == null)
        {
            return;
        }
        RestoreNode restoreNode = node.getRestoreNode();
        BackupFileLocal localFile = null;
        int nodeCounter = 0;
        
        // backup the current node's file
        if (isRoot == false && restoreNode != null)
        {
            // The root's own file is never written, and only nodes with restore info reach this
            // block. Each return in this block also skips the node's children and the siblings
            // reached through getNextSibling.
            if (this.shadowUploader.isIncluded(node) == false)
            {
                return;
            }
            if (prune == true && node.isUnknown() == true)
            {
                // If the parent is Unknown, make sure all the children is Unknown too
                return;
            }
            if (node.isSymbolicLink())
            {
                // Skip back up Symbolic Link
                return;
            }
            BackupFileLocal existing = restoreNode.getInfo();
            localFile = this.shadowUploader.getLocalFile(node);
            if (localFile != null)
            {
                String startReadMsg = Messages2.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages2.bundle.getMessage("BS_START_READ_LOCAL_FILES"));
                // In local copy mode the start-read message is wrapped with the local copy label.
                if (this.isLocalCopy == true)
                {
                    startReadMsg = Messages2.bundle.getMessage("BS_GENERAL_MSG", Messages2.bundle.getMessage("BS_LOCAL_COPY"), startReadMsg);
                }
                
                LogEntry log = new LogEntry();
                log.message = startReadMsg;
                log.target = pathFormatter.format(localFile);
                log.percent = -1;
                eventListener.log(log);
                // Files are written only when logVerbose is false; with logVerbose true the node
                // is logged and nothing is written.
                if (logVerbose == false)
                {
                    // A node with earlier info gets a delta only if it changed, and nothing
                    // otherwise; a node without earlier info is written in full.
                    boolean changed = node.isChanged(localFile, existing);
                    if (existing != null)
                    {
                        if (changed)
                        {
                            archive.writeDelta(localFile, indexPath, existing);
                        }
                    }
                    else
                    {
                        archive.write(localFile, indexPath);
                        String fileKey = localFile.getKey();
                        // After a full write, any old device file under the same key is taken out
                        // of oldDeviceFiles and written as deleted at its own index path, so each
                        // key is handled at most once.
                        BackupFileLocal oldDeviceFile = (BackupFileLocal)this.oldDeviceFiles.remove(fileKey);
                        if (oldDeviceFile != null)
                        {
                            archive.writeDeleted(oldDeviceFile, oldDeviceFile.getIndexPath());
                        }
                    }
                }
            }
        }
                    
        if (restoreNode != null)
        {
            // Deleted entries take the first positions at this level. The counter is pushed before
            // each call and afterwards restored from the popped value plus one. With two deleted
            // entries and three children, the deleted entries get 0 and 1, the children 2 to 4,
            // and the next sibling 5.
            for (BackupFileLocal delFile : (List<BackupFileLocal>) restoreNode.getChildren())
            {
                indexPath.add(new Integer(nodeCounter++));
                try
                {
                    backupDeletedFile(statSaver, delFile, indexPath, true, delFile);
                }
                finally
                {
                    nodeCounter = ((Integer)indexPath.remove(indexPath.size()-1)).intValue();
                    nodeCounter++;
                }
            }
        }
        
        FileNode[] childNodes = node.getChildNodes();
        for(int i = 0; childNodes != null && i < childNodes.length; i++)
        {
            // Cancellation is checked only before each child, so a cancelled walk skips the
            // remaining children and the sibling.
            if(cancelled == true)
            {
                return;
            }

            indexPath.add(new Integer(nodeCounter++));
            try
            {
                // Children inherit the caller's prune flag unchanged.
                backupNode(archive, statSaver, logVerbose, childNodes[i], false, prune, indexPath);
            }
            finally
            {
                nodeCounter = ((Integer)indexPath.remove(indexPath.size()-1)).intValue();
                nodeCounter++;
            }
        }
        
        FileNode sibling = node.getNextSibling();
        if (sibling != null)
        {
            // backup the next node without pruning
            indexPath.add(new Integer(nodeCounter++));
            try
            {
                // Only children of Unknown nodes should be pruned
                backupNode(archive, statSaver, logVerbose, sibling, false, false, indexPath);
            }
            finally
            {
                nodeCounter = ((Integer)indexPath.remove(indexPath.size()-1)).intValue();
                nodeCounter++;
            }
        }
    }
}
