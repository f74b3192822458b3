/*
 * Queries an external NFS server by running its query script and copying each "Key: value" output
 * line into a matching field. query never throws. Each failure that runScript can raise maps to
 * its own QueryStatus, and any other throwable maps to QueryFail. Fields whose lines never appear
 * keep their defaults.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class ExternalNfsServerQuery extends ExternalNfsServerBase
{
	@Override
	protected String getWindowsScriptName()
	{
		return "Query.bat";
	}

	@Override
	protected String getUnixScriptName()
	{
		return "query.sh";
	}

	@Override
	protected String getLogTag()
	{
		return "QueryExternalNfsServer";
	}

	/**
	 * Used only by toString; query sets it before runScript, so the debug log in the finally block
	 * works even when the script fails.
	 */
	private File nfsHome = null;
	private QueryStatus status = QueryStatus.Unknown;
	// Service
	private String serviceName = "";
	private String serviceDisplayName = "";
	private String serviceDescription = "";
	private String servicePath = "";
	private ServiceStatus serviceStatus = ServiceStatus.Unknown;
	// NFS
	private String nfsVersion = "";
	private ServiceStatus nfsStatus = ServiceStatus.Unknown;
	/**
	 * -1 means no "NFS Mount Point:" line was parsed; nfsRunningSessionNum uses the same
	 * convention.
	 */
	private int nfsMountPointNum = -1;
	private int nfsRunningSessionNum = -1;

	/**
	 * Runs the query script and parses the external NFS server status from its output.
	 */
	static public ExternalNfsServerQuery query(File appHome)
	{
		ExternalNfsServerQuery q = new ExternalNfsServerQuery();
		q.nfsHome = new File(appHome, "nfs");
		try
		{
			Collection reuslt = q.runScript(appHome);
			for (Iterator it = reuslt.iterator(); it.hasNext();)
			{
				String line = (String) it.next();

				// Lines are matched by prefix and the value is trimmed, so "Service Name:  nfsd "
				// gives "nfsd". A repeated key overwrites the earlier value, and unrecognised
				// lines are ignored.
				if (line.startsWith("Service Name:"))
				{
					q.serviceName = line.substring("Service Name:".length()).trim();
				}
				else if (line.startsWith("Service Display Name:"))
				{
					q.serviceDisplayName = line.substring("Service Display Name:".length()).trim();
				}
				else if (line.startsWith("Service Description:"))
				{
					q.serviceDescription = line.substring("Service Description:".length()).trim();
				}
				else if (line.startsWith("Service Path:"))
				{
					q.servicePath = line.substring("Service Path:".length()).trim();
				}
				else if (line.startsWith("Service Status:"))
				{
					String s = line.substring("Service Status:".length()).trim();
					// Matching is exact and case-sensitive, so "running" or "NotInstalled" becomes
					// Unknown.
					if ("NotInstall".equals(s))
					{
						q.serviceStatus = ServiceStatus.NotInstall;
					}
					else if ("Stopped".equals(s))
					{
						q.serviceStatus = ServiceStatus.Stopped;
					}
					else if ("Running".equals(s))
					{
						q.serviceStatus = ServiceStatus.Running;
					}
					else
					{
						q.serviceStatus = ServiceStatus.Unknown;
					}
				}
				else if (line.startsWith("NFS Version:"))
				{
					q.nfsVersion = line.substring("NFS Version:".length()).trim();
				}
				else if (line.startsWith("NFS Status:"))
				{
					// This branch has no NotInstall case, so "NotInstall" in NFS Status maps to
					// Unknown.
					String s = line.substring("NFS Status:".length()).trim();

					if ("Stopped".equals(s))
					{
						q.nfsStatus = ServiceStatus.Stopped;
					}
					else if ("Running".equals(s))
					{
						q.nfsStatus = ServiceStatus.Running;
					}
					else
					{
						q.nfsStatus = ServiceStatus.Unknown;
					}
				}
				else if (line.startsWith("NFS Mount Point:"))
				{
					// A non-numeric count throws NumberFormatException. The catch-all below turns
					// it into QueryFail, but fields parsed from earlier lines stay set.
					q.nfsMountPointNum = Integer.parseInt(line.substring("NFS Mount Point:".length()).trim());
				}
				else if (line.startsWith("NFS Running Session:"))
				{
					q.nfsRunningSessionNum = Integer.parseInt(line.substring("NFS Running Session:".length()).trim());
				}
			}

			// Reached only after every output line has been read without an exception.
			q.status = QueryStatus.QuerySuccess;
		}
		catch (InternalNfsInUseException t)
		{
			q.status = QueryStatus.InternalServerMode;
		}
		catch (ModuleNotFoundException t)
		{
			q.status = QueryStatus.ModuleNotFound;
		}
		catch (ScriptNotFoundException t)
		{
			q.status = QueryStatus.ScriptNotFound;
		}
		catch (Throwable t)
		{
			q.status = QueryStatus.QueryFail;
			if (debug)
			{
				t.printStackTrace();
			}
		}
		finally
		{
			// Runs on success and on every failure path, so the logged state shows whatever was
			// parsed before a failure.
			if (debug)
			{
				q.log(q.toString());
			}
		}

		return q;
	}

	public ServiceStatus getNfsStatus()
	{
		return nfsStatus;
	}

	public int getNfsMountPointNum()
	{
		return nfsMountPointNum;
	}

	public int getNfsRunningSessionNum()
	{
		return nfsRunningSessionNum;
	}

	@Override
	public String toString()
	{
		String out = "";
		out += "ModuleHome (" + nfsHome.getAbsolutePath() + ")";
		out += ", ModuleStatus (" + status + ")";
		out += ", ServiceName (" + serviceName + ")";
		out += ", ServiceDisplayName (" + serviceDisplayName + ")";
		out += ", ServiceDescription (" + serviceDescription + ")";
		out += ", ServiceExecPath (" + servicePath + ")";
		out += ", ServiceStatus (" + serviceStatus + ")";
		out += ", NfsVersion (" + nfsVersion + ")";
		out += ", NfsStatus (" + nfsStatus + ")";
		out += ", NfsMountPointNum (" + String.valueOf(nfsMountPointNum) + ")";
		out += ", NfsRunningSessionNum (" + String.valueOf(nfsRunningSessionNum) + ")";
		return out;
	}
}
