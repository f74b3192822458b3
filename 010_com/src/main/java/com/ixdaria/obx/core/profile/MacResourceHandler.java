/*
 * Reapplies the Mac resource information saved with a backed-up file to its restored destination.
 * apply takes the saved content out of perInfo between the INFO= and FORK= markers, reads the
 * destination's current info, and compares the two after decoding. When they are equal it only
 * reports that; otherwise it writes the saved content. Failures are logged and notified, never
 * thrown.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BytesEncoder;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.Messages;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;

public class MacResourceHandler extends ResourceHandler
{
	private MacUtil macUtil;

	/**
	 * Construction fails with IOException when AppContext supplies no MacUtil, so apply can use
	 * macUtil without a null check.
	 */
	public MacResourceHandler(AppContext context, String bsPath, String curPath, String info) throws IOException
	{
		super(context, bsPath, curPath, info);
		this.macUtil = AppContext.getMacUtil();

		if (macUtil == null)
		{
			throw new IOException("MacUtil is null");
		}
	}

	@Override
	public void apply(RestoreContext rContext, boolean bSamePath, byte flag)
	{
		try
		{
			String infoKey = "INFO=";
			// A missing marker makes indexOf return -1, so infoStart is -1 + 5 = 4, which is below
			// the key length; the check below relies on this.
			int infoStart = perInfo.indexOf(infoKey) + infoKey.length();
			int infoEnd = perInfo.indexOf("FORK=");

			if (infoStart < infoKey.length() || infoEnd < 0)
			{
				throw new IOException("Permission content not available");
			}

			String contentInfo = perInfo.substring(infoStart, infoEnd);
			// This local shadows the field: the field holds the saved info string, and this holds
			// the info now on the destination.
			String perInfo = macUtil.getInfo(destPath);

			if (isSameInfo(rContext, perInfo, contentInfo, bSamePath))
			{
				String message = Messages.bundle.getMessage("BS_SAME_RESOURCE_FOUND", context.getLocale(), new Object[] {destPath});
				rContext.logger.logInfo(message);
				rContext.logger.notifyMessage(message, "", -1);
			}
			else
			{

				String folderMessage = Messages.bundle.getMessage("BS_FRESOURCE_SET_RESOURCE", context.getLocale());
				String message = Messages.bundle.getMessage("BS_GENERAL_MSG", context.getLocale(), new Object[] {folderMessage, destPath});
				rContext.logger.logInfo(message);
				rContext.logger.notifyMessage(folderMessage, destPath, -1);

				// Only non-empty content is written; flag value 49 selects restoreInfo and any
				// other value selects setInfo.
				if (!"".equals(contentInfo) || contentInfo == null)
				{
					if (flag != 49)
					{
						macUtil.setInfo(destPath, contentInfo, rContext.resourceOptions);
					}
					else
					{
						macUtil.restoreInfo(destPath, contentInfo, rContext.resourceOptions);
					}
				}
			}
		}
		catch (UtilException ue)
		{
			// On Mac the utility's own message plus the path is logged and nothing is notified; on
			// other platforms a localized failure message is both logged and notified.
			if (EnvironmentFlags.IS_MAC)
			{
				String ex = ue.getMessage() + destPath;
				rContext.logger.logError(ex);
				return;
			}
			String ex = Messages.bundle.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", context.getLocale(), new Object[] {destPath});
			rContext.logger.logError(ex);
			rContext.logger.notifyMessage(ex, "", -1);
		}
		catch (Exception ex)
		{
			String message = Messages.bundle.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", context.getLocale(), new Object[] {destPath});
			rContext.logger.logError(message);
			rContext.logger.notifyMessage(message, "", -1);
			if (DEBUG)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A missing MacUtil or any decode or compare error counts as different, so apply goes on to
	 * rewrite the info.
	 */
	private boolean isSameInfo(RestoreContext rContext, String perInfo, String contentInfo, boolean bSamePath)
	{
		if (AppContext.getMacUtil() == null)
		{
			return false;
		}

		try
		{
			return MacUtil.isInfoEqual(BytesEncoder.decode(perInfo), BytesEncoder.decode(contentInfo), bSamePath, rContext.resourceOptions);
		}
		catch (Exception ex)
		{
			return false;
		}
	}
}
