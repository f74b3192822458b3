/*
 * Quota profile for Exchange mailbox backup sets. Items are entries with ext type USER_TYPE, and
 * records load as MailQuotaItem. Folder recursion descends only into paths whose backslash split
 * has at most three parts.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class MailboxQuotaUtil extends QuotaUtil
{
	public MailboxQuotaUtil(AbstractCommandInfo cmdInfo, long quota)
	{
		super(cmdInfo, quota);
	}


	@Override
	protected ProfileItem createItem(String line)
	{
		return new MailQuotaItem(line);
	}
	

	@Override
	public String getTypeName()
	{
		return ObxMessages.MessageBundle.getMessage("MAILBOX");
	}

	@Override
	protected boolean isUnderQuotaRoot(BackupSet set, RestoreFile file)
	{
		String path = file.getFullPath();

		String[] splPath = StringUtil.split(path, "\\");

		// A split of exactly two parts whose second part is Public Folder Store or Public Folder
		// is not descended.
		return (splPath.length <= 3 && !(splPath.length == 2 && ("Public Folder Store".equals(splPath[1]) || "Public Folder".equals(splPath[1]))));
	}

	@Override
	protected boolean isQuotaItem(BackupSet set, RestoreFile file)
	{
		return "USER_TYPE".equals(file.getExtType());
	}
	
	@Override
	protected boolean isSupported(BackupSet set)
	{
		String type = set.getType();
		String mo = "Microsoft Exchange Mail (MAPI)".equals(type) ? set.getExchangeServerMailMode() : null;
		
		return isExchangeMailType(type, mo);
	}

	public static boolean isExchangeMailType(String type, String mode)
	{
		// MAPI sets count unless their mode is EWS, including a null mode. The EWS case is the one
		// ExchangeMapiQuotaUtil.isMapiEwsType takes instead.
		return "Microsoft Exchange Mail".equals(type) || ("Microsoft Exchange Mail (MAPI)".equals(type) && !"EWS".equals(mode));
	}
}
