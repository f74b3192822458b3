package com.ixdaria.obx.core.restore.vmware.rundirect;

import java.io.File;

/**
 * Queries the external NFS server by parsing the script's "Key: value" lines. Outcomes are
 * reported through moduleStatus instead of exceptions.
 */
public
class ExternalNfsServerUtils$Query
		extends ExternalNfsServerUtils
{
	private File moduleHome = null;
	/**
	 * If the script prints no line for a field, its default stays: Unknown, an empty string, or -1
	 * for the counts.
	 */
	private ExternalNfsServerUtils$Query$ModuleStatus moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.Unknown;
	private String serviceName = "";
	private String serviceDisplayName = "";
	private String serviceDescription = "";
	private String servicePath = "";
	private ExternalNfsServerUtils$Query$Status serviceStatus = ExternalNfsServerUtils$Query$Status.Unknown;
	private String nfsVersion = "";
	private ExternalNfsServerUtils$Query$Status nfsStatus = ExternalNfsServerUtils$Query$Status.Unknown;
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

	/**
	 * Never throws. Each failure maps to a ModuleStatus, and any values parsed before the failure
	 * are kept.
	 */
	public static
	ExternalNfsServerUtils$Query query(File baseDir)
	{
		ExternalNfsServerUtils$Query query = new ExternalNfsServerUtils$Query();
		// Set before the script runs so that toString in the finally block has a home path even
		// when the query fails.
		query.moduleHome = new File(baseDir, "nfs");
		try
		{
			// Lines with no known prefix are ignored. A repeated prefix overwrites the earlier
			// value.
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
					// Only NotInstall, Stopped and Running are recognised. Any other text,
					// including an empty value, becomes Unknown.
					if ("NotInstall".equals(statusCode))
					{
						query.serviceStatus = ExternalNfsServerUtils$Query$Status.NotInstall;
					}
					else if ("Stopped".equals(statusCode))
					{
						query.serviceStatus = ExternalNfsServerUtils$Query$Status.Stopped;
					}
					else if ("Running".equals(statusCode))
					{
						query.serviceStatus = ExternalNfsServerUtils$Query$Status.Running;
					}
					else
					{
						query.serviceStatus = ExternalNfsServerUtils$Query$Status.Unknown;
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
					// NFS status does not recognise NotInstall; that value becomes Unknown here.
					if ("Stopped".equals(statusCode))
					{
						query.nfsStatus = ExternalNfsServerUtils$Query$Status.Stopped;
					}
					else if ("Running".equals(statusCode))
					{
						query.nfsStatus = ExternalNfsServerUtils$Query$Status.Running;
					}
					else
					{
						query.nfsStatus = ExternalNfsServerUtils$Query$Status.Unknown;
					}
					continue;
				}

				if (line.startsWith("NFS Mount Point:"))
				{
					// A non-numeric count makes parseInt throw, and the catch below reports
					// QueryFail.
					query.nfsMountPointNum = Integer.parseInt(line.substring("NFS Mount Point:".length()).trim());
					continue;
				}

				if (line.startsWith("NFS Running Session:"))
				{
					query.nfsRunningSessionNum = Integer.parseInt(line.substring("NFS Running Session:".length()).trim());
					continue;
				}
			}

			// Reached only when the script ran and every line parsed.
			query.moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.QuerySuccess;
		}
		catch (NfsInUseException e)
		{
			// The internal NFS library is not idle, so the script was never run.
			query.moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.InternalServerMode;
		}
		catch (NfsModuleNotFoundException e)
		{
			query.moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.ModuleNotFound;
		}
		catch (NfsScriptNotFoundException e)
		{
			query.moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.ScriptNotFound;
		}
		catch (Throwable t)
		{
			query.moduleStatus = ExternalNfsServerUtils$Query$ModuleStatus.QueryFail;
			if (debug)
			{
				t.printStackTrace();
			}
		}
		finally
		{
			if (debug)
			{
				query.log(query.toString());
			}
		}

		return query;
	}

	public
	ExternalNfsServerUtils$Query$Status getNfsStatus()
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
