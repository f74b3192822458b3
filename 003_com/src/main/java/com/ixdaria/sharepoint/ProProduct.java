/*
 * Defines the full product edition. It has seventeen supported backup set types, multi-user
 * support, no practical limit on backup sets and a blue default theme. Apart from these values it
 * answers the same capability queries as the smaller edition, and it takes its localized name from
 * the shared language picker.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;

public class ProProduct extends AbstractProduct
{
	/**
	 * getSupportedTypes returns this shared array itself, so any change made by a caller would be
	 * seen by every caller.
	 */
	private static final FlaggedOption[] CLOUD_TYPES = new FlaggedOption[]
	{
			BackupSet.typeFile, BackupSet.typeCloudFile, BackupSet.typeGoogleWorkspace, BackupSet.typeLinuxBareMetal, BackupSet.typeMsExchangeServer, BackupSet.typeMsExchangeMapiMail, BackupSet.typeMsSqlServer, BackupSet.typeMsSystemBackup, BackupSet.typeSystemState, BackupSet.typeMsHyperV, BackupSet.typeMySql, BackupSet.typeMariaDb, BackupSet.typeOffice365, BackupSet.typeOracle, BackupSet.typePostgreSql, BackupSet.typeTibero, BackupSet.typeVmware
	};

	@Override
	protected Color getDefaultColor()
	{
		// The hex string gives red, green and blue components in that order.
		return ColorUtil.fromHex("1A5085");
	}

	public static String getLocalizedName()
	{
		// The English, Simplified Chinese and Traditional Chinese forms are passed in that order,
		// matching the parameters of localize.
		return localize("CloudBacko Pro", "\u300c\u4e91\u5907\u9177\u300d\u4e13\u4e1a\u7248", "\u300c\u96f2\u5099\u9177\u300d\u5c08\u696d\u7248");
	}

	@Override
	public String getPrefix()
	{
		return getLocalizedName();
	}

	@Override
	public String getFullName()
	{
		return "CloudBacko Pro";
	}

	@Override
	public boolean isCloudEnabled2()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "cbp";
	}

	@Override
	public FlaggedOption[] getSupportedTypes()
	{
		return CLOUD_TYPES;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return true;
	}

	@Override
	public boolean isMultiUser()
	{
		return true;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public boolean isReadOnly()
	{
		return true;
	}

	@Override
	public int getMaxBackupSets()
	{
		// Integer.MAX_VALUE acts as having no limit, because no count of backup sets can exceed
		// it.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean supportsSchedule()
	{
		return true;
	}

	@Override
	public boolean supportsRestore()
	{
		return true;
	}
}
