/*
 * Connects to a single vSphere host and fits the agent's inventory handling to it. Initialization
 * runs the parent setup, then refuses a host in maintenance mode and, unless a system property
 * allows it, a host whose summary reports a managing server address. Fixed lists of entry titles
 * decide which inventory entries are roots and which are supported, and addParentEntities prepends
 * the ancestors of compute resources and datacenters. Host name and license edition come from the
 * parent's lookups, and a free license switches sessions to an SSH-based holder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.VersionUtil;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;

public class VMHostVSphereV2 extends VCenterAgent
{
    /**
     * Read once when the class loads, and on only for the text "true" in any letter case. When on,
     * initialize stops after the maintenance check, so a managed host is accepted.
     */
    private static final boolean allowVCenterManagedHost = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHostVSphereV2.allowmsip"));

    public VMHostVSphereV2(String version, String host, String user, String password, String serviceUrl, VMHostType type, VmLogger logger)
    {
        super(version, host, user, password, serviceUrl, type, logger);
    }

    @Override
    protected String getTypeName()
    {
        return "VMHostVSphereV2";
    }

    @Override
    protected void initialize()
    {
        try
        {
            super.initialize();

            String action = null;

            // don't support if host is in maintenance mode
            if (findHostSystem().getRuntime().isInMaintenanceMode())
            {
                // The maintenance check comes before the property test, so it applies whether or
                // not managed hosts are allowed.
                action = "VMware host \"" + host + "\" is running in Maintenance mode.";
                throw new ResourceException(action);
            }

            if (allowVCenterManagedHost)
            {
                return;
            }

            String mgmtServerIp = null;

            // A failure while reading the address leaves it null, which lets the host pass the
            // check below.
            try
            {
                mgmtServerIp = findHostSystem().getSummary().getManagementServerIp();
            }
            catch (Throwable t)
            {
                // ignore; result cannot be determined
            }

            // refuse a host that is managed by a vCenter
            if (mgmtServerIp != null && !"".equals(mgmtServerIp))
            {
                // Both null and an empty address count as not managed.
                action = "VMware vCenter with IP address \"" + mgmtServerIp +
                    "\" is managing this host. Please either connect through VMware vCenter or disconnect this host from VMware vCenter.";

                throw new VmException(action);
            }
        }
        catch (Throwable t)
        {
            // Every failure, including the two exceptions above and any from the parent setup,
            // leaves unchanged, checked or not, although this override declares none.
            throw rethrow(t);
        }
    }

    @Override
    public String toDatastoreUrl(String url)
    {
        return url;
    }

    @Override
    public String getHostPath(HostSystem host)
    {
        // The argument is ignored; every host maps to the compute resource name.
        return getHostName();
    }

    @Override
    protected boolean isEsx()
    {
        return type == VMHostType.VM_ESX_V2 || super.isEsx();
    }

    @Override
    protected boolean isEsxi()
    {
        return type == VMHostType.VM_ESXI_V2 || super.isEsxi();
    }

    @Override
    protected String getInstanceUuid2(VirtualMachine vm, boolean allowNull)
    {
        // allowNull is not used; the UUID always comes from GuestVmRemote.getUuid3.
        return GuestVmRemote.getUuid3(vm);
    }

    @Override
    public String getHostName()
    {
        return lookupComputeResourceName();
    }

    @Override
    public String getRootFolderName()
    {
        return VmObjectType.RootServer.toString();
    }

    @Override
    public boolean isRootResourcePool(ConfigEntry rp)
    {
        // A title counts as a root when it equals one of these five names exactly; a null title
        // matches none and yields false.
        String[] skip =
        {
            VmObjectType.RootResourcePool.toString(),
            VmObjectType.DataCenter.toString(),
            VmObjectType.Host.toString(),
            VmObjectType.HostFolder.toString(),
            VmObjectType.Cluster.toString()
        };

        String typ = rp.getTitle();

        for (String s : skip)
        {
            if (s.equals(typ)) return true;
        }

        return false;
    }

    @Override
    public boolean isSupportedEntity(ConfigEntry me)
    {
        String typ = me.getTitle();

        // Same exact, case-sensitive match as isRootResourcePool, here over nine folder and
        // vCenter setting names.
        String[] types =
        {
            VmObjectType.VmFolder.toString(),
            VmObjectType.DatastoreFolder.toString(),
            VmObjectType.NetworkFolder.toString(),
            VmObjectType.VCenterLicensing.toString(),
            VmObjectType.VCenterServerSettings.toString(),
            VmObjectType.VCenterCustomAttributes.toString(),
            VmObjectType.VCenterMessageOfTheDay.toString(),
            VmObjectType.VCenterScheduledTasks.toString(),
            VmObjectType.VCenterHostProfiles.toString()
        };

        boolean result = false;

        for (String t : types)
        {
            if (t.equals(typ))
            {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void addParentEntities(ManagedEntity me, ArrayList paths, ArrayList relPaths)
    {
        // Each insert goes to index 0, so the entry added last ends up first: the root resource
        // pool path precedes the compute resource path. Every paths entry is paired with an empty
        // relPaths entry at the same index.
        if (me instanceof ComputeResource)
        {
            ComputeResource cr = ManagedEntityHelper.getComputeResource(me);
            paths.add(0, helper.getEntityPath(cr, false));
            relPaths.add(0, "");

            // add the root resource pool entry:
            paths.add(0, helper.getEntityPath(cr.getResourcePool(), false));
            relPaths.add(0, "");
        }
        else if (me instanceof Datacenter)
        {
            Datacenter dc = ManagedEntityHelper.getDatacenter(me);
            paths.add(0, helper.getEntityPath(dc, false));
            relPaths.add(0, "");

            // add folders:
            try
            {
                // For a datacenter the final order is datastore, network, VM and host folder, then
                // the datacenter. A folder whose lookup throws is skipped; its path is computed
                // before either add, so both lists still grow together.
                paths.add(0, helper.getEntityPath(dc.getHostFolder(), false));
                relPaths.add(0, "");
            }
            catch (Exception e) {}

            try
            {
                paths.add(0, helper.getEntityPath(dc.getVmFolder(), false));
                relPaths.add(0, "");
            }
            catch (Exception e) {}

            try
            {
                paths.add(0, helper.getEntityPath(dc.getNetworkFolder(), false));
                relPaths.add(0, "");
            }
            catch (Exception e) {}

            try
            {
                paths.add(0, helper.getEntityPath(dc.getDatastoreFolder(), false));
                relPaths.add(0, "");
            }
            catch (Exception e) {}
        }
    }

    @Override
    public boolean isVersionSupported()
    {
        // True when the server's reported version is at least 4 by VersionUtil's comparison, e.g.
        // "6.7" passes and "3.5" does not.
        return VersionUtil.isAtLeast(getServiceInstance().getAboutInfo().getVersion(), "4");
    }

    @Override
    protected String getLicenseEdition()
    {
        return lookupLicenseEdition();
    }

    /**
     * @param host is ignored
     *
     * @return HostInfo2
     */
    @Override
    public HostInfo2 getHostLicenseInfo(HostSystem host)
    {
        return getHostInfo();
    }

    @Override
    protected HostSystem getHostSystem()
    {
        return findHostSystem();
    }

    @Override
    protected ResourceHolder createSession() throws VmException
    {
        ResourceHolder session = null;

        // free editions use a separate session holder
        if (getHostInfo().isFree())
        {
            session = new SshSessionHolder(this);
        }
        else
        {
            session = super.createSession();
        }

        return session;
    }

    /**
     * Casts to an inferred unchecked type so the compiler asks for no throws clause, while the
     * original throwable, checked or not, is thrown as is; the RuntimeException return type lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
