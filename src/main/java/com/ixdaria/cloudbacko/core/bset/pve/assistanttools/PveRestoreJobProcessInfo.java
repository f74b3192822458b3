/*
 * Process entry for a process whose main class is Restore. Unlike the utility jobs, it finds the
 * backup set ID by option name rather than by position: the first argument token that starts with
 * the backup-set option followed by the value separator. The rest of that token is the ID, and ""
 * means no token matched.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CommandBase;

public class PveRestoreJobProcessInfo extends PveProcessInfo
{
	public final String bSetId;

	public PveRestoreJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry.pid, entry.mainClass, entry.argu);
		this.bSetId = bSetId;
	}

	@Override
	protected String getTypeName()
	{
		return "PveRestoreJobProcessInfo";
	}

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] pid=" + pid + ", mainClass=" + mainClass + ", bSetID=" + bSetId + ", argu=" + argu;
	}

	static PveRestoreJobProcessInfo parse(PveProcessInfo entry)
	{
		if (! "Restore".equals(entry.mainClass))
		{
			return null;
		}

		String serial[] = StringUtil.split(entry.argu, " ");
		String bSetId = "";
		if (serial != null)
		{
			// Example: a token of the form <option><separator>123 yields "123"; later matching
			// tokens are ignored because of the break.
			String key = CommandBase.backupSetOption + CommandBase.valueSeparator;
			for(String item : serial)
			{
				if(item.startsWith(key))
				{
					bSetId = item.substring(key.length());
					break;
				}
			}
		}

		return new PveRestoreJobProcessInfo(entry, bSetId);
	}
}
