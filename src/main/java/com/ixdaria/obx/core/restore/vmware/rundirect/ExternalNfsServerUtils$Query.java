/*
 * Runs the external NFS server query script through the parent's runner and parses its "Label:
 * value" output lines into service and NFS fields. The static query method builds the object,
 * fills it, and records in moduleStatus whether the run succeeded or which check failed, so
 * callers read a status rather than catch an exception. The getters and toString read the fields
 * it filled.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.sharepoint.QueryStatus;
import com.ixdaria.sharepoint.ServiceStatus;

import java.io.File;

public
class ExternalNfsServerUtils$Query
		extends ExternalNfsServerUtils
{
	private File moduleHome = null;
	private QueryStatus moduleStatus = QueryStatus.Unknown;
	private String serviceName = "";
	private String serviceDisplayName = "";
	private String serviceDescription = "";
	private String servicePath = "";
	private ServiceStatus serviceStatus = ServiceStatus.Unknown;
	private String nfsVersion = "";
	private ServiceStatus nfsStatus = ServiceStatus.Unknown;
	/**
	 * Minus one means the script gave no count; the same holds for the session count below.
	 */
	private int nfsMountPointNum = -1;
	private int nfsRunningSessionNum = -1;

	@Override
	protected
	String getWindowsScript()
	{
		return "Query.bat";
	}

	@Override
	protected
	String getUnixScript()
	{
		return "query.sh";
	}

	@Override
	protected
	String getLogTag()
	{
		return "QueryExternalNfsServer";
	}

	public static
	ExternalNfsServerUtils$Query query(File baseDir)
	{
		ExternalNfsServerUtils$Query query = new ExternalNfsServerUtils$Query();
		// Set before the script runs so toString has a path to print even when the run fails.
		query.moduleHome = new File(baseDir, "nfs");
		try
		{
			// Lines with no known label are skipped, and a repeated label keeps its last value.
			for (String line : query.runScript(baseDir))
			{
				// Parsing the service information
				if (line.startsWith("Service Name:"))
				{
					query.serviceName = line.substring("Service Name:".length()).trim();
					continue;
				}

				if (line.startsWith("Service Display Name:"))
				{
					query.serviceDisplayName = line.substring("Service Display Name:".length()).trim();
					continue;
				}

				if (line.startsWith("Service Description:"))
				{
					query.serviceDescription = line.substring("Service Description:".length()).trim();
					continue;
				}

				if (line.startsWith("Service Path:"))
				{
					query.servicePath = line.substring("Service Path:".length()).trim();
					continue;
				}

				if (line.startsWith("Service Status:"))
				{
					String statusCode = line.substring("Service Status:".length()).trim();
					// Only these three words are mapped; any other text, including an empty value,
					// becomes Unknown.
					if ("NotInstall".equals(statusCode))
					{
						query.serviceStatus = ServiceStatus.NotInstall;
					}
					else if ("Stopped".equals(statusCode))
					{
						query.serviceStatus = ServiceStatus.Stopped;
					}
					else if ("Running".equals(statusCode))
					{
						query.serviceStatus = ServiceStatus.Running;
					}
					else
					{
						query.serviceStatus = ServiceStatus.Unknown;
					}
					continue;
				}

				// Parsing the NFS information
				if (line.startsWith("NFS Version:"))
				{
					query.nfsVersion = line.substring("NFS Version:".length()).trim();
					continue;
				}

				if (line.startsWith("NFS Status:"))
				{
					String statusCode = line.substring("NFS Status:".length()).trim();
					// Unlike the service status, NotInstall is not mapped here, so that word would
					// become Unknown.
					if ("Stopped".equals(statusCode))
					{
						query.nfsStatus = ServiceStatus.Stopped;
					}
					else if ("Running".equals(statusCode))
					{
						query.nfsStatus = ServiceStatus.Running;
					}
					else
					{
						query.nfsStatus = ServiceStatus.Unknown;
					}
					continue;
				}

				if (line.startsWith("NFS Mount Point:"))
				{
					// For example "NFS Mount Point: 3" gives 3; a value that is not an integer
					// throws, which the Throwable handler turns into QueryFail while fields
					// already parsed stay set.
					query.nfsMountPointNum = Integer.parseInt(line.substring("NFS Mount Point:".length()).trim());
					continue;
				}

				if (line.startsWith("NFS Running Session:"))
				{
					query.nfsRunningSessionNum = Integer.parseInt(line.substring("NFS Running Session:".length()).trim());
					continue;
				}
			}

			// Reached only when the whole output was read without an exception.
			query.moduleStatus = QueryStatus.QuerySuccess;
		}
		catch (NfsInUseException e)
		{
			// Each failure the parent's runner signals maps to its own status; NfsInUseException
			// means the internal NFS server was not idle.
			query.moduleStatus = QueryStatus.InternalServerMode;
		}
		catch (NfsModuleNotFoundException e)
		{
			query.moduleStatus = QueryStatus.ModuleNotFound;
		}
		catch (NfsScriptNotFoundException e)
		{
			query.moduleStatus = QueryStatus.ScriptNotFound;
		}
		catch (Throwable t)
		{
			// Any other error, from the run or from parsing, is reported as QueryFail; the stack
			// trace is printed only in debug mode.
			query.moduleStatus = QueryStatus.QueryFail;
			if (debug)
			{
				t.printStackTrace();
			}
		}
		finally
		{
			if (debug)
			{
				// Debug mode logs the final state on every path, success or failure.
				query.log(query.toString());
			}
		}

		return query;
	}

	public
	ServiceStatus getNfsStatus()
	{
		return nfsStatus;
	}

	public
	int getMountPointNum()
	{
		return nfsMountPointNum;
	}

	public
	int getRunningSessionNum()
	{
		return nfsRunningSessionNum;
	}

	@Override
	public
	String toString()
	{
		String messages = "";
		messages = messages + "ModuleHome (" + moduleHome.getAbsolutePath() + ")";
		messages = messages + ", ModuleStatus (" + moduleStatus + ")";
		messages = messages + ", ServiceName (" + serviceName + ")";
		messages = messages + ", ServiceDisplayName (" + serviceDisplayName + ")";
		messages = messages + ", ServiceDescription (" + serviceDescription + ")";
		messages = messages + ", ServiceExecPath (" + servicePath + ")";
		messages = messages + ", ServiceStatus (" + serviceStatus + ")";
		messages = messages + ", NfsVersion (" + nfsVersion + ")";
		messages = messages + ", NfsStatus (" + nfsStatus + ")";
		messages = messages + ", NfsMountPointNum (" + String.valueOf(nfsMountPointNum) + ")";
		messages = messages + ", NfsRunningSessionNum (" + String.valueOf(nfsRunningSessionNum) + ")";
		return messages;
	}
}
