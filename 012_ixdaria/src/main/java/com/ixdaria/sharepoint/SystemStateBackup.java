package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.TimestampFormatter;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;

import java.io.File;
import java.util.List;

/**
 * This class is for supporting the System State backup for MS Windows.
 */
public class SystemStateBackup implements DatabaseLister
{
    /**
     * Lister for system state backups. FILE_NAME is public, static and not final, so any caller
     * can reassign it.
     */
    public static final String SEPARATOR = File.separator;

    private TimestampFormatter helper = new TimestampFormatter();

    private int retryCount = 0;

    private String source;

    protected long length; //timestamp

    private BackupSet backupSet = null;

    protected RegistryAccess registry = null;

    public static String FILE_NAME = "SystemState.bkf";

    /**
     * Construction fails with MapiException when the platform is unsupported or ntbackup.exe is
     * not found. The registry must be assigned before checkNtBackup runs.
     */
    public SystemStateBackup() throws MapiException
    {
        registry = ProjectInfo.getWinRegistry();

        if (!isSupported())
        {
            throw new MapiException();
        }

        if (!checkNtBackup())
        {
            throw new MapiException (MessageBundle.INSTANCE.getMessage("BS_SYSTEMSTATE_MODULE_NOT_FOUND"));
        }
    }

    /**
     * Runs the platform and ntbackup checks first, so the backup set is only stored on success.
     */
    public SystemStateBackup(BackupSet backupSet) throws MapiException
    {
        this();
        
        this.backupSet = backupSet;
    }

    /**
     * Set the source path and timestamp for identifying the backed up data.
     * @param source The source path
     * @param timestamp The timestamp
     */
    public synchronized void setSource(String source, long timestamp)
    {
        this.source = source;

        // The timestamp goes into the field named length, and resolvePath formats it later.
        this.length = timestamp;
    }

    /**
     * Set if support System State backup for current platform.
     * @return if support to take the backup.
     */
    public static boolean isSupported()
    {
        return SystemInfo.IS_WINDOWS_2003 || SystemInfo.IS_WINDOWS_2003_R2 ||
			   SystemInfo.IS_WINDOWS_2008;
    }

    /**
     * Set if there is ntbackup.exe
     * @return if ntbackup.exe can be found
     */
    public boolean checkNtBackup()
    {
        // Without a registry the tool counts as absent. Redirection is switched off during the
        // search, and it is restored only if setRedirection reported a change.
        if (registry != null)
        {
            boolean isSupport = registry.isRedirectionSupported();
            boolean changePrevious = false;

            if (isSupport)
                changePrevious = registry.setRedirection(false);

            String installPath = registry.searchPathFromLibrary("ntbackup.exe");

            if (changePrevious)
                registry.setRedirection(true);

            // An empty path from the search means ntbackup.exe was not found.
            if ("".equals(installPath))
                return false;
            else
                return true;
        }
        else
            return false;
    }

    /**
     * Resolve the path of System State Backup file
     * @param separator The separator used in the path
     * @return The separator followed by the formatted timestamp
     */
    public String resolvePath(String separator)
    {
        // Returns the separator followed by the formatted timestamp of the last setSource call, or
        // of 0 if setSource was never called.
        String timestamp = helper.format(length);
        String path = separator + timestamp;

        return path;
    }

    /**
     * Get an empty array of entries.
     * @return a object of empty array.
     */
    public static BackupTypeInfo[] emptyEntries()
    {
        return new BackupTypeInfo[]{};
    }

    @Override
    public List listDatabases(String path, String folderName, boolean isRecursive)
    {
        // Always returns null, never a list, so callers must handle null.
        return null;
    }

    @Override
    public void release()
    { }
}
