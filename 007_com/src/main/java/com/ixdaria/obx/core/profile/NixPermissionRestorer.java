/*
 * Restores Unix group, owner, mode bits and an optional security context on resourcePath from the
 * inherited permissionInfo string. The constructor takes the NixUtil from AbstractCommandInfo and
 * fails with IOException when there is none, so applyPermission can rely on it. applyPermission
 * parses the source values and reads the current ones through NixUtil. It writes only when
 * something differs, and reports each outcome as a log line plus an event on fro.restoreEvent.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;

public class NixPermissionRestorer extends PermissionHandler
{
	private NixUtil nixUtil = null;

	/**
	 * Constructor with all parameters
	 * 
	 * @param cmdInfo AbstractCommandInfo
	 * @param owner String
	 * @param path String
	 * @param info String
	 * @throws IOException
	 */
	public NixPermissionRestorer(AbstractCommandInfo cmdInfo, String owner, String path, String info) throws IOException
	{
		super(cmdInfo, owner, path, info);

		nixUtil = AbstractCommandInfo.getNixUtil();

		if (nixUtil == null)
		{
			throw new IOException("NixUtil is null");
		}
	}

	@Override
	public void applyPermission(FileRestoreOption fro, boolean isFile, byte sourceOS, boolean bThrowException)
	{
		try
		{
			String scSource = "";

			// indexOf gives -1 for a missing key, so a missing key leaves the index at the key
			// length minus one (3 for GID=, 2 for SD=), which the check below catches.
			int indexGID = permissionInfo.indexOf("GID=") + "GID=".length();
			int indexUID = permissionInfo.indexOf("UID=") + "UID=".length();
			int indexSD = permissionInfo.indexOf("SD=") + "SD=".length();

			if (indexGID < "GID=".length() || indexUID < "UID=".length() || indexSD < "SD=".length())
			{
				throw new IOException("Permission content not available");
			}

			// Fields are cut positionally, so the string must hold GID=, UID= and SD= in that
			// order, optionally followed by SC=. For example, GID=20UID=501SD=420 gives GID 20,
			// UID 501 and mode 420. An empty value counts as 0, and a non-number throws
			// NumberFormatException into the catch below.
			String strSourceGID = permissionInfo.substring(indexGID, permissionInfo.indexOf("UID="));
			int sourceGID = 0;
			if (strSourceGID != null && !"".equals(strSourceGID))
			{
				sourceGID = Integer.parseInt(strSourceGID);
			}

			String strSourceUID = permissionInfo.substring(indexUID, permissionInfo.indexOf("SD="));
			int sourceUID = 0;
			if (strSourceUID != null && !"".equals(strSourceUID))
			{
				sourceUID = Integer.parseInt(strSourceUID);
			}

			String strSourceSD;
			int indexSC = permissionInfo.indexOf("SC=");
			String strSourceSC = "";

			// SC= at index 0 is treated as absent. When SC= is present, the SD value ends where
			// SC= starts and the context is everything after it.
			if (indexSC > 0)
			{
				strSourceSD = permissionInfo.substring(indexSD, permissionInfo.indexOf("SC="));
				strSourceSC = permissionInfo.substring(indexSC + "SC=".length());
			}
			else
			{
				strSourceSD = permissionInfo.substring(indexSD);
			}
			int sourceSD = 0;
			if (strSourceSD != null && !"".equals(strSourceSD))
			{
				sourceSD = Integer.parseInt(strSourceSD);
			}

			String resSecurityContext = nixUtil.getSecurityContext(resourcePath);

			int resGID = (nixUtil != null) ? nixUtil.getGUID(resourcePath) : 0;
			int resUID = (nixUtil != null) ? nixUtil.getUID(resourcePath) : 0;
			int resSD = (nixUtil != null) ? nixUtil.getMode(resourcePath) : 0;
			boolean isSameSC = true;

			// Without a source context, the context never counts as a difference.
			if (!"".equals(strSourceSC))
			{
				isSameSC = resSecurityContext.equals(strSourceSC);
			}

			if (sourceGID == resGID && sourceUID == resUID && sourceSD == resSD && isSameSC)
			{
				String content = ObxMessages.MessageBundle.getMessage("BS_SAME_PERMISSION_FOUND", cmdInfo.getLocale(), new Object[]{resourcePath});
				fro.restoreEvent.logInfo(content);
				fro.restoreEvent.addEvent(content, "", -1);
			}
			else
			{
				String method = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_FPERMIT_SET_PERMISSION", cmdInfo.getLocale())});
				fro.restoreEvent.logInfo(ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{method, resourcePath}));
				fro.restoreEvent.addEvent(method, resourcePath, -1);

				// Owner, group and mode are written together, even when only the context differs.
				nixUtil.setFileModePermission(resourcePath, sourceUID, sourceGID, sourceSD);

				if (!"".equals(strSourceSC) && !resSecurityContext.equals(strSourceSC))
				{
					nixUtil.setSecurityContext(resourcePath, strSourceSC);
				}
			}
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}

			// When bThrowException is false, the original exception propagates to the caller. When
			// it is true, the exception is logged and recorded as an event, with its message
			// appended as the reason when non-empty.
			if (!bThrowException)
			{
				throw rethrow(e);
			}

			String body = ObxMessages.MessageBundle.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", cmdInfo.getLocale(), new Object[]{resourcePath});
			String reason = e.getMessage();

			if (reason != null && !"".equals(reason))
			{
				body = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[]{body, reason});
			}

			fro.restoreEvent.logError(body);
			fro.restoreEvent.addEvent(body, "", -1);
		}
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
