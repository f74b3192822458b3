/*
 * Adds mail and chat notification flags and a comma-separated address string to the location data
 * inherited from ArchiveLocation. The getters marked JsonIgnore are not serialized and compute
 * their values from stored strings on each call. The address list is split on commas, and
 * restoreToPath is split on "/" for both the principal name and the relative path.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

/**
 * Restore options for a OneDrive target. The cloud restore path, kept as restoreToPath, is split on "/", and its segments supply
 * the user principal name and the relative path.
 */
public class OneDriveOptions extends ArchiveLocation {
	@JsonProperty("sendMailNotif")
	private boolean bSendMailNotif;

	@JsonProperty("sendChatNotif")
	private boolean bSendChatNotif;

	@JsonProperty("mailNotifAddresses")
	private String sMailNotifAddresses;

	public OneDriveOptions(boolean runOnServer, File temp, String cloudRestorePath, boolean bSendMailNotif, boolean bSendChatNotif, String sMailNotifAddresses)
	{
		super(runOnServer, temp, cloudRestorePath);
		this.bSendMailNotif = bSendMailNotif;
		this.bSendChatNotif = bSendChatNotif;
		this.sMailNotifAddresses = sMailNotifAddresses;
	}

	/**
	 * Jackson needs this no-argument constructor to deserialize. It leaves both flags false and
	 * the address string null.
	 */
	public OneDriveOptions()
	{
	}

	public boolean isSendMailNotif()
	{
		return bSendMailNotif;
	}

	public boolean isSendChatNotif()
	{
		return bSendChatNotif;
	}

	@JsonIgnore
	public String[] getMailNotifAddressList()
	{
		return StringUtil.split(sMailNotifAddresses, ",");
	}

	@JsonIgnore
	public String getUserPrincipalName()
	{
		// The principal name is segment index 2. For example, segments [s0, s1, s2, s3, s4, s5]
		// return s2.
		String[] values = StringUtil.split(restoreToPath, "/");

		// Fewer than four segments throw a RuntimeException rather than returning a partial value.
		// Both getters use the same threshold.
		if (values.length < 4)
		{
			throw new RuntimeException("[ArchiveOptions.OneDrive.getUserPrincipalName] Failed to extract user principal name! " + restoreToPath);
		}
		return values[2];
	}

	@JsonIgnore
	public String getOneDriveRelativePath()
	{
		String[] values = StringUtil.split(restoreToPath, "/");

		if (values.length < 4)
		{
			throw new RuntimeException("[ArchiveOptions.OneDrive.getOneDriveRelativePath] Failed to extract user principal name! " + restoreToPath);
		}
		// Joins the segments from index 4 to the end with "/". In the [s0..s5] example this gives
		// segments s4 and s5. Segment 3 is used by neither getter, and with exactly four segments
		// the range is empty.
		String sRelativePath = StringUtil.merge(values, "/", 4, values.length);

		return sRelativePath;
	}

	@Override
	public String toString()
	{
		return "OneDrive{" +
				"bSendMailNotif=" + bSendMailNotif +
				", bSendChatNotif=" + bSendChatNotif +
				", sMailNotifAddress='" + sMailNotifAddresses + '\'' +
				"} " + super.toString();
	}
}
