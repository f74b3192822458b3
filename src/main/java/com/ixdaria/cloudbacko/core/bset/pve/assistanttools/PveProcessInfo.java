package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.ProcessInfo;
import com.ixdaria.afc.util.StringUtil;

/**
 * Written for this build (in no file; PveManagerBase names it, its subtypes call it
 * ParseRuntimeException): a JVM process of the Proxmox assistant VM, as the ps listing of
 * SystemUtils.listProcesses gives it, split into the main class and the program arguments that
 * follow it. parse picks the subtype by main class: RunBackupSet, Restore, the utility jobs, or the
 * scheduler "cbs"; any other JVM stays a plain PveProcessInfo.
 */
public class PveProcessInfo
{
	public final String pid;
	public final String mainClass;
	public final String argu;

	protected PveProcessInfo(String pid, String mainClass, String argu)
	{
		this.pid = pid;
		this.mainClass = mainClass;
		this.argu = argu;
	}

	protected String getTypeName()
	{
		return "PveProcessInfo";
	}

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] pid=" + pid + ", mainClass=" + mainClass + ", argu=" + argu;
	}

	/**
	 * The JVM's arguments are options (starting with "-"; -cp and -classpath take the next token),
	 * then the main class, then the program arguments. Null for a null entry or one without a main
	 * class (e.g. "java -jar x.jar").
	 */
	public static PveProcessInfo parse(ProcessInfo info)
	{
		if (info == null || info.args == null)
		{
			return null;
		}
		String[] tokens = StringUtil.splitTokens(info.args, " ");
		int i = 0;
		while (tokens != null && i < tokens.length && tokens[i].startsWith("-"))
		{
			if ("-jar".equals(tokens[i]))
			{
				return null;
			}
			i += ("-cp".equals(tokens[i]) || "-classpath".equals(tokens[i])) ? 2 : 1;
		}
		if (tokens == null || i >= tokens.length)
		{
			return null;
		}
		StringBuilder rest = new StringBuilder();
		for (int j = i + 1; j < tokens.length; j++)
		{
			if (rest.length() > 0)
			{
				rest.append(' ');
			}
			rest.append(tokens[j]);
		}
		PveProcessInfo entry = new PveProcessInfo(info.pid, tokens[i], rest.toString());

		PveProcessInfo typed = PveBackupJobProcessInfo.parse(entry);
		if (typed == null) typed = PveRestoreJobProcessInfo.parse(entry);
		if (typed == null) typed = PveDataIntegrityCheckJobProcessInfo.parse(entry);
		if (typed == null) typed = PveSpaceFreeUpJobProcessInfo.parse(entry);
		if (typed == null) typed = PveDeleteBSetDataJobProcessInfo.parse(entry);
		if (typed == null) typed = PveSchedulerProcessInfo.parse(entry);
		return typed != null ? typed : entry;
	}
}
