// Joined for this build: the flattened 003 sharepoint.VMHostVSphere under the v10 name its callers use (members renamed to the v10 callers' names, as lined up against 007 FusionHost = 003 VmFusionHost2).
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.sharepoint.AuthenticationException;
import com.ixdaria.sharepoint.ConfigurationException;
import com.ixdaria.sharepoint.LocalizedRuntimeException;
import com.ixdaria.sharepoint.VmIOException;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.FileAlreadyExists;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.FolderFileQuery;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.LocalizableMessage;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.NoDiskSpace;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualMachineQuestionInfo;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.HostDatastoreBrowser;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * Works against a single ESX host through the vSphere API: datastore files are found with the
 * datastore browser and read over HTTPS, server tasks are polled until they end, host and license
 * facts are cached, and restore helpers pick unused names and stop running VMs.
 */
public class EsxHost extends VMServer2Host
{
    private Idle sleeper = new Idle();
    /**
     * Three hours: 3 * 60 * 60 * 1000 = 10,800,000 ms, well within the int range of the product.
     */
    private final long taskTimeoutMs = 3 * 60 * 60 * 1000;
    private final long checkIntervalMs = 30 * 1000;
    /**
     * Maps a path either to a non-null marker or to an ArrayList of child paths; while null,
     * lookupCache answers nothing and exists asks the server.
     */
    private LinkedHashMap fileCache = null;
    private HostDatastoreBrowserSearchSpec searchSpec;
    /**
     * Filled once by getHostInfo and reused after that.
     */
    private HostInfo2 hostInfo = null;
    /**
     * Set by openSession and cleared by closeSession.
     */
    private AbstractVmwareHost session = null;

    public EsxHost(String version, String host, String user, String password, String serviceUrl, VMHost.Type type, RestoreLogger logger)
    {
        super(version, host, user, password, serviceUrl, type, logger);

        // The spec asks for size, modification time, owner and type of each entry, queries both
        // folders and files, uses the pattern "*.*" without regard to case, and lists folders
        // first.
        searchSpec = new HostDatastoreBrowserSearchSpec();

        FileQueryFlags qry = new FileQueryFlags();
        qry.setFileSize(true);
        qry.setModification(true);
        qry.setFileOwner(true);
        qry.setFileType(true);
        searchSpec.setDetails(qry);

        searchSpec.setQuery(new FileQuery[] { new FolderFileQuery(), new FileQuery() } );
        searchSpec.setSearchCaseInsensitive(true);
        searchSpec.setSortFoldersFirst(true);
        searchSpec.setMatchPattern(new String[] {"*.*"});
    }

    @Override
    protected void prepare()
    {
    }

    @Override
    protected void openSession() throws VMHostException
    {
        session = createSession();
    }

    @Override
    protected void closeSession()
    {
        // The null check makes a second close a no-op; clearing the field lets the next
        // openSession start fresh.
        if (session != null)
        {
            session.disconnect();
            session = null;
        }
    }

    protected AbstractVmwareHost createSession() throws VMHostException
    {
        return new AbstractVmwareHost(this);
    }

    protected boolean isEsx()
    {

        return hostType == VMHost.Type.VM_ESX;
    }

    protected boolean isEsxi()
    {
        return hostType == VMHost.Type.VM_ESXI;
    }

    protected void handleError(String action, Throwable e)
    {
        handleErrorChain(action, e, 10);
    }

    /**
     * Each step checks one throwable and lowers leastDepth. Starting at 10, it checks e and at
     * most ten causes, eleven in all, and stops early at a null cause. The VMHostException wraps the
     * fatal link, not the outermost throwable.
     */
    private void handleErrorChain(String action, Throwable e, int leastDepth)
    {
        try
        {
            if (e == null) return;
            // A fatal link ends the walk by throwing; when no link is fatal the method returns and
            // the caller carries on as if nothing failed.
            if (isFatal(e)) throw new VMHostException(action, e);
            if (leastDepth <= 0) return;

            handleErrorChain(action, e.getCause(), leastDepth - 1);
        }
        catch (Throwable t)
        {
            // Passes the VMHostException on unchanged without a throws clause.
            throw rethrow(t);
        }
    }

    public String getFileName(VMFile path)
    {
        // Despite the name, this gives the parent folder of the resolved path, as
        // FileUtil.getParentPath computes it.
        DatastoreLocation pi = resolveLocation(path);
        return FileUtil.getParentPath(pi.getPath());
    }

    public String getSearchPath(VMFile path)
    {
        // exists searches this folder and then matches its entries by base name.
        return resolvePath(path.createPersistent(getFileName(path)));
    }

    protected String getDatacenterName(Datacenter dc)
    {
        return dc.getName();
    }

    protected String urlEncode(String s, String charset) throws UnsupportedEncodingException
    {
        // URLEncoder turns a space into + and escapes reserved characters; before 6.7 a second
        // pass escapes those escapes again, e.g. "a/b" becomes "a%2Fb" and then "a%252Fb".
        String o = URLEncoder.encode(s, charset);

        // encode a second time for versions before 6.7
        if (!VersionUtil.isAtLeast(getVersion(), "6.7")) o = URLEncoder.encode(o, charset);

        return o;
    }

    /**
     * Builds the HTTPS folder URL of a datastore file: the path after the datastore prefix is
     * encoded segment by segment, and the datacenter and datastore names go through urlEncode. Any
     * failure yields the empty string, which is then logged and returned.
     */
    protected String getFileUrl(VMFile path)
    {
        if (isLogEnabled()) logAction("getURL", "sPath=" + path.getName());
        String res = "";

        try
        {
            DatastoreLocation pi = resolveLocation(path);
            Datacenter dc = pi.getDatacenter();
            String fullpath = pi.getDatastorePath();
            String dsName = pi.getDatastore().getInfo().name;
            String dcName = getDatacenterName(dc);

            // skip the "[datastore] " prefix
            int pos2 = fullpath.indexOf("]");
            // The +2 steps over the closing bracket and the space after it, e.g. "[ds1] vm
            // 1/a.vmdk" leaves "vm 1/a.vmdk".
            String rpath = fullpath.substring(pos2 + 2);
            String[] names = StringUtil.split(rpath, "/");

            for (int i = 0; i < names.length; i++)
            {
                // Segments are encoded one at a time so the slashes stay as separators; "vm 1"
                // becomes "vm+1".
                names[i] = URLEncoder.encode(names[i], "UTF-8");
            }

            String rpath2 = StringUtil.join((Object[]) names, "/");
            res = "https://" + this.host + ":" + this.port + "/folder/" + rpath2 + "?dcPath=" + urlEncode(dcName, "UTF-8") + "&dsName=" + urlEncode(dsName, "UTF-8");
        }
        catch (Exception e)
        {
            // ignore
        }

        if (isLogEnabled()) logAction("getURL", "sURL="+res);
        return res;
    }

    @Override
    protected InputStream openRawStream(VMFile x)
    {
        try
        {
            try
            {
                // Snapshot disk names switch the connector to sector-aligned lengths; the
                // connector gets this object in both of its first two places and is wrapped in a
                // ResumableInputStream with the logger.
                boolean sectorAligned = ConfigEntry.isSnapshotDisk(x.getName());
                AlignedHttpRangeConnector fis = new AlignedHttpRangeConnector(this, this, getFileUrl(x), sectorAligned);

                return new ResumableInputStream(this, fis, logger);
            }
            catch (FileNotFoundException e)
            {
                // FileNotFoundException is caught before the general IOException and rethrown as
                // one naming the file; other I/O failures become a VmIOException that keeps the
                // cause.
                logger.logError("Fail to get raw inputStream. Url='" + x.getName() + "'.", e);
                throw new FileNotFoundException("File \"" + x.getName() + "\" does not exist");
            }
            catch (IOException e)
            {
                logger.logError("Fail to get raw inputStream. Url='" + x.getName() + "'", e);
                throw new VmIOException("Cannot remotely copy file from hypervisor (code 9205). File: " + x.getName(), e);
            }
        }
        catch (Throwable t)
        {
            // Lets the checked exceptions above out without a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * Answers from the cache in three ways: TRUE when the path is a key itself or is in its
     * parent's child list, FALSE when the parent is listed but lacks the path, and null when
     * nothing is known (no cache, null path, no parent, parent not cached), which sends exists to
     * the server.
     */
    private Boolean lookupCache(String path)
    {
        if (fileCache != null && path != null)
        {
            // The getPathSuffix suffix is stripped from the path and, below, from its parent so
            // both match the cache keys; e.g. with suffix S, "d/fS" is looked up as "d/f".
            String end = this.getPathSuffix();
            String path2 = path;

            if (path2.endsWith(end))
            {
                path2 = StringUtil.removeSuffix(path2, end);
            }

            if (fileCache.get(path2) != null)
                return true;

            String parentPath = FileUtil.getParentPath(path2);

            if (parentPath == null || "".equals(parentPath))
                return null;

            if (parentPath.endsWith(end))
            {
                parentPath = StringUtil.removeSuffix(parentPath, end);
            }

            ArrayList children = (ArrayList)fileCache.get(parentPath);

            if (children != null)
                return children.contains(path2);
        }

        return null;
    }

    @Override
    public boolean exists(VMFile path)
    {
        if (isLogEnabled()) logAction("exists", "sPath=" + path.getName());
        DatastoreLocation pi = resolveLocation(path);

        // A cache answer, true or false, ends the check without a server call.
        Boolean found = lookupCache(pi.getDatastorePath());
        if (found != null) return found;

        HostDatastoreBrowser b = pi.getDatastore().getBrowser();

        try
        {
            // A temporary file is searched at its full datastore path; any other file is searched
            // in its parent folder and then matched by base name.
            String fileName = path.isTemporary() ? pi.getDatastorePath() : getSearchPath(path);
            String baseName = path.isTemporary() ? null : FileUtil.getBaseName(pi.getPath());
            // No search spec is passed, so the searchSpec field built in the constructor plays no
            // part here.
            Task t = b.searchDatastore_Task(fileName, null);

            // Blocks until the task succeeds; a failed task throws, which lands in the catch
            // below.
            waitForTask(t);
            Object o = t.getTaskInfo().getResult();

            if (o instanceof HostDatastoreBrowserSearchResults)
            {
                // For a temporary file any search result counts as found; names are not checked.
                if (path.isTemporary()) return true; // assume it exists

                HostDatastoreBrowserSearchResults hr = (HostDatastoreBrowserSearchResults)o;

                if (hr.getFile() != null)
                {
                    for (FileInfo fi : hr.getFile())
                    {
                        // Exact, case-sensitive comparison of each entry's path with the base
                        // name.
                        if (fi.getPath().equals(baseName))
                        {
                            if (isLogEnabled()) logAction("exists", "true");
                            return true;
                        }
                    }

                    if (isLogEnabled()) logAction("exists", "false");
                    return false;
                }
            }

            // Reached when the result is not a search result or carries no file list.
            return false;
        }
        catch (Exception ex)
        {
            if (isLogEnabled()) ex.printStackTrace();
            // handleError throws only when a link in the cause chain is fatal; otherwise the file
            // is reported missing.
            handleError("Fail to get status from '" + path.getName() + "'", ex);
            return false;
        }
    }

    /**
     * Waits with no progress reporting and no VM question check.
     */
    public void waitForTask(Task task)
    {
        waitForTaskWithProgress(task, null);
    }

    public void waitForTaskWithProgress(Task task, Object monitor)
    {
        // No VM is passed, so checkVmQuestion returns at once on every round.
        waitForTaskDetailed(task, null, null, null, monitor);
    }

    /**
     * Polls the task until it ends. Each round handles cancellation, sleeps 500 ms, reads the task
     * info, reports progress, returns on success, throws on error, checks for a pending VM
     * question and sleeps 4500 ms more, so a round takes about five seconds plus server time.
     * Without a cancel the loop ends only on success or by a throw.
     */
    protected void waitForTaskDetailed(Task task, VirtualMachine machine, String operation, String name, Object monitor)
    {
        try
        {
            int last = 0;

            // Progress starts at 0 so the later deltas add up from there.
            if (monitor != null) logger.logProgress(monitor, last, 0);

            // The finally block tops progress up to 100 on every exit, a throw included; e.g. with
            // last at 60 it logs 100 with a delta of 40.
            try
            {
                String msg = "Found error while waiting for task to complete.";
                boolean cancelled = false;
                // Counts rounds, not seconds: 60 * 60 / 5 = 720 rounds of about five seconds each,
                // roughly one hour after a cancel.
                int secondsLeft = 60 * 60 / 5;

                do
                {
                    if (cancelled)
                    {
                        // The budget is tested before the decrement, so the round after the 720th
                        // decrement throws.
                        if (secondsLeft <= 0)
                        {
                            throw new VMHostException("Task keeps not complete after it is cancelled for an hour.");
                        }
                        else
                        {
                            secondsLeft--;
                        }
                    }
                    else if (monitor != null && logger.isDisabled())
                    {
                        // A cancel is requested only when a monitor was given and the logger
                        // reports itself disabled; a failed cancel is logged and still counts as
                        // cancelled.
                        cancelled = true;

                        try
                        {
                            task.cancelTask();
                        }
                        catch (Exception e)
                        {
                            String s = e.getMessage();
                            logAction("waitForTaskComplete", msg + " (" + s + ")");
                        }
                    }

                    sleeper.sleep(500);

                    try
                    {
                        TaskInfo ti = task.getTaskInfo();
                        // A missing task info becomes a RemoteException so the catch below wraps
                        // it like any server failure.
                        if (ti == null) throw new RemoteException("ti=null");

                        // From here on, errors name the task.
                        msg = "Found error while waiting for task '" + ti.name + "' to complete.";
                        if (isLogEnabled()) logAction("waitForTaskComplete", "descriptionId=" + ti.descriptionId);

                        if (monitor != null)
                        {
                            Integer p = ti.getProgress();

                            // Only rising progress is logged, with the increase as delta: last 20
                            // and p 45 log 45 with delta 25; a lower or equal value is ignored.
                            if (p != null && p.intValue() > last)
                            {
                                int pp = p.intValue();
                                int delta = pp - last;
                                logger.logProgress(monitor, pp, delta);
                                last = pp;
                            }
                        }

                        TaskInfoState tis = ti.getState();

                        if (tis == TaskInfoState.success)
                        {
                            // stop waiting
                            return;
                        }
                        else if (tis == TaskInfoState.error)
                        {
                            LocalizedMethodFault err = ti.getError();

                            if (err == null)
                            {
                                // An error state without fault details still ends the wait with a
                                // VMHostException.
                                throw new VMHostException(msg + " (Unknown error)");
                            }

                            MethodFault fault = err.getFault();

                            // These three faults are reported as AuthenticationException instead
                            // of the general VMHostException.
                            if (fault instanceof NoDiskSpace || fault instanceof FileAlreadyExists || fault instanceof NoPermission)
                            {
                                throw new AuthenticationException(msg, fault);
                            }
                            else
                            {
                                // check if this is a memory snapshot error:
                                if (fault != null)
                                {
                                    LocalizableMessage[] list = fault.getFaultMessage();

                                    if (list != null && list.length > 0)
                                    {
                                        for (LocalizableMessage m : list)
                                        {
                                            String s = m.getMessage();

                                            // Matched by the exact message text; any other wording
                                            // falls through to a plain VMHostException.
                                            if ("Cannot take a memory snapshot, since the virtual machine is configured with independent disks.".equals(s))
                                            {
                                                throw new ConfigurationException(s, fault);
                                            }
                                        }
                                    }
                                }

                                // Any other fault, a null one included, ends the wait with a
                                // VMHostException carrying the fault.
                                throw new VMHostException(msg, fault);
                            }
                        }

                        // also check whether the virtual machine waits for an answer to a question
                        checkVmQuestion(machine, operation, name);
                    }
                    catch (RemoteException e)
                    {
                        throw new VMHostException("Found error while waiting for task to complete", e);
                    }

                    // Reached only while the task has neither succeeded nor failed and no VM
                    // question is pending.
                    sleeper.sleep(4500);
                }
                while (true);
            }
            finally
            {
                // record that it is complete:
                if (monitor != null && last < 100) logger.logProgress(monitor, 100, 100 - last);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public String getVmId(VirtualMachine vm)
    {
        // the flattened GuestVmRemote.getUuid3 (that class is not built): the VM's config UUID
        return vm != null ? vm.getConfig().getUuid() : null;
    }

    /**
     * A pending question is raised as a VMHostException quoting its text. A null machine skips the
     * check.
     */
    public void checkVmQuestion(VirtualMachine vm, String operation, String name)
    {
        try
        {
            if (vm == null) return;

            VirtualMachineQuestionInfo associatedQuestion = vm.getRuntime().getQuestion();

            if (associatedQuestion != null)
            {
                throw new VMHostException("Virtual machine is waiting user's response (" + associatedQuestion.getText() + ")");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Collects the hosts of the compute resource that runs the VM; the list is empty when there is
     * no compute resource or it reports no hosts.
     */
    public ArrayList getHostsOf(VirtualMachine vm)
    {
        ArrayList list = new ArrayList();
        ComputeResource cr = ConfigContext.getComputeResource(vm);
        if (cr != null)
        {
            HostSystem[] hosts = cr.getHosts();
            if (hosts != null) for (HostSystem hs : hosts) list.add(hs);
        }
        return list;
    }

    public String getHostUuid(HostSystem host)
    {
        // A null host or any failure reading the hardware UUID falls through to getHostName, so
        // the result can be a name rather than a UUID.
        try
        {
            if (host != null) return host.getHardware().getSystemInfo().getUuid();
        }
        catch (Exception e)
        {
            // ignore
        }

        // fall back to the host name
        return getHostName();
    }

    /**
     * Only on servers older than version 4 is the first ComputeResource's name used, e.g. "3.5"
     * searches and "6.7" does not; on newer servers, after a failure or when nothing is found, the
     * configured host string is returned.
     */
    protected String lookupComputeResourceName()
    {
        try
        {
            if (!VersionUtil.isAtLeast(getServiceInstance().getAboutInfo().getVersion(), "4"))
            {
                ManagedEntity[] mes = getSearchIndex().searchManagedEntities("ComputeResource");
                if (mes != null && mes.length > 0) return mes[0].getName();
            }
        }
        catch (Exception ex)
        {
            // fallthrough
        }

        // fall back to the configured host
        return host;
    }

    public String getHostName()
    {
        return lookupComputeResourceName();
    }

    /**
     * Below version 4 the licensed edition is read, from 4 on the edition key of the first listed
     * license. Every failure, including the two VMHostExceptions thrown inside, is caught and
     * printed, and the result is then null.
     */
    protected String lookupLicenseEdition()
    {
        String result = null;

        try
        {
            LicenseManager lm = getServiceInstance().getLicenseManager();

            if (lm == null)
            {
                throw new VMHostException("License manager not found");
            }

            if (!VersionUtil.isAtLeast(getServiceInstance().getAboutInfo().getVersion(), "4"))
            {
                result = lm.getLicensedEdition();
            }
            else
            {
                LicenseManagerLicenseInfo[] licenseInfo = lm.getLicenses();

                if (licenseInfo == null || licenseInfo.length == 0)
                {
                    throw new VMHostException("License info not found");
                }

                result = licenseInfo[0].getEditionKey();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    protected String getLicenseEdition()
    {
        return lookupLicenseEdition();
    }

    /**
     * Builds the info once and caches it, so later calls return the same object. A missing about
     * info throws before anything is cached, so the next call tries again.
     */
    public HostInfo2 getHostInfo()
    {
        if (hostInfo == null)
        {
            AboutInfo oInfo = getServiceInstance().getAboutInfo();

            if (oInfo == null)
            {
                throw new LocalizedRuntimeException("Fail to get about info from host");
            }

            int cpuSockets = 0;

            try
            {
                cpuSockets = getCpuSocketCount(getHostSystem());
            }
            catch (Throwable t)
            {
                // ignore; the socket count defaults to one
            }

            hostInfo = new HostInfo2(
                oInfo.getName(),
                oInfo.getVersion(),
                oInfo.getFullName(),
                getLicenseEdition(),
                cpuSockets);
        }

        return hostInfo;
    }

    protected HostSystem getHostSystem()
    {
        return findHostSystem();
    }

    /**
     * Takes the first HostSystem the search index returns; an empty result or any failure ends in
     * a LocalizedRuntimeException naming the type.
     */
    protected HostSystem findHostSystem()
    {
        try
        {
            ManagedEntity[] mes = getSearchIndex().searchManagedEntities("HostSystem");

            if (mes != null && mes.length > 0)
            {
                return (HostSystem)mes[0];
            }
        }
        catch (Throwable t)
        {
        }

        throw new LocalizedRuntimeException("[" + this.getTypeName() + ".getVSphereHostSystem] Fail to get system host");
    }

    /**
     * Reads the CPU package count from the host summary; a null host or any failure becomes a
     * VMHostException, which getHostInfo turns into a count of 0.
     */
    protected int getCpuSocketCount(HostSystem host) throws VMHostException
    {
        try
        {
            if (host != null)
            {
                return host.getSummary().getHardware().getNumCpuPkgs();
            }
        }
        catch (Throwable t)
        {
        }

        throw new VMHostException("Fail to access the number of CPU socket");
    }

    @Override
    protected boolean configureConnection(HttpsURLConnection c)
    {
        // Every HTTPS connection to this host gets the SSL context, and true reports that it was
        // configured.
        applySslContext(c);
        return true;
    }

    @Override
    protected String getTypeName()
    {
        return "EsxHost";
    }

    /**
     * Restore handler (010 ServiceContext.getRestoreHandler(); the 007 generation's
     * VMHostVCenter.toRenamedName): a name for a restored item whose saved name is taken.
     */
    public String makeUniqueName(String name)
    {
        return makeUniqueName(name, " ");
    }

    /**
     * name + sep + "(n)", n counting from 1, until neither an inventory entity nor an alarm of the
     * server has that name (the " (n)" form of the client's other unique-name makers); a name in
     * use by nothing is returned unchanged. 007 VmRestoreTargetBrowser.newVmName asks with " ".
     */
    public String makeUniqueName(String name, String sep)
    {
        if (name == null) return null;
        String candidate = name;
        // Each candidate is built from the original name, so suffixes do not stack: with "web" and
        // "web (1)" taken, the result is "web (2)". Each check is a server round trip, and the
        // loop runs until a free name turns up.
        for (int n = 1; isNameInUse(candidate); n++)
        {
            candidate = name + sep + "(" + n + ")";
        }
        return candidate;
    }

    private boolean isNameInUse(String name)
    {
        try
        {
            // Checks the inventory first, then the names of the alarms the alarm manager lists for
            // a null entity; without an alarm manager only the inventory counts.
            if (getSearchIndex().searchManagedEntity("ManagedEntity", name) != null) return true;
            com.vmware.vim25.mo.AlarmManager alarmManager = getServiceInstance().getAlarmManager();
            com.vmware.vim25.mo.Alarm[] alarms = alarmManager == null ? null : alarmManager.getAlarm(null);
            for (int i = 0; alarms != null && i < alarms.length; i++)
            {
                if (name.equals(alarms[i].getAlarmInfo().getName())) return true;
            }
            return false;
        }
        catch (RemoteException ex)
        {
            // A server failure stops the naming loop with an unchecked exception.
            throw new LocalizedRuntimeException("Fail to look up the name '" + name + "' on the server", ex);
        }
    }

    /** Whether a restore leaves a config record (and its subtree) out: the host excludes none. */
    public boolean isExcluded(Object config)
    {
        return false;
    }

    /** Whether a restore lists a config record's children: the host expands every one. */
    public boolean shouldExpand(Object config)
    {
        return true;
    }

    /** Readies a VM for its removal by a restore: stopped first when it must be (needsVmCleanup/cleanupVm). */
    public void prepareVmRemoval(VirtualMachine vm, String vmPath, String vmName)
    {
        if (needsVmCleanup(vm))
        {
            cleanupVm(vm, vmPath, vmName);
        }
    }

    /**
     * Whether a VM must be stopped before it is unregistered by a restore (007 VMHostVCenter.isVmActive;
     * the 010 VMHostVSphere.isPoweredOn body): it is powered on.
     */
    public boolean needsVmCleanup(VirtualMachine vm)
    {
        if (vm == null) return false;
        try
        {
            com.vmware.vim25.VirtualMachineRuntimeInfo runtimeInfo = vm.getRuntime();
            // A null runtime, any state other than poweredOn, or a failure while reading it means
            // no cleanup.
            return runtimeInfo != null
                && com.vmware.vim25.VirtualMachinePowerState.poweredOn.equals(runtimeInfo.getPowerState());
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Powers off a VM before a restore unregisters it (007 VMHostVCenter.stopVm; the 010
     * VMHostVSphere.powerOffGuest task, a VM already off is left as it is).
     */
    public void cleanupVm(VirtualMachine vm, String vmPath, String vmName)
    {
        if (vm == null) return;
        Task task;
        try
        {
            // InvalidPowerState is handled before the general RemoteException and ends the method
            // quietly, while any other server failure raises a LocalizedRuntimeException naming
            // the VM and its path.
            task = vm.powerOffVM_Task();
        }
        catch (com.vmware.vim25.InvalidPowerState ex)
        {
            return; // vm is poweroff already
        }
        catch (RemoteException ex)
        {
            throw new LocalizedRuntimeException("Unable to poweroff GuestVM (" + vmName + ", " + vmPath + "). Error=" + ex.getMessage(), ex);
        }
        // The wait passes the VM, so a pending question on it aborts the power-off wait with a
        // VMHostException.
        waitForTaskDetailed(task, vm, "powerOff", vmName, null);
    }

    /**
     * Same unchecked pass-through the methods above use: the throwable leaves as is, and the
     * return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
