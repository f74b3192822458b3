/*
 * Backup manager bound to one root path of a Google Workspace app; it wraps a cached cloud manager
 * that AbstractGwsAppBackupMgr.getSingleInstance creates beforehand. Callers pass absolute paths,
 * and getRelativePath strips rootPath before each cache call. Listing, display-name resolution and
 * backup-file conversion go back to the parent manager, which hands root paths to its
 * GwsBackupMgr. finish releases the instance and removes it from the parent's singleInstanceMap,
 * so the next request for that root builds a new one.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.InputStream;
import java.util.Iterator;

public class GwsSingleInstanceBackupMgr
    extends AbstractCloudBackupMgr
{

    /**
     * Prefix of every path this instance accepts. It must be non-empty, which the constructor
     * checks after the superclass has been set up.
     */
    protected final String rootPath;

    /**
     * Gives access to the parent's map, its display-path hook and its GwsBackupMgr for listing,
     * display names and conversion.
     */
    final AbstractGwsAppBackupMgr parentMgr;

    public GwsSingleInstanceBackupMgr(AbstractGwsAppBackupMgr parentMgr, String rootPath, AbstractCachedCloudManager cloudManager)
    {
        super(parentMgr.backupSet, cloudManager);
        this.parentMgr = parentMgr;
        if (rootPath == null || rootPath.isEmpty())
        {
            throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance] Root path cannot be null or empty");
        }
        this.rootPath = rootPath;
    }

    protected AbstractCachedCloudManager getCloudManagerInstance(CloudInitInfo ctx, BandwidthControlSettings bandwidthControlSettings,
        boolean isCacheEnabled, boolean verify)
    {
        // Note: created the cloud manager instance beforehand
        throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.getCloudManagerInstance] Should not be called!");
    }

    public final String getRootPath()
    {
        return rootPath;
    }

    public AbstractCachedCloudManager getCloudCache()
    {
        // Returns the manager passed to the constructor, which the superclass holds as cloudMgr.
        return (AbstractCachedCloudManager)cloudMgr;
    }

    public GwsBackupMgr getParentMgr()
    {
        return parentMgr.gwsBackupMgr;
    }

    public String getRelativePath(String path)
    {
        // Requires path to begin with rootPath. With root 'r/u', path 'r/u/c/e' gives 'c/e' and a
        // path equal to the root gives ''; the +1 skips the separating '/'.
        if (!path.startsWith(rootPath))
        {
            throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.getRelativePath] Path '" + path
                + "' does not start with root path '" + rootPath + "'");
        }

        if (rootPath.equals(path))
        {
            return "";
        }
        else
        {
            return path.substring(rootPath.length() + 1);
        }
    }

    @Override
    public AbstractDestination findDestination(BackupSet backupSet)
    {
        return parentMgr.findDestination(backupSet);
    }

    @Override
    public FileEntry getCloudObject(String path)
    {

        // In combined-ID mode the level-3 ID part X-D names item X on drive D. The cache lookup
        // and display-path resolution use the form without '-D', while the returned entry keeps
        // the caller's path and gets '-D' added back to its display path.
        if (IConstant.DUPLICATED_DRIVE_NAME_SUPPORT_LEVEL > 1)
        {
            String idPart = "";
            try
            {
                idPart = com.ixdaria.afc.cloud.google.workspace.PathUtil.getIdPart(path, 3);
            }
            catch (Exception ex)
            {
            }

            if (!idPart.isEmpty() && IConstant.COMBINED_ID_PATTERN.test(idPart))
            {
                String backupFilePath = path;
                String suffixRelativePath = getRelativePath(backupFilePath);
                String driveIdPart = idPart.substring(idPart.lastIndexOf('-') + 1);
                String cloudPath = path.replace(idPart, idPart.substring(0, idPart.lastIndexOf('-')));

                // If the relative path itself matches the combined pattern, its drive suffix is
                // removed before the cache lookup.
                if (!suffixRelativePath.isEmpty() && IConstant.COMBINED_ID_PATTERN.test(suffixRelativePath))
                {
                    suffixRelativePath = suffixRelativePath.substring(0, suffixRelativePath.lastIndexOf('-'));
                }

                GwsFileAttribute attrib = (GwsFileAttribute)((AbstractCachedCloudManager)cloudMgr).getFileAttributeByPath(suffixRelativePath);
                if (attrib == null)
                {
                    return null;
                }

                String[] nodeIds = PathUtil.splitPath(cloudPath);
                // Three segments mean the path is the drive-level node itself, and that node's
                // name and display name also get '-D'.
                boolean isDriveLevelPath = nodeIds.length == 3;

                String displayName = getPathWithDisplayName(cloudPath, ((GwsFileAttribute)attrib).getDisplayName());
                if (displayName != null)
                {
                    try
                    {
                        if (nodeIds.length >= 3)
                        {
                            String idPartTmp = PathUtil.getIdPart(displayName, 3);
                            displayName = displayName.replace(idPartTmp, idPartTmp + "-" + driveIdPart);
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                }

                // The entry holds the result of attrib.copy(), and the renaming below acts on that
                // object.
                FileEntry cloudFile = FileEntry.create(backupFilePath, displayName, ((GwsFileAttribute)attrib).copy());
                if (isDriveLevelPath && cloudFile.getAttribute() != null)
                {
                    String name2 = cloudFile.getAttribute().getName();
                    if (name2 != null && !name2.isEmpty())
                    {
                        name2 = name2 + "-" + driveIdPart;
                        cloudFile.getAttribute().setName(name2);
                    }

                    if (cloudFile.getAttribute() instanceof GwsFileAttribute)
                    {
                        String displayName2 = ((GwsFileAttribute)cloudFile.getAttribute()).getDisplayName();
                        if (displayName2 != null && !displayName2.isEmpty())
                        {
                            displayName2 = displayName2 + "-" + driveIdPart;
                            ((GwsFileAttribute)cloudFile.getAttribute()).setsDisplayName(displayName2);
                        }
                    }
                }
                return cloudFile;
            }
        }

        // Normal mode looks the item up by its relative path and returns null when the cache has
        // no entry.
        GwsFileAttribute attrib = (GwsFileAttribute)((AbstractCachedCloudManager)cloudMgr).getFileAttributeByPath(getRelativePath(path));
        if (attrib == null)
        {
            return null;
        }

        return FileEntry.create(path, getPathWithDisplayName(path, ((GwsFileAttribute)attrib).getDisplayName()), attrib);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<? extends FileEntry> listObjects(String path, String from, String delimiter)
    {
        return listObjects(path, from, delimiter, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<? extends FileEntry> listObjects(String path, String from, String delimiter, boolean parsedWithFullPath)
    {
        // The parent builds the listing, and this instance supplies its cache and root for the
        // relative path.
        return parentMgr.createFileIterator(path, from, delimiter, parsedWithFullPath, this);
    }

    @Override
    public boolean existsPath(String path)
    {
        return ((AbstractCachedCloudManager)cloudMgr).exists(getRelativePath(path));
    }

    @Override
    public boolean moveObject(String sourcePath, String targetPath)
    {
        return existsPath(((AbstractCachedCloudManager)cloudMgr).resolveTarget(sourcePath, targetPath));
    }

    @Override
    public InputStream openContent(String path, long offset)
    {
        return ((AbstractCachedCloudManager)cloudMgr).openContent(getRelativePath(path), offset);
    }

    @Override
    public InputStream openFileStream(String path)
    {
        return ((AbstractCachedCloudManager)cloudMgr).openFileStream(getRelativePath(path));
    }

    public GwsFileAttribute getAttribute(String path) throws CloudException
    {
        return (GwsFileAttribute)((AbstractCachedCloudManager)cloudMgr).getFileAttributeByPath(getRelativePath(path));
    }

    @Override
    public void finish()
    {
        // Removes the instance from the parent's map after the superclass finishes. The parent's
        // finish may be iterating that same map while this happens.
        super.finish();
        parentMgr.singleInstanceMap.remove(this.rootPath);
    }

    @Override
    public BackupFileLocal convertToBackupFile(FileEntry cloudFile, String path, String decodedPath, BackupSetEventDispatcher dispatcher)
    {
        // Only GwsCloudFileNode entries are accepted, because the item ID is read from the node.
        if (!(cloudFile instanceof GwsCloudFileNode))
        {
            throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Invalid cloud file node type: "
                + cloudFile.getClass().getName() + ", path: " + path);
        }

        GwsCloudFileNode node = (GwsCloudFileNode)cloudFile;

        // Root paths are converted by GwsBackupMgr from its own cloud file for that path rather
        // than from cloudFile, and a failed lookup becomes a RuntimeException.
        if (parentMgr.gwsBackupMgr.isRootPath(path))
        {
            try
            {
                return parentMgr.gwsBackupMgr.convertToBackupFile(parentMgr.gwsBackupMgr.getCloudFile(path), path, decodedPath, dispatcher);
            }
            catch (CloudException e)
            {
                throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Failed to get cloud file node" + path,
                    e);
            }
        }

        // Other paths go through the app manager's conversion, and the node's item ID is then set
        // on the result.
        BackupFileLocal backupFile = parentMgr.convertToBackupFile(cloudFile, path, decodedPath, dispatcher);
        backupFile.setItemID(node.getItemId());
        return backupFile;
    }

    public String getPathWithDisplayName(String path, String displayName)
    {
        // Root paths get GwsBackupMgr's display form; deeper paths use the app-specific
        // getDisplayPath, such as CalendarBackupMgr's '(ID=...)' naming.
        if (parentMgr.gwsBackupMgr.isRootPath(path))
        {
            return parentMgr.gwsBackupMgr.toDisplayPath(path, displayName);
        }
        return parentMgr.getDisplayPath(getCloudCache(), path, displayName);
    }

    @Override
    public FileAttribute getFileAttribute(String cloudFilePath)
    {
        try { return getAttribute(cloudFilePath); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    @Override
    public CloudStorage getCloudMgr()
    {
        return getCloudCache();
    }

    // Delegates to getCloudManagerInstance, which is not supported here
    @Override
    protected CloudStorage createCloudMgr(CloudInitInfo ctx, BandwidthControlSettings bwSettings, boolean cacheEnabled, boolean verify)
    {
        return getCloudManagerInstance(ctx, bwSettings, cacheEnabled, verify);
    }
}
