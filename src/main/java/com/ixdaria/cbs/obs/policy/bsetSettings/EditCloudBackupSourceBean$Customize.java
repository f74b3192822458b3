package com.ixdaria.cbs.obs.policy.bsetSettings;

/**
 * Where a cloud backup source of the policy takes its application (client ID / secret) from: the
 * same as the cloud's custom destination (DEST), the product default (DEFAULT, none given) or its
 * own (CUSTOM). getName is the option value the policy page posts and compares
 * (ShowAccess.getCldBkpSrcCustomOptionList, editCloudBackupSourceTop.jsp changeCustomizeOption).
 */
public enum EditCloudBackupSourceBean$Customize
{
	DEST, DEFAULT, CUSTOM;

	public String getName()
	{
		return name();
	}
}
