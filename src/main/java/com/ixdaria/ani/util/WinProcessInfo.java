package com.ixdaria.ani.util;

/**
 * A running Windows process, as WindowsUtil.getProcessInfo reports it.
 */
public class WinProcessInfo
{
	public long lProcessId;
	public long lParentProcessId;
	public String sExePath;
	public String sCommandLine;
	/** Terminal Services session, user and domain of the process (read by the v7 Lotus Notes client check). */
	public long sessionId;
	public String userName;
	public String domainName;

	public WinProcessInfo()
	{
	}

	public WinProcessInfo( long lProcessId, long lParentProcessId, String sExePath, String sCommandLine )
	{
		this.lProcessId = lProcessId;
		this.lParentProcessId = lParentProcessId;
		this.sExePath = sExePath;
		this.sCommandLine = sCommandLine;
	}

	public String toString()
	{
		return "[WinProcessInfo] pid=" + lProcessId + " ppid=" + lParentProcessId + " path=" + sExePath + " cmd=" + sCommandLine;
	}
}
