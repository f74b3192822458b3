/*
 * Holds the state of a restore selection for one backup set and destination, on top of the
 * selection logic it inherits. That state is the included and excluded RestoreFile lists, the
 * filters, a cache path and a query mode. initialize must run first, since it stores the
 * destination, source name and cache path and stamps a fresh instance id. Working directories come
 * from the cache path: getCacheDir resolves a usable directory once and caches it, falling back to
 * the JVM temp directory, and getSubDir and getWorkDir nest a named folder and the backup set id
 * under it. copyTo and clone duplicate a set.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.restore.file.RestoreFileOptions;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRestoreSet<C extends AbstractCommandInfo>
    extends AbstractRestoreSelectionUtil<C, RestoreFile>
{
    /* ------------------- Generic Members ------------------- */
    public static final String TEMP_DIR = System.getProperty("java.io.tmpdir");

    /**
     * Millisecond timestamp string set by initialize; it takes part in equals and is carried over
     * by copyTo, so a copy keeps its source's id.
     */
    protected String instanceId;

    /* ------------------- Cloud specific Members ------------------- */
    protected String destinationId;

    protected String sourceName;

    protected String cachePath;

    /**
     * Resolved form of cachePath; null means not yet resolved, and setCachePath resets it so
     * getCacheDir resolves again.
     */
    protected File cacheDir = null;

    /* ------------------- Modes ------------------- */
    protected String queryMode = "Current";

    /* ------------------- Abstract methods ------------------- */
    public abstract String getBackupSetId();

    /* ------------------- Getter/Setter ------------------- */
    @Override
    public File getWorkDir()
    {
        // The work directory lives under the cache directory, so it follows a new cache path once
        // getCacheDir resolves again.
        return getSubDir("RestoreSet");
    }

    /* ------------------- Methods ------------------- */
    protected void initialize(C command, RestoreFileOptions fileOptions, String destinationId, String sourceName,
                              String cachePath)
    {
        super.initialize(command, fileOptions);

        this.destinationId = destinationId;
        this.sourceName = sourceName;
        this.cachePath = cachePath;

        // The id comes from the wall clock at initialization, so sets initialized in different
        // milliseconds compare unequal in equals.
        this.instanceId = Long.toString(System.currentTimeMillis());
    }

    public String getDestinationId()
    {
        return destinationId;
    }

    /**
     * Returns the source name passed to initialize; getSourceName returns the query mode instead.
     */
    public String getSourceName2()
    {
        return sourceName;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Besides the inherited checks, each field compared below must match, a null field
        // matching only null.
        if (!(obj instanceof AbstractRestoreSet<?>))
            return false;

        if (!super.equals(obj))
            return false;

        AbstractRestoreSet<?> rs = (AbstractRestoreSet<?>)obj;

        if (!(backupSource == null ? rs.backupSource == null : backupSource.equals(rs.backupSource)))
        {
            return false;
        }

        if (!StringUtil.isEqual(instanceId, rs.instanceId))
        {
            return false;
        }

        if (!StringUtil.isEqual(destinationId, rs.destinationId))
        {
            return false;
        }

        if (!StringUtil.isEqual(cachePath, rs.cachePath))
        {
            return false;
        }

        if (!(cacheDir == null ? rs.cacheDir == null : cacheDir.equals(rs.cacheDir)))
        {
            return false;
        }

        if (!StringUtil.isEqual(queryMode, rs.queryMode))
        {
            return false;
        }

        return true;
    }

    public abstract AbstractRestoreSet<C> newInstance();

    /**
     * Copies this set's state into obj and returns it; a null obj yields a new, uncopied instance
     * from newInstance. The file and filter lists are cloned element by element, so edits to the
     * copy's selection don't reach this set, while strings, the backup source and cacheDir are
     * shared.
     */
    public AbstractRestoreSet<C> copyTo(AbstractRestoreSet<C> obj)
    {
        // check obj
        if (obj == null)
            return newInstance();

        // copy all the members that is safe to copy by reference
        obj.backupSource = backupSource;
        obj.instanceId = instanceId;

        // copy all the members that is unsafe to copy by reference
        obj.included = cloneFiles(included);
        obj.excluded = cloneFiles(excluded);
        obj.filters = cloneFilters(filters);

        obj.destinationId = destinationId;
        obj.cachePath = cachePath;
        obj.cacheDir = cacheDir;
        obj.queryMode = queryMode;

        return obj;
    }

    /**
     * Builds a selection key from the metadata's full path, backup job, type code and extended
     * type, and asks the inherited isSelectionIncluded whether the current selection includes it.
     */
    public boolean isSelected(BackupFileMetadata csBfi)
    {
        return isSelectionIncluded(
                new AbstractRestoreSelectionUtil.Selection(csBfi.getFullPath(), csBfi.getBackupJob(), csBfi.getTypeCode(), csBfi.getExtType()));
    }

    @Override
    public String toString()
    {
        return describe();
    }
    /* ------------------- Abstract Methods ------------------- */

    public abstract String describe();

    @Override
    protected abstract void addChildren(List<RestoreFile> children, RestoreFile parent, String path);

    /**
     * Only links each child back to file as its parent restore file; the children list itself is
     * left as given.
     */
    @Override
    protected void addChildrenTo(RestoreFile file, List<RestoreFile> children)
    {
        for (RestoreFile child : children)
            child.setParentRestoreFile(file);
    }

    /**
     * Nests two levels under parent: the second argument names the first folder and getBackupSetId
     * the second, so resolveDir(p, "RestoreSet") gives p/RestoreSet/<backup set id>.
     */
    protected File resolveDir(File parent, String backupSetId)
    {
        File dir = new File(parent, backupSetId);
        return new File(dir, getBackupSetId());
    }

    /* ------------------- Implementation of abstract method in parent class ------------------- */

    @Override
    protected boolean usesVirtualPath(RestoreFile rFile)
    {
        // Only the four Teams message and hosted-content kinds use a virtual path; every other
        // restore file answers false.
        if (rFile.isTeamsMessages()
            || rFile.isTeamsMessageFiles()
            || rFile.isTeamsMessageFile()
            || rFile.isTeamsHostedContent())
        {
            return true;
        }

        return false;
    }

    /* ------------------- Getter/Setter ------------------- */
    /**
     * Set the query mode, which is returned as the source name.
     * @param mode the query mode
     */
    public void setQueryMode(String mode)
    {
        this.queryMode = mode;
    }

    /**
     * Declared final, so no subclass changes it: the source name reported to callers is the query
     * mode, "Current" unless setQueryMode set another.
     */
    @Override
    public final String getSourceName()
    {
        return queryMode;
    }

    @Override
    public BackupSet getBackupSet2()
    {
        // Looks up the backup set by this set's id through the backup source's user; backupSource
        // must be set, and a null result is checked by getCloudCacheDir.
        return backupSource.getUser().getBackupSet(getBackupSetId());
    }

    /* ------------------- Overridden Methods ------------------- */
    @Override
    public Object clone()
    {
        // Returns a fresh instance carrying a copy of this set's state.
        return copyTo(newInstance());
    }

    /* ------------------- Utility Methods ------------------- */
    protected static ArrayList<RestoreFile> cloneFiles(ArrayList<RestoreFile> file)
    {
        // Each element is cloned, so both the list and its RestoreFile entries are new objects;
        // the argument must be non-null since it is iterated.
        ArrayList<RestoreFile> tmp = new ArrayList<>();
        for (RestoreFile rFile : file)
            tmp.add((RestoreFile)rFile.clone());

        return tmp;
    }

    protected static ArrayList<AbstractFilter> cloneFilters(ArrayList<AbstractFilter> filter)
    {
        // Same element-wise cloning for filters, so the copy's filters can change independently.
        ArrayList<AbstractFilter> tmp = new ArrayList<>();
        for (AbstractFilter rFilter : filter)
            tmp.add((AbstractFilter)rFilter.clone());

        return tmp;
    }

    /**
     * The base set has no path; subclasses that have one override this, and getParentDir derives
     * its result from it.
     */
    protected String getPath()
    {
        return null;
    }

    public String getParentDir()
    {
        return FileUtil.getParent(this.getPath());
    }

    public String getCachePath()
    {
        return cachePath;
    }

    public void setCachePath(String path)
    {
        this.cachePath = path;
        // Clearing cacheDir makes getCacheDir create and check the new path on its next call.
        this.cacheDir = null;
    }

    public File getCacheDir()
    {
        // Returns the cached result, so the directory checks run once per cache path.
        if (cacheDir != null)
            return cacheDir;

        // cachePath must be set here: the File constructor throws on a null path before the
        // fallback below can apply.
        File file = new File(getCachePath());
        try
        {
            // Creates the directory if missing, then checks it can be written; a failure from
            // either step lands in the catch.
            FileUtil.ensureDirExistence(file);
            FileUtil.checkDirectoryWritable(file);
            cacheDir = file;
        }
        catch (Throwable t)
        {
            if (ThrowableFormatter.debugEnabled)
                t.printStackTrace();

            // Falls back to the JVM temp directory and caches it, so later calls don't retry the
            // configured path until setCachePath runs again.
            cacheDir = new File(TEMP_DIR);
        }

        return cacheDir;
    }

    public File getSubDir(String subDir)
    {
        return resolveDir(getCacheDir(), subDir);
    }

    public File getCloudCacheDir()
    {
        // Any failure, including a missing backup set or an unknown destination id, is swallowed
        // and the restore folder is returned instead.
        try
        {
            BackupSet backupSet = getBackupSet2();
            if (backupSet == null)
                throw new RuntimeException("[AbstractRestoreSet.getCloudCacheWorkingDir] BackupSet cannot be null.");

            AbstractDestination dest = backupSet.getDestinationSettings().getDestination(destinationId);
            if (dest == null)
                throw new RuntimeException("[AbstractRestoreSet.getCloudCacheWorkingDir] Cannot find the destination specified. ID: " + destinationId);

            // The path comes from the backup source for this backup set and destination and is
            // wrapped as given.
            return new File(backupSource.getRelativeTempPath(backupSet, dest));
        }

        catch (Throwable t)
        {
            return getRestoreFolder();
        }
    }

}
