/*
 * Builds and manages a restore tree for Lotus Domino or Notes backup sets, with one application
 * node under the root that holds the file nodes. When the backup job changes, the root listing is
 * read and a restore path is derived from the permission of the first root file that yields one.
 * Files along and below that path are then walked recursively to collect database files, with no
 * repeated paths, into a list that is later filtered against the restore set's selection. In
 * original- or alternate-location restores, the same path decides which descendant of each file is
 * shown in the tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.cloudbacko.PermissionFormatter;
import com.ixdaria.cloudbacko.RestoreFileChecker;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.LotusRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

public class JLotusTreeRestorer extends JFileTreeRestorer
{
    /**
     * Label given to the file found at restorePath before it is shown; both application branches
     * set it to the same text.
     */
    private String displayName = "";
    protected Icon lotusIcon = null;
    /**
     * Parent of every file node this class adds; while it is null, the add methods do nothing.
     */
    private RestoreTreeNode lotusNode = null;
    /**
     * Derived from a root file's permission by loadRestoreFiles; while it is null or empty,
     * collectFiles collects nothing and addFileNode adds nothing in original or alternate mode.
     */
    private String restorePath = null;
    /**
     * Database files gathered by the last loadRestoreFiles call, with no repeated full paths;
     * getSelectedRestoreFiles filters this list.
     */
    private ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();

    public JLotusTreeRestorer(UiContext pUiContext, RestoreOption pRestoreOption)
    {
        super(pUiContext, pRestoreOption);

        // Fails at construction so that the cast to LotusRestoreLocation in changeBackupJob cannot
        // fail later.
        if (!(pRestoreOption.getRestoreLocation() instanceof LotusRestoreLocation))
        {
            throw new RuntimeException("[JLotusTreeRestorer] RestoreLocation.Lotus is required.");
        }
    }

    protected final ExplorerItem createRootNode()
    {
        RestoreSet lRset = getRestoreSet();
        // The root carries no RestoreFile; with no restore set, it is returned with no children.
        rootNode2 = createNode(null, lRset, getRootIcon(), getRootName(), true, false, false, true);

        if (rootNode2 == null)
        {
            return null;
        }

        if (lRset == null)
        {
            return rootNode2;
        }

        String lAppId = lRset.getBackupSetInfo().getApplicationName();

        // Only the exact application name "Lotus Domino" gets the Domino icon; any other name,
        // including null, gets the Notes icon.
        if ("Lotus Domino".equals(lAppId))
        {
            displayName = "Data";

            lotusIcon = JLotusTreeExplorer.DominoIcon;
        }
        else
        {
            displayName = "Data";

            lotusIcon = JLotusTreeExplorer.NotesIcon;
        }

        lotusNode = createNode(null, lRset, lotusIcon, lAppId, true, false, false, true);

        if (lotusNode == null)
        {
            return null;
        }

        // Clears old children so that a rebuild does not duplicate the application node.
        rootNode2.removeAllChildren();

        Collection<RestoreFile> lRestoreFiles = getRestoreFiles();

        if (lRestoreFiles != null && lRestoreFiles.size() > 0)
        {
            RestoreFile lRootFile = null;

            for (RestoreFile lRestoreFile : lRestoreFiles)
            {
                // The entry whose path is exactly the double-backslash root is not shown as a
                // node; its children are added after the loop instead.
                if ("\\\\".equals(lRestoreFile.getFullPath()))
                {
                    lRootFile = lRestoreFile;
                }
                else
                {
                    addFileNode(lRestoreFile);
                }
            }

            // lRootFile stays null when no entry has the root path.
            addChildNodes(lRootFile);

            // The application node is attached only when there is at least one restore file, so an
            // empty set shows a bare root.
            rootNode2.add(lotusNode);
        }
        return rootNode2;
    }

    private String loadRestoreFiles(RestoreSet pRestoreSet)
    {
        // Both are reset first, so a failed listing does not leave the previous job's files or
        // path behind.
        restoreFiles.clear();
        restorePath = null;

        Collection<RestoreFile> lRestoreFiles = null;
        try
        {
            lRestoreFiles = pRestoreSet.getCloudRestoreListUtil().listRootFiles(pRestoreSet.getBackupJob(), "", "", "", "");
        }
        catch (Exception e)
        {
            // A listing failure is passed on to the caller.
            throw new RuntimeException(e);
        }
        String lPermission = null;

        if (lRestoreFiles != null)
        {
            for (RestoreFile lFile : lRestoreFiles)
            {
                // Checked before each file: the first file whose permission gives a non-empty path
                // fixes restorePath, and lPermission keeps that file's permission; if none does,
                // the last file's permission is returned, or null when the listing is empty.
                if (restorePath == null || "".equals(restorePath))
                {
                    lPermission = lFile.getFilePermission();
                    restorePath = PermissionFormatter.getRestorePath(lPermission);
                }
                // Runs after the path check, so the file that sets restorePath is itself
                // collected.
                collectFiles(pRestoreSet, lFile, restoreFiles, false);
            }
        }

        return lPermission;
    }

    protected final void addFileNode(RestoreFile pRestoreFile)
    {
        if (lotusNode == null || pRestoreFile == null)
        {
            return;
        }

        RestoreTreeNode lTreeNode = null;

        // In original or alternate mode only the descendant at restorePath is shown; for example,
        // with restorePath "/a/b" the search looks under the given file's children for the file
        // whose full path is "/a/b". If no such file is found, nothing is added.
        if (restoreOption.isRestoreToOriginal() || restoreOption.isRestoreToAlternate())
        {
            RestoreFile lFullTree = null;
            if (restorePath != null && !"".equals(restorePath))
            {
                lFullTree = findFileByPath(restorePath, getChildFiles(pRestoreFile));
            }

            if (lFullTree == null)
            {
                return;
            }

            lFullTree.setDisplayName(displayName);
            lTreeNode = lotusNode.createChildNode(lFullTree);
        }
        else
        {
            lTreeNode = lotusNode.createChildNode(pRestoreFile);
        }

        if (lTreeNode == null)
        {
            return;
        }

        lTreeNode.initNode();

        lotusNode.add(lTreeNode);
    }

    protected final void addFileNodeWithTarget(RestoreFile pRestoreFile)
    {
        if (lotusNode == null || pRestoreFile == null)
        {
            return;
        }

        String lName = pRestoreFile.getFullPath();
        File lFile = new File(lName);

        // Uses the local display name only when the path exists on this machine; otherwise the raw
        // full path is the label.
        if (lFile.exists())
        {
            lName = FileChooserUtil.getDisplayName(lFile);
        }

        RestoreTreeNode lNewNode = createFileNode(pRestoreFile, getRestoreSet(), FileChooserUtil.getIcon(pRestoreFile.getFullPath()), lName, true, isNodeExpandable(), true);

        if (lNewNode == null)
        {
            return;
        }

        lNewNode.initNode();

        lotusNode.add(lNewNode);
    }

    private RestoreFile findFileByPath(String pPath, Collection<RestoreFile> pFiles)
    {
        // Descends one level per pass: at each level it takes the first file whose full path is a
        // prefix of pPath, returns it on an exact match, and otherwise searches that file's
        // children. With pPath "/x/y/z" the passes match "/x", then "/x/y", then "/x/y/z". It
        // returns null when no file at a level matches or a level is empty.
        while (pPath != null && pFiles != null && pFiles.size() > 0)
        {
            RestoreFile lFile = null;
            boolean lFound = false;

            // Search for a RestoreFile which is the parent node of the given path
            // and then descend into its children for the node with the given path
            for (RestoreFile lRestoreFile : pFiles)
            {
                String lName = lRestoreFile.getFullPath();

                if (pPath.startsWith(lName))
                {
                    lFound = true;
                    lFile = lRestoreFile;
                    break;
                }
            }

            if (!lFound)
            {
                return null;
            }

            String lName = lFile.getFullPath();

            if (lName.equals(pPath))
            {
                return lFile;
            }
            pFiles = getChildFiles(lFile);
        }
        return null;
    }

    protected final RestoreTreeNode createNode(RestoreFile pRestoreFile, RestoreSet pRestoreSet, Icon pIcon, String pName, boolean pSelectable, boolean pExpandable, boolean pCheckable, boolean pVisible)
    {
        // The file is prepared before the node is built, so the node is made from the prepared
        // file.
        LotusTreeNode.prepareRestoreFile(pRestoreFile);
        return new LotusTreeNode(pRestoreFile, pRestoreSet, pIcon, pName, pSelectable, pExpandable, pCheckable, pVisible, restoreOption);
    }

    public static void checkRestoreSelection(RestoreOption pRestoreOption, RestoreFile pRestoreFile, boolean pAddOrRemove) throws RestoreException
    {
        if (pRestoreOption == null || pRestoreFile == null)
        {
            return;
        }

        RestoreSet lRestoreSet = pRestoreOption.getRestoreSet();

        if (lRestoreSet == null)
        {
            return;
        }

        boolean lValidSelection = false;

        // Raw-file restores accept any selection, and directories are always accepted; otherwise
        // only a file that RestoreFileChecker sees as a database passes.
        if (pRestoreOption.isRestoreRawFile())
        {
            lValidSelection = true;
        }
        else if (pRestoreFile.isDir())
        {
            lValidSelection = true;
        }
        else
        {
            lValidSelection = RestoreFileChecker.isDatabase(pRestoreFile);
        }

        if (!lValidSelection)
        {
            // Only selecting database node is supported
            throw new RestoreException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
        }
    }

    private static void addUniqueFile(RestoreFile pRestoreFile, ArrayList<RestoreFile> pRestoreFiles)
    {
        // Non-database files are dropped; a database is added only if no file in the list has an
        // equal full path, checked by a linear scan.
        if (RestoreFileChecker.isDatabase(pRestoreFile))
        {
            for (RestoreFile f : pRestoreFiles)
            {
                String lName = f.getFullPath();
                String lNewName = pRestoreFile.getFullPath();

                if (lName.equals(lNewName))
                {
                    return;
                }
            }
            pRestoreFiles.add(pRestoreFile);
        }
    }

    private void collectFiles(RestoreSet pRestoreSet, RestoreFile pRestoreFile, ArrayList<RestoreFile> pRestoreFiles, boolean pLoadVirtual)
    {
        if (restorePath == null || "".equals(restorePath))
        {
            return;
        }

        if (pRestoreFile == null || pRestoreFiles == null)
        {
            return;
        }

        String lPath = pRestoreFile.getFullPath();

        // Outside a database folder, only files on the way to or below restorePath are walked.
        // With restorePath "/a/b", the path "/a" passes as an ancestor, "/a/b/c" passes as a
        // descendant, and "/c" is skipped.
        if (!pLoadVirtual)
        {
            boolean lNext = true;

            if (restorePath.length() <= lPath.length())
            {
                if (!lPath.startsWith(restorePath))
                {
                    lNext = false;
                }
            }
            else
            {
                if (!restorePath.startsWith(lPath))
                {
                    lNext = false;
                }
            }

            if (!lNext)
            {
                return;
            }
        }

        if (pRestoreFile.isDir())
        {
            String lVirtualPath = pRestoreFile.getVirtualPath();
            pRestoreFile.getFullBackupJob();
            Collection<RestoreFile> lChildFiles = listRestoreFiles(pRestoreSet, lPath, lVirtualPath);

            if (lChildFiles != null)
            {
                for (RestoreFile lRestoreFile : lChildFiles)
                {
                    // Parent links are set before recursing; isSelectedForRestore later walks
                    // these links.
                    lRestoreFile.setParentRestoreFile(pRestoreFile);
                }
            }

            if (lChildFiles != null)
            {
                for (RestoreFile lRestoreFile : lChildFiles)
                {
                    if (lRestoreFile.isDir())
                    {
                        // Once a database folder is reached, pLoadVirtual becomes true and stays
                        // true for everything below it, so the prefix pruning above stops.
                        collectFiles(pRestoreSet, lRestoreFile, pRestoreFiles, (pLoadVirtual || RestoreFileChecker.isDatabaseFolder(lRestoreFile)));
                    }
                    else
                    {
                        addUniqueFile(lRestoreFile, pRestoreFiles);
                    }
                }
            }
        }
        else
        {
            addUniqueFile(pRestoreFile, pRestoreFiles);
        }
    }

    private static Collection<RestoreFile> listRestoreFiles(RestoreSet pRestoreSet, String pParentPath, String pParentName)
    {
        if (pRestoreSet == null)
        {
            return null;
        }

        if (pParentPath == null)
        {
            return null;
        }

        try
        {
            String lVirtualFullPath = "ALL";
            // With an empty backup job, the last argument asks for "ALL"; otherwise it is empty.
            boolean lOnlyVirtualFullPath = pRestoreSet.getBackupJob().equals("") ? true : false;

            return pRestoreSet.getCloudRestoreListUtil().listFiles(pRestoreSet.getBackupJob(), pParentPath, pParentName, "ALL", "", lOnlyVirtualFullPath ? lVirtualFullPath : "");
        }
        catch (Throwable lThrowable)
        {
            // Any failure, including errors, is printed and rethrown unchecked, so it ends the
            // whole recursive collectFiles walk.
            lThrowable.printStackTrace();
            throw new RuntimeException(lThrowable);
        }
    }

    private static boolean isSelectedForRestore(RestoreSet pRestoreSet, RestoreFile pRestoreFile)
    {
        String lPath = pRestoreFile.getFullPath();
        RestoreFile lFile = pRestoreFile;

        // Temporarily map the path onto the first ancestor whose path differs,
        // check the selection, then restore the original path
        while (lFile.getParentRestoreFile() != null)
        {
            String lParentPath = lFile.getParent();
            String lReplacePath = lFile.getParentRestoreFile().getFullPath();

            if (lParentPath == null)
            {
                break;
            }

            if (lParentPath.compareToIgnoreCase(lReplacePath) != 0)
            {
                String lWholePath = pRestoreFile.getFullPath();

                lWholePath = lWholePath.replace(lParentPath, lReplacePath);
                pRestoreFile.setFullPath(lWholePath);

                break;
            }
            else
            {
                lFile = lFile.getParentRestoreFile();
            }
        }

        boolean lResult = pRestoreSet.isSelected(pRestoreFile);

        // The shared RestoreFile was changed in place above, so its path is put back before
        // returning.
        pRestoreFile.setFullPath(lPath);
        return lResult;
    }

    public final ArrayList<RestoreFile> getSelectedRestoreFiles()
    {
        ArrayList<RestoreFile> lRestoreFiles = new ArrayList<RestoreFile>();

        RestoreSet lRestoreSet = getRestoreSet();

        // Before any job has been loaded, the list is empty, so an empty result is returned.
        if (restoreFiles != null)
        {
            for (RestoreFile lRestoreFile : restoreFiles)
            {
                if (isSelectedForRestore(lRestoreSet, lRestoreFile))
                {
                    lRestoreFiles.add(lRestoreFile);
                }
            }
        }
        return lRestoreFiles;
    }

    public final void changeBackupJob(String pBackupJob) throws Exception
    {
        RestoreSet lRestoreSet = getRestoreSet();

        if (lRestoreSet == null || pBackupJob == null)
        {
            return;
        }

        // The job is set on the restore set before listing, because both listing methods read it
        // from there.
        lRestoreSet.setBackupJob(pBackupJob);

        try
        {
            String lPermission = loadRestoreFiles(lRestoreSet);

            LotusRestoreLocation lLRsetLocation = (LotusRestoreLocation) restoreOption.getRestoreLocation();

            // The location is told the derived permission and how many database files were
            // collected.
            lLRsetLocation.update(lPermission, restoreFiles.size());

            resetTree();
            buildTree();
        }
        catch (Exception ex)
        {
            // On failure, the tree's components are cleared and it is made transparent before the
            // exception is rethrown; the new backup job stays set on the restore set.
            removeAll();

            setOpaque(false);
            throw ex;
        }
    }
}
