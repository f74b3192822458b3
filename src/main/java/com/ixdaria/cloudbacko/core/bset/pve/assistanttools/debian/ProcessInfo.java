package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

public class ProcessInfo
{
	public final String pid;
	public final String exec;
	public final String args;

	protected ProcessInfo(String pid, String exec, String args) {
		this.pid = pid;
		this.exec = exec;
		this.args = args;
	}

	@Override
	public String toString() {
		return "[SystemUtils.ProcessInfo] pid=" + pid + ", exec=" + exec + ", argu=" + args;
	}

	/**
	 * Parse the line from ps<br>
	 * EXP-1 ::= root         1     0  0 May22 ?        00:00:56 /sbin/init<br>
	 * EXP-2 ::= root           275     1  0 May22 ?        00:00:00 /lib/systemd/systemd-udevd
	 */
	static ProcessInfo parse(String line, String procName)
	{
		line = line.trim() + " ";
		String sKey = " " + procName + " ";
		// The name must be a space-delimited token, so a process run by full path does not match a
		// bare name.
		int index = line.indexOf(sKey);
		if(index <= 0) {  // Semantically there should be at least a space before procName
			return null;
		}
		// Everything after the name is kept as the argument string, possibly empty.
		String args = line.substring(index + sKey.length()).trim();
		String sLeft = line.substring(0, index);
		// Skip the first column, which is the user
		sLeft = sLeft.substring(sLeft.indexOf(" ") + 1).trim();
		// After dropping the user column the PID is the next token, e.g. "275" in EXP-2.
		int index2 = sLeft.indexOf(" ");
		String pid = sLeft.substring(0, index2).trim();
		return new ProcessInfo(pid, procName, args);
	}
}
