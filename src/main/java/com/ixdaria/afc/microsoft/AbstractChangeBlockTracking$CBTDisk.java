/*
 * Describes one tracked disk by keeping its disk path, log path and node name, and on construction
 * opens the disk image to read its virtual disk details. A path starting with a backslash is first
 * mapped onto a local drive when a matching file exists there.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.ani.util.NativeFile;

import java.io.File;
import java.io.IOException;

public class AbstractChangeBlockTracking$CBTDisk {
    private String diskPath;
    private String logPath;
    private String node;
    private VirtualHardDisk virtualHardDisk;

    public AbstractChangeBlockTracking$CBTDisk(AbstractChangeBlockTracking abstractchangeblocktracking, String diskPath, String logPath) throws IOException {
        // Uses the local host name as the node.
        this(abstractchangeblocktracking, SystemInfo.getLocalhostName(), diskPath, logPath);
    }

    public AbstractChangeBlockTracking$CBTDisk(AbstractChangeBlockTracking abstractchangeblocktracking, String node, String diskPath, String logPath) throws IOException {
        this.diskPath = diskPath;
        this.logPath = logPath;
        this.node = node;
        String path = null;
        // A UNC path is resolved against each local drive; the first existing match is used
        if (diskPath.startsWith("\\")) {
            String []resInfo = StringUtil.split(diskPath, "\\");
            if (resInfo.length > 3) {
                // The tail from the fourth split segment on is rejoined with backslashes and
                // appended directly to each drive string.
                String part = StringUtil.merge(resInfo, "\\", 3, resInfo.length);
                File f = null;
                String []drives = DriveUtil.getDrives();
                int length = drives.length;
                for (int i = 0; i < length; ++i) {
                    String driveLetter;
                    driveLetter = drives[i];
                    path = driveLetter + part;
                    f = new File(path);
                    if (f.exists())
                        break;
                }
                // When no drive gives an existing file, or there are no drives, the original path
                // is kept.
                if ((f == null) || (!f.exists()))
                    path = diskPath;
            }
            else
                path = diskPath;
        }
        else
            path = diskPath;
        // If the resolved path does not exist, construction ends here and virtualHardDisk stays
        // null.
        if (!FileUtil.exists(new File(path))) return;
        NativeFile fileEntry = FileUtil.getFile(path, false);
        VirtualHardDisk$DiskFileInputStream fileInputStream = new VirtualHardDisk$DiskFileInputStream(fileEntry.getPath());
        // The same stream is passed twice to the disk parser and is closed in the finally block
        // whether parsing succeeds or throws.
        try {
            virtualHardDisk = VirtualHardDisk.getVirtualDisk(path, fileEntry.getSize(), fileInputStream, fileInputStream);
        }
        finally {
            fileInputStream.close();
        }
    }

    public String getDiskPath() {
        return diskPath;
    }

    public String getLogPath() {
        return logPath;
    }

    /**
     * Deletes only the file at logPath, if it exists; the disk image is not touched.
     */
    public void cleanup() {
        File f = new File(getLogPath());
        if (f.exists())
            com.ixdaria.afc.util.FileUtil.delete(f);
    }

    public VirtualHardDisk getVirtualHardDisk() {
        return virtualHardDisk;
    }

    public String getNode() {
            return node;
    }

    public long getDiskSize() {
            return virtualHardDisk.getVirtualDiskSize();
    }

    public int getDiskVersion() {
            // Returns 1 for a VHDX image and 0 for any other disk format.
            return (virtualHardDisk instanceof VHDX ? 1 : 0);
    }

    public int getType() {
            return virtualHardDisk.getType();
    }
}
