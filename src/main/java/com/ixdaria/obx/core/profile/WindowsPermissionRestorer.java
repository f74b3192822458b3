/*
 * Restores the saved Windows permissions of one restored path: optional EFS data, file attributes
 * and a security descriptor string. The saved text is split on the EFS=, OS=, ATTR= and SD=
 * markers, and EFS data is written first. The current descriptor and attributes are then read
 * through WinFileUtil, and the saved ones are applied only if they differ. Drive roots get only
 * the descriptor, without attributes. Errors are rethrown, or logged as failures of this path when
 * continueOnFail is set.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.io.EfsOutputStream;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class WindowsPermissionRestorer extends FileRestorer
{
	/**
	 * Set in the constructor, which throws IOException when none is available, so it is never null
	 * afterwards.
	 */
	private WinFileUtil windowsUtil = null;
	
	public WindowsPermissionRestorer(AbstractCommandInfo cmdInfo, String fileName, String restorePath, String permissionInfo) throws IOException
	{
		super(cmdInfo, fileName, restorePath, permissionInfo);
		windowsUtil = AbstractCommandInfo.getWindowsUtil();
		if (windowsUtil == null)
		{
			throw new IOException("WindowsUtil is null");
		}
	}
	
	@Override
	public void restore(RestoreContext restoreContext, boolean restoreOption, byte restoreMode, boolean continueOnFail) throws IOException
	{		
		try
		{
			// Get restore file permission information
			byte[] efsPermission = null;
			int pos = permissionInfo.indexOf("EFS=");
			if (pos != -1)
			{
				// The EFS value runs up to the first "OS=". If that marker is missing or comes
				// earlier, substring throws and the catch below handles the failure.
				int posEnd   = permissionInfo.indexOf("OS=");
				String info = permissionInfo.substring(pos+"EFS=".length(), posEnd);
				if (!"".equals(info))
				{
					efsPermission = Base64Codec.decode(info); // 007 twin decodes the EFS= value with Base64Codec
				}
			}
			
			// Get the restore permission information
			int attrIndex = this.permissionInfo.indexOf("ATTR=") + "ATTR=".length();
			int sdIndex   = this.permissionInfo.indexOf("SD=");			
			// The marker length is added to indexOf, so a missing ATTR= shows as an index below it.
			if (attrIndex < "ATTR=".length() || sdIndex < 0)
			{
				throw new IOException("Permission content not available");
			}
			
			// Attribute digits lie between ATTR= and SD=, and the descriptor is everything after
			// SD=, so SD= must come last. Example: "ATTR=32SD=X" gives attributes 32 and
			// descriptor "X".
			String saveAttrStr = this.permissionInfo.substring(attrIndex, sdIndex);
			String savedSDStr  = this.permissionInfo.substring(sdIndex + "SD=".length());
			int savedAttributes = ((saveAttrStr != null && !"".equals(saveAttrStr) ? Integer.parseInt(saveAttrStr) : 0));
			
			// update extended permission information
			OutputStream os = null;
			// EFS data is written before the comparison below, so it is written whenever it was
			// saved, even if the method then returns early.
			if (efsPermission != null)
			{
				// A failure to write EFS data fails the permission restore of this path.
				try
				{
					os = EfsOutputStream.open(this.resourcePath, true);
					os.write(efsPermission);
				}
				catch (Exception efsUpdateFail)
				{
					throw new IOException(efsUpdateFail.getMessage(), efsUpdateFail);
				}
				finally
				{
					if (os != null)
					{
						os.close();
					}
				}
			}
			
			// Get current File/Folder permission information for checking
			String currSDStr = (this.windowsUtil != null ? this.windowsUtil.getSecurityDescriptor(this.resourcePath, restoreContext.securityOptions) : "");
			int currAttributes = (this.windowsUtil != null ? this.windowsUtil.getFileAttr(this.resourcePath) : 0);
			
			// A saved attribute value of 0, including an empty ATTR= value, ends the restore here
			// without changing the descriptor and without logging.
			if (this.windowsUtil == null || 0 == savedAttributes) return;
			
			if (!isSamePermission(currSDStr, savedSDStr) || currAttributes != savedAttributes)
			{
				String permisionStatus = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), new Object[]{ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION", cmdInfo.getLocale())});
				restoreContext.logger.info(ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{permisionStatus,this.resourcePath}));
				restoreContext.logger.addEntry(permisionStatus,this.resourcePath, -1);
				// An empty saved descriptor is passed on as null.
				savedSDStr = ("".equals(savedSDStr)? null:savedSDStr);
				// A path equal to a drive root gets only the descriptor; other paths also get the
				// saved attributes.
				if (isSpecialFolder(this.resourcePath))
				{
					this.windowsUtil.setFileSecurity(this.resourcePath, savedSDStr);
				}
				else
				{
					this.windowsUtil.setFileSecurity(this.resourcePath, savedSDStr, savedAttributes);
				}
			}
			else
			{
				String message =ObxResources.resources.getMessage("BS_SAME_PERMISSION_FOUND", cmdInfo.getLocale(), new Object[]{this.resourcePath});
				restoreContext.logger.info(message);
				restoreContext.logger.addEntry(message, "", -1);
			}
		}
		catch (Exception ex)
		{
			if (DEBUG) ex.printStackTrace();
			if (!continueOnFail)
			{
				throw ex;
			}
			else
			{
				String message = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", cmdInfo.getLocale(), new Object[]{this.resourcePath});
				String reason = ex.getMessage();
				if ((reason != null) && !"".equals(reason))
				{
					message = ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[]{message, reason});
				}
				restoreContext.logger.error(message);
				restoreContext.logger.addEntry(message, "", -1);
			}
		}
	}
	
	/**
     * Determines whether two security descriptors are treated as the same permission.
     * They also match when they differ only by one "AI".
     *
     * @param str1 the current security descriptor
     * @param str2 the saved security descriptor
     */
	private boolean isSamePermission(String str1, String str2)
	{
		if (str1.equals(str2))
		{
			return true;
		}
		
		try
		{
			int lenStr1 = str1.getBytes("UTF8").length;
			int lenStr2 = str2.getBytes("UTF8").length;
			int lenAI   = "AI".getBytes("UTF8").length;
			// Lengths are measured in UTF-8 bytes, and only a difference of exactly two bytes, the
			// length of "AI", can still match.
			if (Math.abs(lenStr1 - lenStr2) != lenAI)
			{
				return false;
			}
			String longer  = (lenStr1 > lenStr2 ? str1 : str2);
			String shorter = (lenStr1 > lenStr2 ? str2 : str1);
			// Each occurrence of "AI" in the longer string is cut out in turn and the rest
			// compared with the shorter one. Example: "xAIy" against "xy" matches once the "AI" at
			// index 1 is removed.
			for (int i = longer.indexOf("AI"); i != -1; i = longer.indexOf("AI", i + 1))
			{
				if ((longer.substring(0, i) + longer.substring(i + 2)).equals(shorter))
				{
					return true;
				}
			}
			return false;
		}
		catch (UnsupportedEncodingException unex)
		{
			// Nothing to do
		}
		
		// Reached only if the UTF-8 encoding were unavailable; the descriptors then count as
		// different.
		return false;
	}
	
	private boolean isSpecialFolder(String path)
	{
		String[] localDrives = DriveUtil.getDrives(); // the machine's drive roots (built afc.util.DriveUtil)
		for (int i=0; i<localDrives.length; i++)
		{
			// Needs exact string equality, so the path must be written just as the drive root is
			// returned.
			if (path.equals(localDrives[i]))
			{
				return true;
			}
		}
		return false;
	}
}
