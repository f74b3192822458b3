/*
 * Restores Mac permission info from a stored permission string. The text between "INFO=" and
 * "FORK=" is treated as Base64-encoded info and compared with the resource's current encoded info.
 * It is written only when the two differ, and the outcome is logged to the restore event. When
 * isErrorHandler is false, failures are rethrown unchanged; otherwise they are logged as errors
 * and the method returns.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;

public class MacPermissionHandler extends PermissionHandler
{
    /**
     * Field initializers run before the constructor body, so the null check after super already
     * sees this value.
     */
    private MacUtil macUtil = AbstractCommandInfo.getMacUtil();

    public MacPermissionHandler(AbstractCommandInfo commandInfo, String resourceOwner, String resourcePath, String permissionInfo) throws IOException
    {
        super(commandInfo, resourceOwner, resourcePath, permissionInfo);

        if(macUtil == null)
        {
            throw new IOException("MacUtil is null");
        }
    }

    @Override
    public void applyPermission(FileRestoreOption restoreOption, boolean isDir, byte dataType, boolean isErrorHandler)
    {
        try
        {
	        int indexOfInfo = permissionInfo.indexOf("INFO=");
	        // indexOf gives -1 when "INFO=" is missing, so the sum becomes 4, which the check
	        // below catches as less than 5. For example, "INFO=abcFORK=" gives start 5, fork 8 and
	        // the permission "abc".
	        indexOfInfo += "INFO=".length();

	        int indexOfFork = permissionInfo.indexOf("FORK=");

	        if((indexOfInfo < "INFO=".length()) || (indexOfFork < 0))
	        {
	        	throw new IOException("Permission content not available");
	        }

	        // If "FORK=" comes before the info start, substring throws
	        // StringIndexOutOfBoundsException, which the Exception branch handles like any other
	        // failure.
	        String permission = permissionInfo.substring(indexOfInfo, indexOfFork);
            // When the decoded infos are equal, nothing is written and only the same-resource
            // message is logged.
            if (this.isPermissionInfoEqual(restoreOption, macUtil.getInfoEncoded(resourcePath), permission, isDir))
            {
                // lookup the same permission
                String message = ObxMessages.MessageBundle.getMessage("BS_SAME_RESOURCE_FOUND", commandInfo.getLocale(), new Object[] { resourcePath });

                restoreOption.restoreEvent.logInfo(message);
                restoreOption.restoreEvent.logDetail(message, "", -1);
            }
            else
            {
                String message = ObxMessages.MessageBundle.getMessage("BS_FRESOURCE_SET_RESOURCE", commandInfo.getLocale());
                restoreOption.restoreEvent.logInfo(ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), new Object[] { message, resourcePath }));
                restoreOption.restoreEvent.logDetail(message, resourcePath, -1);

                if(!"".equals(permission) || (null == permission))
                {
                    // A dataType of 49 routes to the named-pipe setter and every other value uses
                    // setInfoEncoded; both receive keepOriginal.
                    if(dataType != 49)
                    {
                        macUtil.setInfoEncoded(resourcePath, permission, restoreOption.keepOriginal);
                    }
                    else
                    {
                        macUtil.setNamepipeInfoEncoded(resourcePath, permission, restoreOption.keepOriginal);
                    }
                }
            }
        }
        catch(UtilException ae)
        {
            if(debugEnabled)
                ae.printStackTrace();

            // Outside error-handler mode the original UtilException is rethrown as is, so the
            // caller gets the exception rather than a log entry.
            if(!isErrorHandler) throw sneakyThrow(ae);
            // On Mac, the raw exception message with the path appended is logged; elsewhere a
            // localized failure message is logged and also written as a detail entry.
            if (SystemInfo.IS_MAC)
            {
                String message = ae.getMessage() + resourcePath;
                restoreOption.restoreEvent.logError(message);
            }
            else
            {
                String message = ObxMessages.MessageBundle.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", commandInfo.getLocale(), new Object[] { resourcePath });
                restoreOption.restoreEvent.logError(message);
                restoreOption.restoreEvent.logDetail(message, "", -1);
            }
        }
        catch(Exception e)
        {
            if(debugEnabled)
                e.printStackTrace();

            // This branch also receives the IOException for missing markers and any substring
            // failure.
            if(!isErrorHandler) throw sneakyThrow(e);
            String message = ObxMessages.MessageBundle.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", commandInfo.getLocale(), new Object[] { resourcePath });
            restoreOption.restoreEvent.logError(message);
            restoreOption.restoreEvent.logDetail(message, "", -1);
        }
    }

    /**
     * Any failure, including bad Base64 or a missing MacUtil, counts as not equal, so the
     * permission is then applied.
     */
    private boolean isPermissionInfoEqual(FileRestoreOption restoreOption, String oldInfoEncoded, String newInfoEncoded, boolean isDir)
    {
        if (AbstractCommandInfo.getMacUtil() == null)
            return false;

        try
        {
            return MacUtil.isInfoEqual(Base64Codec.decode(oldInfoEncoded), Base64Codec.decode(newInfoEncoded), isDir, restoreOption.keepOriginal);
        }
        catch(Exception e)
        {
            return false;
        }
    }

    // rethrow a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // Erasure makes this cast unchecked, so the checked exception leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e), which never
        // returns.
        throw (T) t;
    }
}
