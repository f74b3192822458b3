/*
 * Connects an agent to a vSphere server and adds the vCenter-side work on top of VMHostVSphere:
 * the server's SHA-1 certificate thumbprint, license edition lookup, VM id reads, inventory path
 * building and answers to pending VM questions. initialize() must run first. It fetches the
 * thumbprint, retrying through getRetryHandler(), and records the OS, version and license flags
 * that initVddk() checks before it opens a VDDK session. The helper, the thumbprint and the VDDK
 * session are shared state across these methods, and disconnect() releases the session before the
 * superclass disconnects. resolvePath() uses getVmId() to find a VM and swap device labels in a
 * path for device ids.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vmware.vddk.VddkManager;
import com.ixdaria.afc.vmware.vddk.VddkSession;
import com.ixdaria.afc.vmware.vddk.VddkSupport;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ElementDescription;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualMachineQuestionInfo;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class VCenterAgent extends VMHostVSphere
{
    /**
     * Set at the start of initialize(); the path, name and URL-decoding methods below all go
     * through it, so they need initialize() to have run.
     */
    protected VCenterContext helper;

    private ServiceHolder     sessionHolder = null;

    // VMWare vddk handle.
    private VddkSession session         = null;

    private VddkException   vddkError   = null;

    private boolean         vddkEnabled = false;

    protected boolean         osSupported = false;
    protected boolean         versionSupported = false;
    protected boolean         licenseSupported = false;

    /**
     * Colon-separated uppercase SHA-1 hex of the server's first certificate, set in initialize()
     * and later passed to VddkManager.createSession.
     */
    protected String  thumbprint  = null;

    public static final String INVALID_CHARACTERS[] = new String[]{":", "#", "*", "=", "|", "?", "{", "}", "\\", "/", "\""};

    public VCenterAgent(String url, String userName, String password, String hostName, String hostType, VMHostType type, VmLogger logger)
    {
        super(url, userName, password, hostName, hostType, type, logger);
    }

    /**
     * Wraps the helper before super.initialize() runs, so it is already set during superclass
     * setup. A missing or empty thumbprint aborts initialization with a VmException. The support
     * checks run only after the thumbprint is known.
     */
    @Override
    protected void initialize() throws VmException
    {
        helper = VCenterContext.wrap(this);
        super.initialize();
        if (logger.shouldLog(null) || isDebug()) log("Connecting to " + getConnectionString());

        thumbprint = getThumbprint(getServerUrl());
        if ((thumbprint != null) && (!thumbprint.equals("")))
        {
            if (logger.shouldLog(null) || isDebug()) log("Server thumbprint : " + thumbprint);

            osSupported = isOsSupported();
            versionSupported = isVersionSupported();
            HostInfo2 hostInfo = getHostInfo();
            if (logger.shouldLog(null) || isDebug()) log("License info : " + hostInfo.toString());
            // licenseSupported is the core-limited flag of the host info; setVddkEnabled(true)
            // refuses to open a session while it is false.
            licenseSupported = hostInfo.isCoreLimited();
        }
        else
        {
            throw new VmException("SHA1 Fingerprint is empty. ");
        }
    }

    /**
     * The release sits in try so super.disconnect() still runs if releasing the VDDK session
     * throws.
     */
    @Override
    public void disconnect()
    {
        try
        {
            releaseVddkSession();
        }
        finally
        {
            super.disconnect();
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected void populateEntities(ArrayList folders)
    {
    }

    /**
     * Queries the license assignment manager with an entity id and returns the edition key of the
     * first assignment. A missing manager, no assignments or any other exception prints the stack
     * trace and returns null.
     */
    private String lookupCache(String uuid)
    {

        try
        {
            LicenseManager lm = getServiceInstance().getLicenseManager();
            if (lm == null)
                throw new VmException("License manager not found");

            LicenseAssignmentManagerLicenseAssignment[] assignments = lm.getLicenseAssignmentManager().queryAssignedLicenses(uuid);
            if (assignments == null || assignments.length == 0)
                throw new VmException("License info not found");

            return assignments[0].getAssignedLicense().getEditionKey();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the edition for the server's own instance UUID, so the result is null when no
     * license is assigned to it.
     */
    @Override
    protected String getLicenseEdition()
    {
        return lookupCache(getServiceInstance().getAboutInfo().getInstanceUuid());
    }

    /**
     * Returns null when the host, its config or its product info is absent. A failure while
     * counting CPU sockets leaves the count at 0 instead of failing, and the edition is looked up
     * by the host's managed object id.
     */
    public HostInfo2 getHostLicenseInfo(HostSystem host)
    {
        HostInfo2   hostInfo = null;

        HostConfigInfo hostConfig = host != null ? host.getConfig() : null;
        AboutInfo ai = hostConfig != null ? hostConfig.getProduct() : null;

        if (ai == null)
            return null;

        ManagedObjectReference mor = host.getMOR();

        int cpuSocketCount = 0;
        try
        {
            cpuSocketCount = getCpuSocketCount(host);
        }
        catch (Throwable ex)
        {
            // eat up exception.
        }

        hostInfo = new HostInfo2(ai.getName(), ai.getVersion(),ai.getFullName(), lookupCache(mor.getVal()), cpuSocketCount);

        if (logger.shouldLog(mor.getVal()) || isDebug())
            log("License info '" + VCenterContext.getEntityName(host) + "' (" + mor.getVal() + ") : " + hostInfo.toString());

        return hostInfo;
    }

    @Override
    public String toDatastoreUrl(String systemPath)
    {
        String          url = systemPath;

        if (systemPath.startsWith("/vmfs"))
        {
            url = "ds://" + systemPath;
        }

        return url;
    }

    @Override
    protected String getDatacenterName(Datacenter dc)
    {
        return helper.buildEntityPath(dc, false, false);
    }

    /**
     * Reads the instance UUID at most twice. If the first read is null or empty, retryCount drops
     * to 1, the VM is reloaded and the thread pauses 1000 ms. A second empty read drops the count
     * to 0 and ends the loop. Any exception outside the inner try returns null.
     */
    @Override
    public String getVmId(VirtualMachine vm)
    {
        String    vmId = null;

        if (vm == null)
            return null;

        try
        {
            int     retryCount = 2;

            while (true)
            {
                vmId = getInstanceUuid2(vm, false);

                if (((vmId != null) && !("".equals(vmId))) || (--retryCount <= 0))
                    break;

                try
                {
                    vm.reload();
                    new Idle().sleep(1000); // pause awhile and try again.
                }
                catch (Exception e)
                {
                    // ignore error, try again next round.
                }
            }
        }
        catch (Exception e)
        {
            vmId = null;
        }
        return vmId;
    }

    /**
     * The flag is ignored here; getVmId passes false, and a subclass can override this read.
     */
    protected String getInstanceUuid2(VirtualMachine vm, boolean attemptFollowup)
    {
        return vm.getConfig().getInstanceUuid();
    }

    /**
     * Uses the same two-read loop as getVmId. If the instance UUID is still null or empty, it
     * falls back to the config's getUuid() value. Any exception yields null.
     */
    public String getVmUuidWithFallback(VirtualMachine vm)
    {
        String     uuid = null;

        if (vm == null)
            return null;

        try
        {
            int     retryCount = 2;

            while (true)
            {
                uuid = vm.getConfig().getInstanceUuid();

                if (((uuid != null) && !("".equals(uuid))) || (--retryCount <= 0))
                    break;

                try
                {
                    vm.reload();
                    new Idle().sleep(1000); // pause awhile and try again.
                }
                catch (Exception e)
                {
                    // ignore error, try again next round.
                }
            }

            if ((uuid != null) && !("".equals(uuid)))
            {
                return uuid;
            }
            else
            {
                return vm.getConfig().getUuid();
            }
        }
        catch (Exception e)
        {
            uuid = null;
        }
        return uuid;
    }

    /**
     * Scans the option manager settings for key "VirtualCenter.InstanceName". A missing option
     * manager, no match or any exception falls back to the hostName field.
     */
    @Override
    public String getHostName()
    {
        String  hostName = null;

        try // try to get vcenter instance name.
        {
            OptionManager om = getServiceInstance().getOptionManager();
            if (om != null)
            {
                OptionValue[] ovs = om.getSetting();
                if (ovs != null)
                {
                    for (OptionValue ov : ovs)
                    {
                        if (ov.getKey().equals("VirtualCenter.InstanceName"))
                        {
                            hostName = ov.getValue().toString();
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // ignore error
        }

        return (hostName != null) ? hostName : this.hostName;
    }

    public String getRootFolderName()
    {
        return VmObjectType.RootFolder.toString();
    }

    /**
     * True only when the folder's type equals the RootResourcePool name; a null folder would throw
     * on getType().
     */
    public boolean isRootResourcePool(ConfigEntry folder)
    {
        String  rootNames[] = new String[]{VmObjectType.RootResourcePool.toString()};

        for (String rootName : rootNames)
        {
            if (rootName.equals(folder.getType()))
                return true;
        }

        return false;
    }

    public boolean isSupportedEntity(ConfigEntry folder)
    {
        return false;
    }

    /**
     * Inserts at index 0, so entries added later end up first. Each successful step adds one item
     * to both lists, keeping them parallel. Any other entity type, including null, adds nothing.
     */
    public void addParentEntities(ManagedEntity entity, ArrayList parentNames, ArrayList parentTypedNames)
    {
        if (entity instanceof ComputeResource)
        {
            // The plain name is the compute resource's resource pool path, while the typed name is
            // the compute resource's own path.
            parentNames.add(0, helper.getEntityPath(((ComputeResource) entity).getResourcePool(), false));
            parentTypedNames.add(0, helper.getEntityPath(entity, false));
        }
        else if (entity instanceof Datacenter)
        {
            Datacenter  dc = (Datacenter) entity;
            String      dbPath = helper.getEntityPath(dc, false);

            // Each datacenter folder is tried on its own, so a failing lookup skips only that
            // pair. After all four, the lists read datastore, network, VM, host folder at the
            // front, each paired with the datacenter path.
            try
            {
                parentNames.add(0, helper.getEntityPath(dc.getHostFolder(), false));
                parentTypedNames.add(0, dbPath);
            }
            catch (Exception ex)
            {
                // eat up exception.
            }

            try
            {
                parentNames.add(0, helper.getEntityPath(dc.getVmFolder(), false));
                parentTypedNames.add(0, dbPath);
            }
            catch (Exception ex)
            {
                // eat up exception.
            }

            try
            {
                parentNames.add(0, helper.getEntityPath(dc.getNetworkFolder(), false));
                parentTypedNames.add(0, dbPath);
            }
            catch (Exception ex)
            {
                // eat up exception.
            }

            try
            {
                parentNames.add(0, helper.getEntityPath(dc.getDatastoreFolder(), false));
                parentTypedNames.add(0, dbPath);
            }
            catch (Exception ex)
            {
                // eat up exception.
            }
        }
    }

    public void addFolderEntities(ManagedEntity entity, ArrayList folderNames, ArrayList folderTypedNames)
    {
        // The datacenter is added before the compute resource, and because both insert at index 0,
        // the compute resource entries end up ahead of the datacenter entries.
        addParentEntities(VCenterContext.getDatacenter(entity), folderNames, folderTypedNames);
        addParentEntities(VCenterContext.getComputeResource(entity), folderNames, folderTypedNames);
    }

    /**
     * The children container is labelled with getHostName(), so the root shows the vCenter
     * instance name when one is configured.
     */
    private ConfigEntry getRootEntity(boolean showChildren)
    {
        ParallelLists   children;

        children = ParallelLists.create(showChildren);
        children.setLabel(getHostName());

        return FolderConfig.create(helper, helper.getServiceInstance().getRootFolder(), children, FolderKind.RootFolder, false);
    }

    public Collection listRootEntities(boolean showChildren) throws VmException
    {
        try
        {
            ArrayList   folders = new ArrayList();

            ConfigEntry.addEntity(folders, getRootEntity(showChildren));

            // Returns null rather than an empty list when nothing was added; any exception is
            // wrapped in a VmException.
            return (folders.size() <= 0) ? null : folders;
        }
        catch (Exception ex)
        {
            throw new VmException("Fail to list entity from root", ex);
        }
    }

    public String getEntityPath(ManagedEntity entity)
    {
        return helper.getResolvedPath(entity);
    }

    /**
     * Returns quietly when there is no VM or no pending question. Otherwise it builds a VmQuestion
     * whose default answer is the choice at the question's default index. It answers the VM only
     * if logger.shouldLog accepts the question, and in every other case it throws a VmException
     * that carries the question text.
     */
    @Override
    public void checkVmQuestion(VirtualMachine vm, String linkUrl, String vmPath)
    {
        VirtualMachineQuestionInfo  vmQuestionInfo;

        try
        {
            if (vm == null)
                return ;

            vmQuestionInfo = vm.getRuntime().getQuestion();

            if (vmQuestionInfo == null)
                return ;

            String                      message;
            ElementDescription[]        options;

            message = vmQuestionInfo.getText();
            String question_message = "Virtual machine is waiting user\'s response (" + message + ")";

            try
            {
                int     position;
                List    optionList = new LinkedList();

                // Keeps only the text after the first colon when the colon is not at position 0;
                // for example "msg.id: Continue?" becomes " Continue?".
                if ((position = message.indexOf(":")) > 0)
                    message = message.substring(position + 1);

                position = vmQuestionInfo.getChoice().getDefaultIndex();

                options = vmQuestionInfo.getChoice().getChoiceInfo();

                for (int i = 0; (options != null) && (i < options.length); i++)
                    optionList.add(new QuestionChoice(options[i].getSummary(), options[i].getKey()));

                // An out-of-range default index makes optionList.get throw, and the catch below
                // turns that into a VmException with the question message.
                VmQuestion   vmQuestion = new VmQuestion(new VmLocation(helper.urlDecode(linkUrl), helper.urlDecode(vmPath)), message, optionList, ((QuestionChoice) optionList.get(position)).getValue());

                if (logger.shouldLog(vmQuestion))
                {
                    vm.answerVM(vmQuestionInfo.getId(), vmQuestion.getAnswer());
                    return;
                }
            }
            catch (Throwable tie)
            {
                throw new VmException(question_message, tie);
            }

            throw new VmException(question_message);
        }
        catch (Throwable e)
        {
            // Rethrows any Throwable unchanged without wrapping it, including the VmExceptions
            // thrown above.
            throw propagate(e);
        }
    }

    public VmConfig getVmEntity(VirtualMachine vm, ParallelLists children)
    {
        return VmVddkConfig.create(helper, vm, children);
    }

    public static String getVmFolderName()
    {
        return "VMs";
    }

    public static String getVmHiddenFolderName()
    {
        return VmObjectType.VmHiddenFolder.toString();
    }

    /**
     * Combines the hidden folder name with the fixed "VMs" folder name through
     * VCenterContext.typedId.
     */
    public static String getVmHiddenFolderPath()
    {
        return VCenterContext.typedId(getVmHiddenFolderName(), getVmFolderName());
    }

    /**
     * Initialize VDDK
     *
     * @throws VddkException  VDDK initialization failed
     */
    public void initVddk() throws VddkException
    {
        try
        {
            // When VddkSupport.disabled is set, nothing happens and vddkEnabled stays false. A
            // failure while enabling is kept in vddkError before it is rethrown.
            if (!VddkSupport.disabled)
            {
                setVddkEnabled(true);
            }
        }
        catch (VddkException ex)
        {
            vddkError = ex;
            throw ex;
        }
    }

    /**
     * Does nothing when the state is unchanged. Enabling checks the OS, version and license flags
     * in that order, throws on the first one that is false, and then creates the session.
     * Disabling only clears the flag; the session stays open until disconnect().
     */
    private void setVddkEnabled(boolean enabled) throws VddkException
    {
        if (vddkEnabled == enabled) return;

        if (enabled)
        {
            if (!osSupported)
            {
                throw new VddkException("Operating system is not support to use VDDK");
            }
            if (!versionSupported)
    		{
    			throw new VddkException("Server version is not support to use VDDK");
    		}
            if (!licenseSupported)
            {
                throw new VddkException("Server license is not support to use VDDK");
            }

            createVddkSession();
        }

        vddkEnabled = enabled;
    }

    protected boolean isVersionSupported()
    {
    	return true;
    }

    public VddkSession getVddkSession()
    {
        return session;
    }

    private void setVddkSession(VddkSession session)
    {
        this.session = session;
    }

    private void createVddkSession()
    {
        // Keeps an existing session, so a repeated call opens no second session.
        if (getVddkSession() != null) return;

        String  serverVersion = getServiceInstance().getAboutInfo().getVersion();
        // The debug level is 0 by default, 1 when the logger is verbose and 2 in debug mode. The
        // debug check runs last, so it wins when both apply.
        int     debugLevel = 0;
        if (logger.isVerbose())
        {
            debugLevel = 1;
        }
        if (isDebug())
        {
            debugLevel = 2;
        }

        // The last argument is true only when the server is neither ESX nor ESXi.
        VddkSession session = VddkManager.createSession(new VddkLogAdapter(this, debugLevel),
            serverVersion, getUser(), getPassword(), getDatastore(),
            Integer.valueOf(getPort()),
            thumbprint,
            !isEsx() && !isEsxi());

        setVddkSession(session);
    }

    private void releaseVddkSession()
    {
        VddkSession   session = getVddkSession();

        if (session != null)
        {
            VddkManager.releaseSession(session);

            // Clearing the reference lets a later createVddkSession() open a fresh session instead
            // of returning early.
            setVddkSession((VddkSession) null);
        }
    }

    /**
     * Return server's thumbprint, retrying as the retry handler allows
     *
     * @param urlstr  server URL
     * @throws VmException
     */
    private String getThumbprint(String urlstr) throws VmException
    {
        int count = 0;

        while (true)
        {
            try
            {
                return fetchThumbprint(urlstr);
            }
            catch (Throwable ex)
            {
                // The handler gets the attempt number starting at 1. A result of 0 or more means
                // retry, after sleeping that many milliseconds when it is positive. A negative
                // result stops the loop: a VmException is rethrown as is, and any other Throwable
                // is wrapped.
                long future = getRetryHandler().getRetryAfterMs(ex, ++count,
                    "get thumbprint from \"" + urlstr + "\"");

                if (future >= 0)
                {
                    if (future > 0) new Idle().sleep(future);
                }
                else
                {
                    if (ex instanceof VmException)
                    {
                        throw (VmException)ex;
                    }
                    else
                    {
                        throw new VmException("Fail to get thumbprint from \"" + urlstr + "\"", ex);
                    }
                }
            }
        }
    }

    /**
     * Opens an HTTPS connection only to read the peer certificates, hashes the first one, and
     * always disconnects in finally. Any failure, including a thrown VmException, is rewrapped
     * with the URL in the message.
     */
    private String fetchThumbprint(String urlstr) throws VmException
    {
        HttpsURLConnection  conn = null;
        String              thumbprint;

        try
        {
            if (isDebug()) log("getThumbPrintFromURL='" + urlstr + "'");
            URL url = new URI(urlstr).toURL();
            conn = (HttpsURLConnection)url.openConnection();
            // Connection settings come from configureConnection before connect(), so they apply to
            // the certificate handshake.
            configureConnection(conn);

            conn.connect();

            Certificate[] certs = conn.getServerCertificates();
            if (certs == null || (certs.length == 0 | certs[0] == null))
                throw new VmException("Failed to retrieve certificate from server. ");

            Certificate cert = certs[0];

            try
            {
                thumbprint = sha1Fingerprint(cert.getEncoded());
            }
            catch (Exception ex)
            {
                throw new VmException("Failed to convert certificate into SHA1 fingerprint. ");
            }
        }
        catch (Exception e)
        {
            throw new VmException("Cannot retrieve thumb print from \"" + urlstr + "\"", e);
        }
        finally
        {
            if (conn != null) conn.disconnect();
        }

        return thumbprint;
    }

    /**
     * A SHA-1 digest has 20 bytes, so nOut is 40 hex characters. The regex splits them into 20
     * two-character groups joined by colons, giving a 59-character string. For example, a digest
     * starting 0x0F, 0xA1 yields "0F:A1:...".
     */
    private String sha1Fingerprint(byte[] bytes) throws NoSuchAlgorithmException
    {
        MessageDigest       md = MessageDigest.getInstance("SHA1");
        byte[]              digest = md.digest(bytes);
        final int           nHash = digest.length;
        final int           nOut = nHash << 1;
        final char[]        hash = new char[ nOut ];
        final char[]        hex = new char[]{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        String[]            result;
        int                 offset = 0;
        String              finalThumbPrint;

        for (int iHash = 0; iHash < nHash; iHash++)
        {
            // The high nibble is written first; for example, byte 0xA1 gives 'A' then '1'. The
            // mask keeps a negative byte from indexing outside the table.
            hash[ offset++ ] = hex[ (digest[ iHash ] & 0xF0) >>> 4 ];
            hash[ offset++ ] = hex[ digest[ iHash ] & 0xF ];
        }

        // The \G lookbehind splits after every second character, starting where the previous match
        // ended.
        result = new String(hash).toUpperCase().split("(?<=\\G.{2})");

        finalThumbPrint = result[0];

        for (int i = 1; i < result.length; i++)
        {
            finalThumbPrint += ":" + result[i];
        }

        return finalThumbPrint;
    }

    /**
     * True for a non-null folder whose type is none of the VM, datastore, network or settings
     * folder kinds.
     */
    public static boolean isNonSystemFolder(ConfigEntry folder)
    {
        return ((folder != null) && !FolderKind.VmFolder.toString().equals(folder.getType()) && !FolderKind.DatastoreFolder.toString().equals(folder.getType()) && !FolderKind.NetworkFolder.toString().equals(folder.getType()) && !FolderKind.SettingsFolder.toString().equals(folder.getType()));
    }

    /**
     * Returns the URL-decoded host name, or an empty string for a null host.
     */
    public String getHostPath(HostSystem hs)
    {
        String path;

        if (hs != null)
            path = helper.urlDecode(helper.getEntityName(hs));
        else
            path = "";

        return path;

    }

    /**
     * Only a ClusterComputeResource gives a name; a standalone compute resource, or none at all,
     * gives an empty string.
     */
    public String getClusterPath(ManagedEntity mh)
    {
        ComputeResource cs = helper.getComputeResource(mh);

        if (cs instanceof ClusterComputeResource)
        {
            return helper.urlDecode(helper.getEntityName(cs));
        }

        return "";

    }

    /**
     * Returns the normalized path unchanged when it holds no VM id or already ends with one.
     * Otherwise it finds the VM whose getVmId() matches and rewrites the segment after each
     * segment that carries that id from a device label to a device id. For example,
     * ".../<vmId>/Hard disk 1" takes the id of the first supported device labelled "Hard disk 1".
     * When no VM matches, the normalized path comes back unchanged.
     */
    @Override
    public String resolvePath(String path)
    {
        String              normalizedPath;
        String              vmId;

        normalizedPath = StringUtil.normalize(path, "/");

        vmId = AbstractVm.extractVmId(normalizedPath);

        if ((vmId == null) || "".equals(vmId) || normalizedPath.endsWith(vmId))
            return normalizedPath;

        InventoryNavigator inv = getNavigator();
        String[] parts = StringUtil.split(normalizedPath, "/");

        ManagedEntity[] mes = null;

        try
        {
            // A missing navigator or a failed search leaves mes null, which falls through to
            // returning the normalized path.
            mes =((inv != null) && (parts != null)) ? inv.searchManagedEntities("VirtualMachine") : null;
        }
        catch (Throwable t)
        {
            // skip if exception.
        }

        if (mes != null)
        {
            // find the VM with this id and replace device names in the path by device ids
            for (ManagedEntity me : mes)
            {
                if ((me instanceof VirtualMachine) && StringUtil.isEqual(vmId, getVmId((VirtualMachine) me)))
                {
                    // The loop stops one short of the end because each match rewrites the
                    // following segment, parts[i + 1].
                    for (int i = 0; i < parts.length - 1; i++ )
                    {
                        if (vmId.equals(AbstractVm.extractVmId(parts[i])))
                        {
                            VirtualDevice[] devices = null;
                            try
                            {
                                devices = ((VirtualMachine) me).getConfig().getHardware().getDevice();
                            }
                            catch (Throwable t)
                            {
                                // skip if exception.
                            }

                            if (devices != null)
                            {
                                for (int j = 0; j < devices.length; j ++)
                                {
                                    // Only the first supported device whose label matches is used.
                                    // Segments with no matching label keep their text.
                                    if (VmConfig.isSupported(devices[j]) && StringUtil.isEqual(parts[i + 1], VmConfig.getDeviceLabel(devices[j])))
                                    {
                                        parts[i + 1] = VmConfig.getDeviceId(devices[j]);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return StringUtil.join((Object[]) parts, "/");
                }
            }
        }

        return normalizedPath;
    }

    @Override
    protected HostSystem getHostSystem()
    {
        return null;
    }

    @Override protected String  getTypeName() { return "VMHostVCenter"; }
    
    
    /**
     * Created lazily and cached in retryHandler, so every caller shares one VCenterRetryPolicy
     * bound to this agent.
     */
    @Override
    public VmRetryHandler getRetryHandler()
    {
        if (retryHandler == null)
        {
            retryHandler = new VCenterRetryPolicy(this);
        }

        return retryHandler;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T
    {
        // The cast to T is not checked at run time, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw propagate(e)".
        throw (T) thrown;
    }
}
