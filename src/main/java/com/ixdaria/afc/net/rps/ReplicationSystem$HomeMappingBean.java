package com.ixdaria.afc.net.rps;

/**
 * Written for this build (in no file; the v10 nested ReplicationSystem.HomeMappingBean): one
 * mapping of a user home folder on the backup server (OBS home) to the folder the replication
 * receiver keeps its copy in (RPS dir), as 007 Connection2, 006 RequestHandler and the
 * ReplicationSettings home/receive mapping lists use it: built from (obsHome, rpsDir), read back
 * with getOBSHome/getRPSDir, and asked whether a path lies in the home or the home in a path.
 */
public class ReplicationSystem$HomeMappingBean
{
	private final String obsHome;

	private final String rpsDir;

	public ReplicationSystem$HomeMappingBean(String obsHome, String rpsDir)
	{
		this.obsHome = obsHome;
		this.rpsDir = rpsDir;
	}

	public String getOBSHome()
	{
		return obsHome;
	}

	public String getRPSDir()
	{
		return rpsDir;
	}

	/** True when path is the OBS home or a path inside it. */
	public boolean isUnderOBSHome(String path)
	{
		return isSameOrUnder(path, obsHome);
	}

	/** True when the OBS home is path or lies inside it (a folder holding the home is removed). */
	public boolean isOBSHomeUnderPath(String path)
	{
		return isSameOrUnder(obsHome, path);
	}

	/** child equals parent, or starts with parent followed by a path separator ('/' or '\\'). */
	private static boolean isSameOrUnder(String child, String parent)
	{
		if (child == null || parent == null)
		{
			return false;
		}
		String p = parent;
		while (p.length() > 1 && (p.endsWith("/") || p.endsWith("\\")))
		{
			p = p.substring(0, p.length() - 1);
		}
		if (child.equals(p))
		{
			return true;
		}
		if (!child.startsWith(p) || child.length() <= p.length())
		{
			return false;
		}
		char c = child.charAt(p.length());
		return c == '/' || c == '\\' || p.endsWith("/") || p.endsWith("\\");
	}

	@Override
	public String toString()
	{
		return "[HomeMappingBean] obsHome=" + obsHome + ", rpsDir=" + rpsDir;
	}
}
