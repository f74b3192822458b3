/*
 * Routes Google Workspace app backup operations (listing, existence checks, content reads and
 * attribute lookups) to per-root GwsSingleInstanceBackupMgr objects, each of which wraps its own
 * cached cloud manager. getSingleInstance takes the root of a path's parent folder from the
 * subclass's getRootFolder. It then builds one instance per root on first use, through the
 * subclass factories createCloudManager and createSingleInstance, and caches it in
 * singleInstanceMap. The interface methods turn checked CloudException failures into
 * CloudUncheckedException. Listing comes back here through createFileIterator, which turns cache
 * rows into FileEntry objects with display paths, and finish closes every cached instance and
 * empties the map.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractNodeIterator;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CM is the cached cloud manager type, F is the attribute type returned by getGwsFileAttribute,
 * and BF is the backup file record produced by convertToBackupFile.
 */
public abstract class AbstractGwsAppBackupMgr<CM extends AbstractCachedCloudManager<F, ?>, F extends GwsFileAttribute<?>, BF extends BackupFileLocal>
    extends AbstractCloudBackupMgr
    implements GwsBackupSource
{
    protected final CloudInitInfo localBackupSource;

    protected final GwsBackupMgr gwsBackupMgr;

    /**
     * Holds one instance per root string returned by getRootFolder. Entries are added only by
     * getSingleInstance and removed by each instance's own finish or by finish here, and the
     * concurrent map lets parallel callers that resolve the same root share one instance.
     */
    protected final ConcurrentHashMap<String, GwsSingleInstanceBackupMgr> singleInstanceMap = new ConcurrentHashMap<>();

    protected AbstractGwsAppBackupMgr(BackupSet backupSet, CloudInitInfo localBackupSource, GwsBackupMgr gwsBackupMgr)
    {
        super(backupSet, localBackupSource);
        this.localBackupSource = localBackupSource;
        this.gwsBackupMgr = gwsBackupMgr;
    }

    protected CM getCloudManagerInstance(CloudInitInfo ctx, BandwidthControlSettings bandwidthControlSettings, boolean isCacheEnabled, boolean verify)
    {
        return null;
    }

    public CM getCloudManager()
    {
        throw new UnsupportedOperationException("[AbstractGwsAppBackupMgr] Unsupported");
    }

    @Override
    public AbstractDestination findDestination(BackupSet backupSet)
    {
        return backupSet.getGoogleWorkspaceSource();
    }

    @Override
    public FileEntry getCloudObject(String path)
    {
        return gwsBackupMgr.getCloudFile(path);
    }

    protected abstract String getRootFolder(String path);

    protected GwsSingleInstanceBackupMgr getSingleInstance(String path) throws CloudException
    {
        // The root is taken from the parent folder, so sibling paths resolve to the same root. A
        // null or empty root is rejected before anything is created.
        String root = getRootFolder(FileUtil.getParent(path));
        if (root == null || root.isEmpty())
        {
            throw new CloudException("Invalid root path: " + root);
        }

        try
        {
            // computeIfAbsent applies the factory at most once per root key. If the factory
            // throws, no entry is stored, so the next call for that root tries again.
            return singleInstanceMap.computeIfAbsent(root, k ->
            {
                try
                {
                    GwsManager gwsManager = (GwsManager)gwsBackupMgr.getFileSystem();
                    String rootId = root;

                    // In combined-ID mode the level-3 ID part may carry a trailing '-'-separated
                    // drive ID, and a parse failure leaves idPart empty and the root unchanged.
                    // For an ID part X-D, rootId becomes the root with X-D replaced by X.
                    if (IConstant.DUPLICATED_DRIVE_NAME_SUPPORT_LEVEL > 1)
                    {
                        String idPart = "";
                        try
                        {
                            idPart = com.ixdaria.afc.cloud.google.workspace.PathUtil.getIdPart(rootId, 3);
                        }
                        catch (Exception ex)
                        {
                        }

                        // strip the drive ID suffix from a combined ID
                        if (!idPart.isEmpty() && IConstant.COMBINED_ID_PATTERN.test(idPart))
                        {
                            String actualId = idPart.substring(0, idPart.lastIndexOf('-'));
                            rootId = rootId.replace(idPart, actualId);
                        }
                    }

                    // The new manager gets the stripped rootId, the local backup path as its cache
                    // directory, a fresh task pool, the file system's event sink, bandwidth limits
                    // converted from the backup set, and the file system's access info.
                    AbstractCachedCloudManager client = createCloudManager(
                        rootId, // path
                        new File(localBackupSource.path), // cache dir
                        CloudStorage.newTaskPool(), // options
                        gwsManager.getCloudEvent(), // cloud event
                        BandwidthControlConverter.convertBandwidthSettings(backupSet.getBandwidthControlSettings()),
                        // bandwidth control settings
                        localBackupSource.cacheEnabled, gwsManager.getAccessInfo());

                    // The instance is stored under the original root, not under rootId, so later
                    // lookups whose path still carries the drive suffix find this entry.
                    return createSingleInstance(root, client);
                }
                catch (IOException e)
                {
                    // Checked failures cannot leave the lambda, so they are wrapped here and
                    // unwrapped in the catch below.
                    throw new RuntimeException(e);
                }
            });
        }
        catch (RuntimeException e)
        {
            // Unwraps the lambda's wrapper: a CloudException cause is rethrown as it is, any other
            // cause becomes a CloudException around it, and a RuntimeException with no cause is
            // wrapped itself.
            Throwable ex = e.getCause();

            if (ex instanceof CloudException)
            {
                throw (CloudException)ex;
            }
            else if (ex != null)
            {
                throw new CloudException(ex.toString(), ex);
            }
            else
            {
                throw new CloudException(e.toString(), e);
            }
        }
    }

    protected abstract CM createCloudManager(String path, File cacheDir, ReplicateScheduler options, CloudEvent eventDispatcher,
        ThrottleSetting fioCtx, boolean isCacheEnabled, CloudSettings accessInfo) throws CloudException;

    protected abstract GwsSingleInstanceBackupMgr createSingleInstance(String path, AbstractCachedCloudManager cloudManager);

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
        // The '/dummy' suffix makes getSingleInstance's parent lookup land on path itself, so the
        // root comes from the folder being listed rather than from its parent.
        try { return getSingleInstance(path + "/dummy")
            .listObjects(path, from, delimiter, parsedWithFullPath); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    /**
     * Called back by GwsSingleInstanceBackupMgr.listObjects. It reads cache rows under the
     * folder's path relative to the instance root, and the returned iterator builds each FileEntry
     * only when it is asked for.
     */
    protected AbstractNodeIterator createFileIterator(String folderPath, String from, String delimiter,
        boolean parsedWithFullPath, GwsSingleInstanceBackupMgr singleInstance)
    {
        String relativePath = singleInstance.getRelativePath(folderPath);
        RowIterator<F> rowIterator = singleInstance.getCloudCache().listEntries(relativePath, false, false, parsedWithFullPath, delimiter, null);
        return new AbstractNodeIterator(folderPath, rowIterator)
        {

            // Synchronized so that concurrent callers each take a distinct row. Returns null when
            // there is no row iterator or when the row iterator yields null.
            public synchronized FileEntry nextNode()
            {
                if (iterator == null)
                {
                    return null;
                }

                GwsFileAttribute entry = iterator.next();
                if (entry == null)
                {
                    return null;
                }

                String cloudPath = entry.getName();
                // A null or empty basePath leaves the entry name as the whole cloud path;
                // otherwise the name is joined under basePath with '/'.
                if (basePath == null || basePath.isEmpty())
                {
                    // keep original path
                }
                else
                {
                    cloudPath = basePath + "/" + cloudPath;
                }

                if (IConstant.DUPLICATED_DRIVE_NAME_SUPPORT_LEVEL > 1)
                {
                    String combinedId = "";
                    try
                    {
                        combinedId = com.ixdaria.afc.cloud.google.workspace.PathUtil.getIdPart(basePath, 3);
                    }
                    catch (Exception ex)
                    {
                    }

                    // In combined-ID mode the drive suffix is removed from the cloud path only to
                    // resolve the display name, and the returned cloud path keeps it. With ID part
                    // X-D, the display path is resolved for the path containing X, and then its
                    // level-3 ID part P becomes P-D.
                    if (!combinedId.isEmpty() && IConstant.COMBINED_ID_PATTERN.test(combinedId))
                    {
                        String driveId = combinedId.substring(combinedId.lastIndexOf('-') + 1);
                        String cleansedCloudPath = cloudPath.replace(combinedId, combinedId.substring(0, combinedId.lastIndexOf('-')));
                        String displayPath = singleInstance.getPathWithDisplayName(cleansedCloudPath, entry.getDisplayName());

                        // append the drive ID again to the ID part of the display path
                        String originalDisplayPath = displayPath;
                        // If the display path cannot be parsed, the suffix is not re-added and the
                        // display path stays as resolved.
                        if (originalDisplayPath != null)
                        {
                            try
                            {
                                String idPart = com.ixdaria.afc.cloud.google.workspace.PathUtil.getIdPart(displayPath, 3);
                                displayPath = displayPath.replace(idPart, idPart + "-" + driveId);
                            }
                            catch (Exception ex)
                            {
                            }
                        }

                        // With parsedWithFullPath, both paths are made absolute together so that
                        // they stay aligned.
                        if (parsedWithFullPath && !cloudPath.startsWith("/"))
                        {
                            cloudPath = "/" + cloudPath;
                            displayPath = "/" + displayPath;
                        }

                        return FileEntry.create(cloudPath, displayPath, entry);
                    }
                }

                String displayPath = singleInstance.getPathWithDisplayName(cloudPath, entry.getDisplayName());
                // Same rule on the normal path: the cloud path and the display path get the
                // leading '/' together.
                if (parsedWithFullPath && !cloudPath.startsWith("/"))
                {
                    cloudPath = "/" + cloudPath;
                    displayPath = "/" + displayPath;
                }

                return FileEntry.create(cloudPath, displayPath, entry);
            }

            @Override
            public Object next()
            {
                // next delegates to nextNode, so both accessors take rows through the same
                // synchronized step.
                return nextNode();
            }
        };
    }

    @Override
    public boolean existsPath(String path)
    {
        try { return getSingleInstance(path).existsPath(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    @Override
    public boolean moveObject(String sourcePath, String targetPath)
    {
        // Resolves the target through the file system's resolveTarget and returns only whether
        // that path exists.
        return existsPath(((GwsManager)gwsBackupMgr.getFileSystem()).resolveTarget(sourcePath, targetPath));
    }

    @Override
    public InputStream openContent(String path, long offset)
    {
        try { return getSingleInstance(path).openContent(path, offset); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    @Override
    public InputStream openFileStream(String path)
    {
        try { return getSingleInstance(path).openFileStream(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    public F getGwsFileAttribute(String path) throws CloudException
    {
        GwsSingleInstanceBackupMgr singleInstance = getSingleInstance(path);
        // Unchecked cast to F: the attribute comes from the instance's cache, which the subclass's
        // createCloudManager created.
        return (F)singleInstance.getAttribute(path);
    }

    @Override
    public boolean isCacheEnabled()
    {
        return singleInstanceMap.isEmpty();
    }

    @Override
    public void finish()
    {
        // Every instance is finished even if earlier ones fail, and only the first failure is
        // kept. Each instance's finish also removes it from singleInstanceMap during this loop,
        // which the concurrent map's weakly consistent iteration allows.
        Exception error = null;
        for (GwsSingleInstanceBackupMgr backupMgr : singleInstanceMap.values())
        {
            try
            {
                backupMgr.finish();
            }
            catch (Exception ex)
            {
                if (error == null)
                {
                    error = ex;
                }
            }
        }

        // Cleared whatever the failures, so a later getSingleInstance builds fresh instances
        // instead of returning finished ones.
        singleInstanceMap.clear();

        // Runtime failures propagate as they are, and checked ones are wrapped in
        // CloudUncheckedException.
        if (error instanceof RuntimeException)
        {
            throw (RuntimeException)error;
        }

        if (error != null)
        {
            throw new com.ixdaria.afc.cloud.CloudUncheckedException(error.getMessage(), error);
        }
    }

    @Override
    public abstract BF convertToBackupFile(FileEntry node, String nodeName, String decodedPath, BackupSetEventDispatcher dispatcher);

    @Override
    public File getTempDir()
    {
        return gwsBackupMgr.getTempDir();
    }

    @Override
    public TempDatabase getTempDb()
    {
        return gwsBackupMgr.getTempDb();
    }

    protected abstract String getDisplayPath(CM client, String path, String displayName);

    protected String buildPath(String[] parts)
    {
        // Escapes each segment in place, which modifies the caller's array, and then joins the
        // segments with '/'.
        for (int i = 0; i < parts.length; i++)
        {
            parts[i] = CloudStorage.escapeFileName(parts[i]);
        }

        return StringUtil.merge(parts, "/");
    }

    protected String toCloudPath(String email)
    {
        // Maps a user email to the user's display name through GwsBackupMgr; display paths use it
        // for the user segment.
        return gwsBackupMgr.getUserDisplayName(email);
    }

    @Override
    public FileAttribute getFileAttribute(String path)
    {
        try { return getGwsFileAttribute(path); } catch (CloudException e) { throw new com.ixdaria.afc.cloud.CloudUncheckedException(e.getMessage(), e); }
    }

    @Override
    public CloudStorage getCloudMgr()
    {
        return getCloudManager();
    }

    /**
     * Created new CloudManager instance
     *
     * @param ctx
     *            BackupFileContext from backup set
     * @param bwSettings
     *            BandwidthControlSettings from backup set
     * @param cacheEnabled
     *            indicate if cloud caches enabled
     * @param verify
     *            indicate if verify when upload
     *
     * @return CloudManager instance
     */
    @Override
    protected CloudStorage createCloudMgr(CloudInitInfo ctx, BandwidthControlSettings bwSettings, boolean cacheEnabled, boolean verify)
    {
        return getCloudManagerInstance(ctx, bwSettings, cacheEnabled, verify);
    }
}
