package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.SerialNumberHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LinuxUtil extends NixUtil
{
    /**
     * Shared by every LinuxUtil instance, so the native SELinux probe runs once per class load
     * rather than once per construction.
     */
    static private boolean selinuxChecked = false;

    static private boolean selinuxEnabled = false;

    /**
     * Returns the version of the Linux operating system
     * 
     * @return Version of the Linux operating system
     */
    native private String getVersionN();

    /**
     * Returns the system model
     * 
     * @return System model
     */
    native private String getSystemModelN();

    /**
     * Returns the motherboard UUID
     * 
     * @return Motherboard UUID
     */
    native private String getMotherboardUUIDN();

    /**
     * Get serial number for hard disk
     * 
     * @param snHolder
     *            Serial number holder
     */
    native private void getHardDiskSerialNumberN(SerialNumberHolder snHolder);

    /**
     * Constructor.
     */
    public LinuxUtil()
    {
        // Passing true makes the base constructor load the native library, which has to happen
        // before the native SELinux probe below.
        super(true);

        // SELinux support is determined only once; later checks use isSELinuxEnabled().
        if (!selinuxChecked)
        {
            selinuxEnabled = isSELinuxEnabledN();
            selinuxChecked = true;
        }
    }

    public boolean isSELinuxEnabled()
    {
        return selinuxEnabled;
    }

    /**
     * Returns the security context (SELinux) of the specified path.
     * 
     * @param path
     *            Path to use.
     * @return A security context (SELinux) in a string format which is in a form similar to system_u:object_r:root_t or
     *         an empty string if SELinux is disabled.
     */
    @Override
    public String getSecurityContext(String path)
    {
        // When SELinux is off, an empty string is returned without a native call;
        // getFilePermission depends on that empty value to leave out the SC= part.
        if (!isSELinuxEnabled())
        {
            return "";
        }

        return getSecurityContextN(path);
    }

    /**
     * Sets the security context (SELinux) for the specified file path.
     * 
     * @param path
     *            Path to use.
     * @param secCtx
     *            Security context (SELinux) to set in a string format which is in a form similar to system_u:object_r:root_t.
     */
    @Override
    public void setSecurityContext(String path, String secCtx)
    {
        // Unlike the getter, this always calls native code, whether or not SELinux is enabled.
        setSecurityContextN(path, secCtx);
    }

    @Override
    public String getVersion()
    {
        return getVersionN().trim();
    }

    @Override
    public String getSystemModel()
    {
        return getSystemModelN().trim();
    }

    /**
     * Get the list of CPU model
     * 
     * @return list of cpu core
     * @throws IOException
     */
    @Override
    @SuppressWarnings("unchecked")
    protected ArrayList getCpuModelList() throws IOException
    {
        // Stays null until the first "processor" line, so "model name" or "physical id" lines
        // before it are ignored.
        CpuCore cpuCore = null;

        File f = new File("/proc/cpuinfo");

        if (!f.exists())
        {
            throw new IOException("[LinuxUtil.getCpuModelList] \"" + f.getPath() + "\" not found.");
        }

        ArrayList arr = new ArrayList();

        FileInputStream fis = new FileInputStream(f);
        try
        {
            BufferedReader r = new BufferedReader(new InputStreamReader(fis));
            try
            {
                String t;
                while ((t = r.readLine()) != null)
                {
                    // Each "processor" line starts a new core, so the core gathered so far is
                    // complete and can be stored.
                    if (t.startsWith("processor"))
                    {
                        if (cpuCore != null)
                        {
                            // only add if the id is not listed yet
                            if (!CpuCore.contains(arr, cpuCore.getId())) arr.add(cpuCore);
                        }
                        // The core id is the text after the first colon, for example "processor :
                        // 3" gives "3".
                        cpuCore = new CpuCore(extractValue(t));
                    }
                    else if (t.startsWith("model name"))
                    {
                        if (cpuCore != null) cpuCore.setModel(extractValue(t));
                    }
                    else if (t.startsWith("physical id"))
                    {
                        if (cpuCore != null) cpuCore.setPhysicalId(extractValue(t));
                    }
                }

                // The last core has no "processor" line after it to flush it, so it is added here
                // after the loop ends.
                if (cpuCore != null)
                {
                    if (!CpuCore.contains(arr, cpuCore.getId())) arr.add(cpuCore);
                }
            }
            finally
            {
                r.close();
            }
        }
        finally
        {
            // Closing the reader closes fis as well; this second close keeps the stream from
            // leaking if building the reader fails.
            fis.close();
        }

        return arr;
    }

    @Override
    public void getHardDiskSerialNumber(SerialNumberHolder snHolder)
    {
        getHardDiskSerialNumberN(snHolder);
    }

    @Override
    public String getMotherboardUUID()
    {
        // Trimmed because the native string can carry leading or trailing whitespace.
        return getMotherboardUUIDN().trim();
    }
}
