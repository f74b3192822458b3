/*
 * Base class for per-OS permission restorers. It holds the command info, owner, path and raw
 * permission string that subclasses read. createPermissionHandler picks the subclass from the
 * three characters after "OS=". The three-argument applyPermission delegates with isErrorHandler
 * set to true.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;

public abstract class PermissionHandler
{
    /**
     * Read once when the class loads; only the property value "true", in any letter case, turns it
     * on.
     */
    public static final boolean                  debugEnabled   = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));

    protected AbstractCommandInfo        commandInfo;
    protected String                     resourceOwner;
    protected String                     resourcePath;
    protected String                     permissionInfo;

    public PermissionHandler(AbstractCommandInfo commandInfo, String resourceOwner, String resourcePath, String permissionInfo)
    {
        this.commandInfo           = commandInfo;
        this.resourceOwner         = resourceOwner;
        this.resourcePath          = resourcePath;
        this.permissionInfo        = permissionInfo;
    }

    public void applyPermission(FileRestoreOption restoreOption, boolean isDir, byte dataType)
    {
        applyPermission(restoreOption, isDir, dataType, true);
    }

    public abstract void applyPermission(FileRestoreOption restoreOption, boolean isDir, byte dataType, boolean isErrorHandler);

    public static PermissionHandler createPermissionHandler(AbstractCommandInfo commandInfo, RestoreSet rSet, String resourceOwner, String resourcePath, String permissionInfo) throws IOException
    {
        // When "OS=" is absent, indexOf's -1 plus 3 gives 2, so characters 2 to 4 are read
        // instead. For example, "OS=MAC INFO=..." gives index 3 and the code "MAC". permissionInfo
        // must not be null.
        int indexOfPermissionOS = permissionInfo.indexOf("OS=") + "OS=".length();

        // return null if the information is corrupt
        if (permissionInfo.length() < (indexOfPermissionOS + 3))
            return null;

        String permissionOS        = permissionInfo.substring(indexOfPermissionOS, indexOfPermissionOS + 3);

        if ("WIN".equals(permissionOS))
        {
            return new WindowsPermissionRestorer(commandInfo, resourceOwner, resourcePath, permissionInfo);
        }
        else if ("LIN".equals(permissionOS))
        {
            return new NixPermissionRestorer(commandInfo, resourceOwner, resourcePath, permissionInfo);
        }
        else if ("MAC".equals(permissionOS))
        {
            return new MacPermissionHandler(commandInfo, resourceOwner, resourcePath, permissionInfo);
        }

        // Unknown codes and too-short strings both return null, so callers must check the result;
        // the MAC branch can also throw IOException from its constructor.
        return null;
    }    
}
