package com.ixdaria.backup.cmd;

/**
 * Written for this build (no copy has it): the default point in time of an Oracle restore, the
 * restore-time setting of the Oracle utilities (012 twin sharepoint.OracleUtils.restoreTime, the
 * system property com.ixdaria.cloudbacko.core.bset.oracledb.utils.restoretime). Unset gives null,
 * and OracleRestoreConfig.setPointInTime then chooses no point in time.
 */
public class RestoreTimeUtil
{
	private static final String restoreTime = System.getProperty("com.ixdaria.cloudbacko.core.bset.oracledb.utils.restoretime");

	private RestoreTimeUtil()
	{
	}

	public static String getDefaultTime()
	{
		return restoreTime;
	}
}
