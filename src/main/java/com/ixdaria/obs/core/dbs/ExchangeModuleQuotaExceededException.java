/*
 * Signals that the Microsoft Exchange Server module quota is exceeded. getMessage extends the base
 * message with the user, the creator, the quota and the schedule host of each listed backup set.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

public class ExchangeModuleQuotaExceededException extends DbsException
{
	private String userName, createdBy;
	private long quota;
	private ArrayList<BackupSet> backupSets;

	@Override
	public String getMessage()
	{
		String s = super.getMessage();
		// Details are appended only when backup sets are present; otherwise the base message is
		// returned unchanged, and a null or empty creator is left out.
		if (backupSets != null && backupSets.size() > 0)
		{
			s += " User '" + userName + "'";
			if (createdBy != null && !("".equals(createdBy)))
			{
				s += " created by '" + createdBy + "' ";
			}
			s += " Microsoft Exchange Server module quota is " + quota + ". Schedule host(s) ";
			for (int i = 0; i < backupSets.size(); i++)
			{
				BackupSet bs = backupSets.get(i);

				if (i > 0)
				{
					s += "; ";
				}
				s += "'" + bs.getScheduleSettings().getComputerName() + "' in backup set '" + bs.getName() + "'";
			}
		}
		return s;
	}
}
