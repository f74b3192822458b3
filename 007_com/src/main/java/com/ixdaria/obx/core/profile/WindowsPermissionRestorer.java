package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.io.EncryptedFileOutputStream;
import com.ixdaria.afc.util.SystemAccounts;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Restores EFS data, file attributes and the security descriptor. The stored string has an
 * optional "EFS=<base64>" that ends where "OS=" starts, then "ATTR=<n>", then "SD=<descriptor>",
 * which runs to the end of the string.
 */
public class WindowsPermissionRestorer extends PermissionHandler
{
	private WindowsFileUtil windowsUtil = null;

	/**
	 * Constructor with all parameters
	 * 
	 * @param cmdInfo AbstractCommandInfo
	 * @param owner String
	 * @param path String
	 * @param info String
	 * @throws IOException
	 */
	public WindowsPermissionRestorer(AbstractCommandInfo cmdInfo, String owner, String path, String info) throws IOException
	{
		super(cmdInfo, owner, path, info);

		windowsUtil = AbstractCommandInfo.getWinUtil();

		if (windowsUtil == null)
		{
			throw new IOException("WindowsUtil is null");
		}
	}

	@Override
	public void applyPermission(FileRestoreOption fro, boolean isFile, byte sourceOS, boolean bThrowException)
	{
		try
		{
			int indexEFS = permissionInfo.indexOf("EFS=");
			byte[] efsContent = null;
			if (indexEFS != -1)
			{
				// efs info available
				String efsData = permissionInfo.substring(indexEFS + "EFS=".length(), permissionInfo.indexOf("OS="));
				// An empty EFS value means there is no EFS data to write.
				if (!"".equals(efsData))
				{
					efsContent = Base64Codec.decode(efsData);
				}
			}

			int indexAttr = permissionInfo.indexOf("ATTR=") + "ATTR=".length();
			int indexSD = permissionInfo.indexOf("SD=");

			if (indexAttr < 0 || indexSD < 0)
			{
				throw new IOException("Permission content not available");
			}

			// The attribute value lies between "ATTR=" and "SD=". Because SD takes the rest of the
			// string, it must be the last key.
			String strSourceAttr = permissionInfo.substring(indexAttr, indexSD);
			String strSourceSD = permissionInfo.substring(indexSD + "SD=".length());

			int sourceAttr = 0;
			if (strSourceAttr != null && !"".equals(strSourceAttr))
			{
				sourceAttr = Integer.parseInt(strSourceAttr);
			}

			// EFS data is written before the current descriptor and attributes are read, so the
			// comparison below sees the written state. A failed write fails the restore of this
			// path.
			if (efsContent != null)
			{
				// using efsContent
				OutputStream output = null;
				try
				{
					output = EncryptedFileOutputStream.open(resourcePath, true);
					output.write(efsContent);
				}
				catch (Exception e)
				{
					throw new IOException(e.getMessage(), e);
				}
				finally
				{
					if (output != null)
					{
						output.close();
					}
				}
			}

			String resSD = (windowsUtil != null) ? windowsUtil.getSecurityDescriptor(resourcePath, fro.eventModel) : "";
			int resAttr = (windowsUtil != null) ? windowsUtil.getFileAttr(resourcePath) : 0;

			// A source attribute of 0, from a missing or empty ATTR value, ends the method without
			// applying anything or recording an event.
			if (windowsUtil == null || 0 == sourceAttr)
			{
				// nothing to apply without util or source attributes
				return;
			}

			if (isSameSecurity(resSD, strSourceSD) && resAttr == sourceAttr)
			{
				// same permission
				String content = ObxMessages.MessageBundle.getMessage("BS_SAME_PERMISSION_FOUND", cmdInfo.getLocale(), new Object[]{resourcePath});
				fro.restoreEvent.logInfo(content);
				fro.restoreEvent.addEvent(content, "", -1);
			}
			else
			{
				String method = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage("BS_FPERMIT_SET_PERMISSION", cmdInfo.getLocale())});
				fro.restoreEvent.logInfo(ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{method, resourcePath}));
				fro.restoreEvent.addEvent(method, resourcePath, -1);

				// An empty stored descriptor is passed on as null.
				if ("".equals(strSourceSD))
				{
					strSourceSD = null;
				}

				// When the path equals a system account name, the descriptor is set without the
				// attributes.
				if (isBuiltinName(resourcePath))
				{
					windowsUtil.setSecurityDescriptor(resourcePath, strSourceSD);
				}
				else
				{
					windowsUtil.setSecurityDescriptor(resourcePath, strSourceSD, sourceAttr);
				}
			}
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}

			// When bThrowException is false the original exception propagates; otherwise the
			// failure is recorded as an error event.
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

	/**
	 * Check if SD is same, allowing one "AI" part more or less
	 * 
	 * @param resSD String
	 * @param srcSD String
	 * @return
	 */
	private boolean isSameSecurity(String resSD, String srcSD)
	{
		// Descriptors count as the same when equal, or when they differ only by one "AI".
		if (resSD.equals(srcSD))
		{
			return true;
		}

		try
		{
			// "UTF8" is a charset name every Java runtime supports, so the catch below is not
			// expected to run.
			int resLength = resSD.getBytes("UTF8").length;
			int srcLength = srcSD.getBytes("UTF8").length;
			int addLength = "AI".getBytes("UTF8").length;

			if (Math.abs(resLength - srcLength) == addLength)
			{
				String longer = (resLength > srcLength) ? resSD : srcSD;
				String shorter = (resLength > srcLength) ? srcSD : resSD;
				for (int i = longer.indexOf("AI"); i != -1; i = longer.indexOf("AI", i + 1))
				{
					if ((longer.substring(0, i) + longer.substring(i + 2)).equals(shorter))
					{
						return true;
					}
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
		}

		return false;
	}

	/**
	 * Check is a built-in name for Windows OS.
	 * 
	 * @param path String
	 * @return
	 */
	private boolean isBuiltinName(String path)
	{
		String[] builtInNames = SystemAccounts.getSystemAccountNames();

		for (int i = 0; i < builtInNames.length; i++)
		{
			if (path.equals(builtInNames[i]))
			{
				return true;
			}
		}

		return false;
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
