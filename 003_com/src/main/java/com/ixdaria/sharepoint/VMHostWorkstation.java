/*
 * Drives a Workstation host through a vmrun executor built at construction. initialize compares
 * the host version with 16.1: older hosts keep the parent's extra search paths and path mapping
 * and get a version check, newer hosts use file names as they are. From version 14 on, HTTPS
 * connections get the host's SSL context.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.VersionUtil;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class VMHostWorkstation extends VMHostBase
{
    private VmrunExecutor connection;
    private VMHostType vmType;
    private boolean isOlderVersion = false;

    public VMHostWorkstation(String version, String host, String user, String password, String serviceUrl, VMHostType vmType, VmLogger logger)
        throws ProtocolException2, VmSetupException
    {
        // The parent always gets the Workstation type; the requested type is kept apart and
        // returned by getVmType.
        super(version, host, user, password, serviceUrl, VMHostType.VM_WORKSTATION, logger);
        connection = new VmrunExecutor(vmType, password, host, user, this.logger);
        this.vmType = vmType;
    }

    @Override
    protected void initialize() throws VmException
    {
        prepare();

        // Stays false until this runs, so path calls made earlier take the newer branch; e.g.
        // "15.5" counts as older, "16.1" does not.
        isOlderVersion = !VersionUtil.isAtLeast(this.version, "16.1");

        if (isOlderVersion) validateVersion();
    }

    @Override
    public VMHostType getVmType()
    {
        return this.vmType;
    }

    @Override
    protected void addPaths(ArrayList searchPaths)
    {
        // optional paths for older versions only:
        if (isOlderVersion) super.addPaths(searchPaths);

        addDefaultPaths(searchPaths);
    }

    @Override
    protected String getTypeName()
    {
        return "VMHostWks8";
    }

    public boolean isWorkstation()
    {
        return true;
    }

    private boolean isVersion14()
    {
        return VersionUtil.isAtLeast(version, "14");
    }

    @Override
    protected boolean configureConnection(HttpsURLConnection c)
    {
        if (this.isVersion14())
        {
            this.applySslContext(c);

            return true;
        }

        return false;
    }

    @Override
    public String getRemotePath(VmFile file)
    {
        // optional handling for older versions only:
        if (isOlderVersion) return super.getRemotePath(file);

        return file.getName();
    }

    @Override
    public String getLocalPath(VmFile path)
    {
        // optional handling for older versions only:
        if (isOlderVersion) return super.getLocalPath(path);

        return path.getName();
    }
}
