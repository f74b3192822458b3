/*
 * Restores the saved Unix group, owner, mode and, when recorded, security context of one restored
 * path. The saved text is split on GID=, UID=, SD= and an optional SC= marker, and the values are
 * compared with the path's current ones read through NixUtil. New values are applied only if
 * something differs, and the outcome goes to the restore context's logger. Failures are rethrown,
 * or logged as errors when continueOnFail is set.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;

public class NixPermissionRestorer extends FileRestorer
{
	/**
	 * Set in the constructor, which throws IOException when none is available, so it is never null
	 * afterwards.
	 */
	private NixUtil nixUtil = null;
	
	public NixPermissionRestorer(AbstractCommandInfo cmdInfo, String fileName, String restorePath, String permissionInfo) throws IOException
	{
		super(cmdInfo, fileName, restorePath, permissionInfo);
		nixUtil = AbstractCommandInfo.getNixUtil();
		if (nixUtil == null)
		{
			throw new IOException("NixUtil is null");
		}
	}

	@Override
	public void restore(RestoreContext restoreContext, boolean restoreOption, byte restoreMode, boolean continueOnFail) throws IOException
	{
		try
		{
			/*
			 * Permission Info Format:
			 * GID=123UID=123SD=123SC=securitycontext
			 * GID=123UID=123SD=123
			 */
			// Get the restore permission information
			String savedSecurityContext = "";
			// A missing marker gives -1 plus its length, so each index is checked against its
			// marker length.
			int guidIndex = this.permissionInfo.indexOf("GID=") + "GID=".length();
			int uidIndex = this.permissionInfo.indexOf("UID=") + "UID=".length();
			int sdIndex = this.permissionInfo.indexOf("SD=") + "SD=".length();
			if (guidIndex < "GID=".length() || uidIndex < "UID=".length() || sdIndex < "SD=".length())
			{
				throw new IOException("Permission content not available");
			}
			
			// -- GID --
			String saveGUIDStr = this.permissionInfo.substring(guidIndex, this.permissionInfo.indexOf("UID="));
			int savedGUID = ((saveGUIDStr != null && !"".equals(saveGUIDStr)) ? Integer.parseInt(saveGUIDStr) : 0);
			
			// -- UID --
			String saveUIDStr = this.permissionInfo.substring(uidIndex, this.permissionInfo.indexOf("SD="));
			int savedUID = ((saveUIDStr != null && !"".equals(saveUIDStr)) ? Integer.parseInt(saveUIDStr) : 0);
			
			// -- SD --/--SC-- (Extended File Permission)
			int securityContextInfoIndex  = this.permissionInfo.indexOf("SC="); 
			String saveModeStr;
			// When "SC=" appears, the mode ends at it and everything after it is the saved
			// context; without it, the mode runs to the end of the text.
			if (securityContextInfoIndex > 0)
			{
				saveModeStr = this.permissionInfo.substring(sdIndex, this.permissionInfo.indexOf("SC="));
				savedSecurityContext = this.permissionInfo.substring(securityContextInfoIndex + "SC=".length());
			}
			else
			{
				saveModeStr = this.permissionInfo.substring(sdIndex);
			}
			// A non-numeric value throws NumberFormatException, which the catch below treats like
			// any other failure.
			int savedMode = ((saveModeStr != null && !"".equals(saveModeStr) ? Integer.parseInt(saveModeStr) : 0));
			
			// Get current File/Folder permission information
			String currentSecurityContext = nixUtil.getSecurityContext(this.resourcePath);
			int currentGUID = (this.nixUtil != null ? this.nixUtil.getGUID(this.resourcePath) : 0);
			int currentUID = (this.nixUtil != null ? this.nixUtil.getUID(this.resourcePath) : 0);
			int currentMode = (this.nixUtil != null ? this.nixUtil.getMode(this.resourcePath) : 0);
			// An empty saved context means none was recorded, so the current context is then not
			// compared.
			boolean isSameSecurityContext = ("".equals(savedSecurityContext) || currentSecurityContext.equals(savedSecurityContext));
			
			// update file permission
			if (savedGUID != currentGUID || savedUID != currentUID || savedMode != currentMode || !isSameSecurityContext)
			{
				String permisionStatus = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), new Object[]{ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION", cmdInfo.getLocale())});
				restoreContext.logger.info(ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{permisionStatus,this.resourcePath}));
				restoreContext.logger.addEntry(permisionStatus,this.resourcePath, -1);
				// This call takes the owner before the group, the reverse of the saved text's
				// order.
				nixUtil.setFileModePermission(this.resourcePath,savedUID,savedGUID,savedMode);
				if (!"".equals(savedSecurityContext) && !currentSecurityContext.equals(savedSecurityContext))
				{
					nixUtil.setSecurityContext(this.resourcePath, savedSecurityContext);
				}
			}
			else
			{
				// Nothing is changed; a same-permission message is logged, with an empty path
				// field in the entry.
				String message = ObxResources.resources.getMessage("BS_SAME_PERMISSION_FOUND", cmdInfo.getLocale(), new Object[]{resourcePath});
				restoreContext.logger.info(message);
				restoreContext.logger.addEntry(message, "", -1);
			}
		}
		catch (Exception ex)
		{
			if (DEBUG) ex.printStackTrace();
			
			// With continueOnFail false the exception is rethrown unchanged. Otherwise a localized
			// failure message, with the exception's message as the reason when it is not empty, is
			// logged and restore moves on.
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
}
