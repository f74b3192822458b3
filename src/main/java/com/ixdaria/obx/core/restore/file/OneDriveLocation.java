/*
 * A TeamsLocation for a OneDrive destination. It adds mail and chat notification choices and
 * splits the restore path into a user principal name and a relative path.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;

public class OneDriveLocation extends TeamsLocation
{
	private boolean sendMailNotif;
	private boolean sendChatNotif;
	private String mailNotifAddress;

	public OneDriveLocation(boolean useAbsolutePath, File file, String restorePath, boolean sendMailNotif, boolean sendChatNotif, String mailNotifAddress)
	{
		super(useAbsolutePath, file, restorePath);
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
		return StringUtil.split(this.mailNotifAddress, ",");
	}

	/**
	 * The path is split on "/" and must give at least four parts, and the part at index 2 is
	 * returned: "a/b/user/c/d" gives "user". Fewer than four parts throws RuntimeException.
	 */
	public String getUserPrincipalName() {
		String[] ids = StringUtil.split(restorePath, "/");
		if(ids.length < 4) {
			throw new RuntimeException("[ArchiveOptions.OneDrive.getUserPrincipalName] Failed to extract user principal name! " + restorePath);
		}

		return ids[2];
	}

	public String getOneDriveRelativePath() {
		String[] ids = StringUtil.split(restorePath, "/");
		if(ids.length < 4) {
			throw new RuntimeException("[ArchiveOptions.OneDrive.getOneDriveRelativePath] Failed to extract user principal name! " + restorePath);
		}

		// Parts from index 4 to the end are rejoined with "/", so "a/b/user/c/d/e" gives "d/e".
		// Index 3 is dropped along with the first three parts, and a path with exactly four parts
		// gives an empty range.
		return StringUtil.merge(ids,"/", 4, ids.length);
	}

	@Override
	public String toString()
	{
		return "OneDrive{" + "bSendMailNotif=" + sendMailNotif + ", bSendChatNotif=" + sendChatNotif + ", sMailNotifAddress='" + mailNotifAddress + '\'' + "} " + super.toString();
	}
}
