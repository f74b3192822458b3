/*
 * Provides the Linux NixUtil, sending most work to native methods: directory listing, OS version,
 * system model, motherboard id, disk serials, mount and umount, and SELinux contexts. The SELinux
 * state is asked of native code when the first instance is built and then kept in static fields
 * that all instances read. CPU models are read in Java from /proc/cpuinfo, one entry per processor
 * block unless its physical id is already listed. Version, model and motherboard strings from
 * native code are trimmed before being returned.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskSerialHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LinuxUtil extends NixUtil
{
    /**
     * Set together by the first constructor run; later instances reuse the cached result without
     * calling native code.
     */
    private static boolean selinuxChecked = false;
    private static boolean selinuxEnabled = false;
    
    private native void listFilesN(LinuxFileList list, String path);
    private native String getVersionN();
    private native String getSystemModelN();

    public native boolean mount(String source, String target, String measurement, long flags, String data);
    public native boolean umount(String target, long flags);

    public LinuxUtil()
    {
        super(true);
        
        if (selinuxChecked == false) {
            selinuxEnabled = isSELinuxEnabledN();
            selinuxChecked = true;
        }
    }
    
    public boolean isSELinuxEnabled()
    {
        return selinuxEnabled;
    }

    public String getSecurityContext(String path)
    {        
        // Without SELinux the native call is skipped and "", which NixFile.getFilePermission
        // treats as no context, is returned.
        if (isSELinuxEnabled() == false) return "";
        return getSecurityContextN(path);
    }

    public void setSecurityContext(String path, String permission)
    {
        // Unlike the getter, this does not consult the cached SELinux flag before calling native
        // code.
        setSecurityContextN(path, permission);        
    }

    public NixFileList listFiles(String directory)
    {
        LinuxFileList list = new LinuxFileList();
        listFilesN(list, directory);
        return list;
    }
    
    /**
     * Fills the caller's list instead of creating one, so entries are appended to whatever it
     * already holds.
     */
    public void listFiles(LinuxFileList list, String directory)
    {        
        listFilesN(list, directory);
    }

    public String getOSVersion()
    {
        String osVer=getVersionN();
        osVer=osVer.trim();
        return osVer;
    }

    public String getSystemModel()
    {        
        String systemModel = getSystemModelN();
        return systemModel.trim();
    }
    
    @Override
    protected ArrayList<LinuxUtil$CpuModel> getCpuModelList() throws IOException
    {
        File cpuInfoFile = new File("/proc/cpuinfo");
        // A missing file is reported as an IOException rather than as an empty list.
        if (!cpuInfoFile.exists()) {
            throw new IOException("[LinuxUtil.getCpuModelList] \"" + cpuInfoFile.getPath() + "\" not found.");
        }

        ArrayList<LinuxUtil$CpuModel> modelList = new ArrayList<LinuxUtil$CpuModel>();
        
        FileInputStream fis = new FileInputStream(cpuInfoFile);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            try {
                String line;
                LinuxUtil$CpuModel model = null;
                // Each "processor" line opens a new block; the block being built is committed only
                // when the next one starts or after the loop ends.
                while (((line = reader.readLine()) != null)) {
                    if (line.startsWith("processor")) {
                        // Add model to model list
                        if (model != null && !LinuxUtil$CpuModel.isDuplicated(modelList, model.getPhysicalID())) {
                            modelList.add(model);
                        }

                        String processorId = parseValue(line);
                        model = new LinuxUtil$CpuModel(processorId);
                    } else if (line.startsWith("model name")) {
                        // The null checks ignore any model or id lines that come before the first
                        // "processor" line.
                        if (model != null) model.setModelName(parseValue(line));
                    } else if (line.startsWith("physical id")) {
                        if (model != null) model.setPhysicalID(parseValue(line));
                    }
                }

                // Add model to model list,
                if (model != null && !LinuxUtil$CpuModel.isDuplicated(modelList, model.getPhysicalID())) {
                    modelList.add(model);
                }
            } finally {
                // Closing the reader also closes the underlying stream, so the later fis.close is
                // a second close that changes nothing.
                reader.close();
            }
        } finally {
            fis.close();
        }

        return modelList;
    }
    
    public void getHardDiskSN(DiskSerialHolder collector)
    {
        getHardDiskSerialNumberN(collector);
    }

    public String getMotherboardUUID()
    {
        String mbid = getMotherboardUUIDN();
        return mbid.trim();
    }
    
    private native String getMotherboardUUIDN();
    private native void getHardDiskSerialNumberN(DiskSerialHolder collector);

    private native boolean isSELinuxEnabledN();
    private native String getSecurityContextN(String path);
    private native void setSecurityContextN(String path, String context);

    /**
     * The value of a "key : value" line of /proc/cpuinfo, trimmed; "" if the line has no colon.
     */
    private static String parseValue(String line)
    {
        int i = line.indexOf(':');
        // For "model name\t: Some CPU" this gives "Some CPU"; the key itself is not checked.
        return i < 0 ? "" : line.substring(i + 1).trim();
    }
}
