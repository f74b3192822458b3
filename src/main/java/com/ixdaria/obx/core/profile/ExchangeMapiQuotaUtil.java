/*
 * Limits a mailbox profile to MAPI Exchange mail backup sets whose mail mode is EWS. The mode is
 * read only for the MAPI type; for any other type it stays null and the test fails.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class ExchangeMapiQuotaUtil extends MailboxProfile
{
	public ExchangeMapiQuotaUtil(AbstractCommandInfo cmdInfo, long quota)
	{
		super(cmdInfo, quota);
	}

	@Override
	protected boolean isSupported(BackupSet set)
	{
		String type = set.getType();
		String mo = "Microsoft Exchange Mail (MAPI)".equals(type) ? set.getExchangeServerMailMode() : null;

		return isMapiEwsType(type, mo);
	}

	public static boolean isMapiEwsType(String type, String mode)
	{
		return "Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(mode);
	}
}
