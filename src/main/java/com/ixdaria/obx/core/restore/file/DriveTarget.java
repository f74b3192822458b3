/*
 * A restore target for a Drive destination that adds mail and chat notification choices, and
 * derives a user identifier and a display path from the restore path through PathUtil.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

public class DriveTarget extends RestoreTarget
{
	private boolean sendMailNotif;
	private boolean sendChatNotif;
	private String mailNotifAddress;

	public DriveTarget(boolean useAbsolutePath, File file, String restorePath, boolean sendMailNotif, boolean sendChatNotif, String mailNotifAddress)
	{
		// The leading "/" is trimmed from the path before the base class stores it, so "/a/b" is
		// kept as "a/b" and the PathUtil lookups below see it without the slash.
		super(useAbsolutePath, file, StringUtil.lTrim(restorePath, "/"));
		this.sendMailNotif = sendMailNotif;
		this.sendChatNotif = sendChatNotif;
		this.mailNotifAddress = mailNotifAddress;
	}

	public boolean isSendMailNotif()
	{
		return this.sendMailNotif;
	}

	public boolean isSendChatNotif()
	{
		return this.sendChatNotif;
	}

	public String[] getMailNotifAddresses()
	{
		// Splits the stored address string on commas, so "a,b" gives two entries.
		return StringUtil.split(this.mailNotifAddress, ",");
	}

	public String getDriveLink()
	{
		return PathUtil.getUserId(this.restorePath);
	}
	
	public String getDriveDisplayName()
	{
		return PathUtil.getUserAppInnerPath(this.restorePath);
	}

	@Override
	public String toString()
	{
		return "Drive{" + "bSendMailNotif=" + sendMailNotif + ", bSendChatNotif=" + sendChatNotif + ", sMailNotifAddress='" +
				mailNotifAddress + '\'' + "} " + super.toString();
	}
}
