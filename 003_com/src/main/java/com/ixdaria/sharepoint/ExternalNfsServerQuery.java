/*
 * Runs the external NFS query utility through the inherited runNfsUtility and turns its output
 * lines into a snapshot of the NFS module. queryNfsServer builds a fresh instance, points
 * moduleHome at the nfs folder under the given home, then parses each "Label: value" line into the
 * matching field. It records how the run ended in moduleStatus. Callers read the NFS status and
 * counts through the getters, and the other fields appear only in toString.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class ExternalNfsServerQuery extends ExternalNfsServer
{
    /**
     * Set by queryNfsServer to the nfs folder under the given home before the utility runs.
     */
    private File moduleHome = null;
    private ModuleStatus moduleStatus = ModuleStatus.Unknown;
    private String serviceName = "";
    private String serviceDisplayName = "";
    private String serviceDescription = "";
    private String servicePath = "";
    private ServiceStatus serviceStatus = ServiceStatus.Unknown;
    private String nfsVersion = "";
    private ServiceStatus nfsStatus = ServiceStatus.Unknown;
    /**
     * -1 marks a count the utility never reported, and nfsRunningSessionNum works the same way.
     */
    private int nfsMountPointNum = -1;
    private int nfsRunningSessionNum = -1;

    /**
     * These three overrides give the inherited utility runner the batch name, script name and log
     * prefix for the query command.
     */
    @Override
    protected String getBinaryName()
    {
        return "Query.bat";
    }

    @Override
    protected String getScriptName()
    {
        return "query.sh";
    }

    @Override
    protected String getLogPrefix()
    {
        return "QueryExternalNfsServer";
    }

    public static ExternalNfsServerQuery queryNfsServer(File ahsayhome)
    {
        ExternalNfsServerQuery extNfsServer = new ExternalNfsServerQuery();

        extNfsServer.moduleHome = new File(ahsayhome, "nfs");

        try
        {
            Collection result = extNfsServer.runNfsUtility(ahsayhome);

            Iterator itr = result.iterator();

            // Lines are matched by prefix in this order and the first match wins. Lines with no
            // known label are skipped, so a field keeps its default when its label never appears.
            while (itr.hasNext())
            {
                String line = (String) itr.next();

                if (line.startsWith("Service Name:"))
                {
                    extNfsServer.serviceName = line.substring("Service Name:".length()).trim();
                }
                else if (line.startsWith("Service Display Name:"))
                {
                    extNfsServer.serviceDisplayName = line.substring("Service Display Name:".length()).trim();
                }
                else if (line.startsWith("Service Description:"))
                {
                    extNfsServer.serviceDescription = line.substring("Service Description:".length()).trim();
                }
                else if (line.startsWith("Service Path:"))
                {
                    extNfsServer.servicePath = line.substring("Service Path:".length()).trim();
                }
                else if (line.startsWith("Service Status:"))
                {
                    String statusVal = line.substring("Service Status:".length()).trim();

                    // Any value other than these three words, including an empty one, maps to
                    // Unknown.
                    if ("NotInstall".equals(statusVal))
                    {
                        extNfsServer.serviceStatus = ServiceStatus.NotInstall;
                    }
                    else if ("Stopped".equals(statusVal))
                    {
                        extNfsServer.serviceStatus = ServiceStatus.Stopped;
                    }
                    else if ("Running".equals(statusVal))
                    {
                        extNfsServer.serviceStatus = ServiceStatus.Running;
                    }
                    else
                    {
                        extNfsServer.serviceStatus = ServiceStatus.Unknown;
                    }
                }
                else if (line.startsWith("NFS Version:"))
                {
                    extNfsServer.nfsVersion = line.substring("NFS Version:".length()).trim();
                }
                else if (line.startsWith("NFS Status:"))
                {
                    String statusVal = line.substring("NFS Status:".length()).trim();

                    // Unlike the service status, NotInstall is not recognised here, so it becomes
                    // Unknown.
                    if ("Stopped".equals(statusVal))
                    {
                        extNfsServer.nfsStatus = ServiceStatus.Stopped;
                    }
                    else if ("Running".equals(statusVal))
                    {
                        extNfsServer.nfsStatus = ServiceStatus.Running;
                    }
                    else
                    {
                        extNfsServer.nfsStatus = ServiceStatus.Unknown;
                    }
                }
                else if (line.startsWith("NFS Mount Point:"))
                {
                    String stateVal = line.substring("NFS Mount Point:".length()).trim();

                    // A non-numeric value throws NumberFormatException, which the Throwable
                    // handler turns into QueryFail. Fields parsed before that line keep their
                    // values.
                    extNfsServer.nfsMountPointNum = Integer.parseInt(stateVal);
                }
                else if (line.startsWith("NFS Running Session:"))
                {
                    String stateVal = line.substring("NFS Running Session:".length()).trim();

                    extNfsServer.nfsRunningSessionNum = Integer.parseInt(stateVal);
                }
            }

            // Reached only when every line parsed without throwing.
            extNfsServer.moduleStatus = ModuleStatus.QuerySuccess;
        }
        catch (NfsServerInUseException ex)
        {
            // Each specific exception from runNfsUtility maps to its own status. The Throwable
            // catch below takes any other failure.
            extNfsServer.moduleStatus = ModuleStatus.InternalServerMode;
        }
        catch (NfsModuleNotFoundException ex)
        {
            extNfsServer.moduleStatus = ModuleStatus.ModuleNotFound;
        }
        catch (ScriptNotFoundException ex)
        {
            extNfsServer.moduleStatus = ModuleStatus.ScriptNotFound;
        }
        catch (Throwable t)
        {
            extNfsServer.moduleStatus = ModuleStatus.QueryFail;
            if (debug)
            {
                t.printStackTrace();
            }
        }
        finally
        {
            // Runs on success and on every failure, so with debug on, each query logs its final
            // state.
            if (debug)
            {
                extNfsServer.log(extNfsServer.toString());
            }
        }

        // The instance is returned whatever happened, and a failure shows only in moduleStatus and
        // the untouched defaults.
        return extNfsServer;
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

    /**
     * Lists every parsed field for the debug log written in queryNfsServer.
     */
    @Override
    public String toString()
    {
        String result = "";
        result += "ModuleHome (" + moduleHome.getAbsolutePath() + ")";
        result += ", ModuleStatus (" + moduleStatus + ")";
        result += ", ServiceName (" + serviceName + ")";
        result += ", ServiceDisplayName (" + serviceDisplayName + ")";
        result += ", ServiceDescription (" + serviceDescription + ")";
        result += ", ServiceExecPath (" + servicePath + ")";
        result += ", ServiceStatus (" + serviceStatus + ")";
        result += ", NfsVersion (" + nfsVersion + ")";
        result += ", NfsStatus (" + nfsStatus + ")";
        result += ", NfsMountPointNum (" + String.valueOf(nfsMountPointNum) + ")";
        result += ", NfsRunningSessionNum (" + String.valueOf(nfsRunningSessionNum) + ")";

        return result;
    }
}
