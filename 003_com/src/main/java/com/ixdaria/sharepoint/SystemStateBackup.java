/*
 * A BackupSettings implementation whose constructor throws MapiException unless the operating
 * system check passes and the registry accessor finds the backup executable. The backup set is
 * optional and is stored only after those checks pass. listItems returns null and close does
 * nothing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StateTracker;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupSettings;

import java.io.File;
import java.util.List;

public class SystemStateBackup implements BackupSettings
{
    public static final String FILE_SEPARATOR = File.separator;
    private StateTracker helper = new StateTracker();
    private int retryCount = 0;
    private BackupSet backupSet = null;
    protected RegistryAccess ntbackupLibrary = null;
    public static String SYSTEM_STATE_FILE_NAME = "SystemState.bkf";

    public SystemStateBackup() throws MapiException
    {
        // The registry accessor must be set before isNtbackupAvailable runs; that method reads it
        // and returns false when it is null.
        ntbackupLibrary = ProjectInfo.getRegistryAccess();
        // An unsupported system throws with no message, while a missing executable throws with a
        // localized one.
        if (!isSupported())
            throw new MapiException();
        // Cannot find ntbackup module
        if (!isNtbackupAvailable())
            throw new MapiException(MessageResources.RESOURCES.getMessage("BS_SYSTEMSTATE_MODULE_NOT_FOUND"));
    }

    public SystemStateBackup(BackupSet backupSet) throws MapiException
    {
        // this() runs both checks first, so a failing check throws before the backup set is
        // stored.
        this();
        this.backupSet = backupSet;
    }

    public static boolean isSupported()
    {
        // True only when one of the SystemInfo flags for Windows 2008, 2008 R2 or 2012 is set;
        // every other system returns false.
        boolean windows2008Unsupport = !(SystemInfo.IS_WINDOWS_2008 || SystemInfo.IS_WINDOWS_2008_R2 || SystemInfo.IS_WINDOWS_2012);
        if (windows2008Unsupport)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public boolean isNtbackupAvailable()
    {
        if (ntbackupLibrary != null)
        {
            // On a 64-bit accessor, 64-bit mode is switched off for the search and switched back
            // on afterwards only if set64BitMode returned true.
            boolean isNtbkcmd64 = ntbackupLibrary.is64Bit();
            boolean is_x64 = false;
            if(isNtbkcmd64)
                is_x64 = ntbackupLibrary.set64BitMode(false);
            String ntbackupPath = ntbackupLibrary.searchPathFromLibrary("ntbackup.exe");
            if(is_x64)
                ntbackupLibrary.set64BitMode(true);
            // An empty search result means the executable was not found.
            return !"".equals(ntbackupPath);
        } else
        {
            return false;
        }
    }

    @Override
    public List listItems(String s, String backupType, boolean flag)
    {
        return null;
    }

    @Override
    public void close()
    {
        return;
    }

    public static ApplicationType[] getNoChildren()
    {
        return new ApplicationType[0];
    }

}
