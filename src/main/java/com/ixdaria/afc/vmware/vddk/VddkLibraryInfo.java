/*
 * Describes one bundled library version: the minimum VMware server version it serves, per-bitness
 * directories, the file name and its prerequisites. Callers test it against a server version, run
 * its prerequisites and resolve the file by searching java.library.path; the describe methods
 * supply quoted names for error text.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;

public class VddkLibraryInfo
{
    protected String version;

    protected String vmwareVersion;

    protected String x86Path;

    protected String x64Path;

    protected String fileName;

    /**
     * May be null, in which case checkPrerequisites does nothing.
     */
    protected Prerequisite[] prerequisites;

    protected VddkLibraryInfo(String version, String vmwareVersion, String fileName, String x86BinaryPath, String x64BinaryPath, Prerequisite[] prerequisites)
    {
        this.version = version;
        this.vmwareVersion = vmwareVersion;
        this.fileName = fileName;
        this.x86Path = x86BinaryPath;
        this.x64Path = x64BinaryPath;
        this.prerequisites = prerequisites;
    }

    protected boolean matchesServerVersion(String serverVersion)
    {
        // A null or empty server version never matches; otherwise VersionUtil.isAtLeast must
        // accept it against vmwareVersion.
        return VddkHelper.isNonEmpty(serverVersion) && VersionUtil.isAtLeast(serverVersion, vmwareVersion);
    }

    protected void checkPrerequisites() throws VcRedistException
    {
        if (prerequisites != null)
        {
            // Runs in array order and stops at the first unmet prerequisite, whose exception
            // propagates.
            for (Prerequisite prereq : prerequisites)
            {
                prereq.check();
            }
        }
    }
    
    protected String findLibraryPath() throws LibraryLoadException
    {
        String path;
        // Picks one of the two directories by SystemInfo.is64Bit and throws LibraryLoadException
        // when that directory is null or empty.
        if (SystemInfo.is64Bit)
        {
            if (x86Path == null || x86Path.length() == 0)
            {
                throw new LibraryLoadException("Library does not support X64 platform");
            }

            path = x86Path;
        }
        else
        {
            if (x64Path == null || x64Path.length() == 0)
            {
                throw new LibraryLoadException("Library only support X64 platform");
            }

            path = x64Path;
        }

        path += File.separator + fileName;

        // Entries are split on ';' on Windows and ':' elsewhere and tried in order; the first
        // containing directory/fileName wins, e.g. "/opt/a:/opt/b" tries /opt/a first.
        String[] libraryPaths = StringUtil.tokenize(System.getProperty("java.library.path"), (SystemInfo.isWindows ? ";" : ":"));
        if (libraryPaths != null)
        {
            for (String libraryPath : libraryPaths)
            {
                File libFile = new File(libraryPath + File.separator + path);
                if (libFile.exists())
                {
                    return VddkHelper.resolveCanonicalPath(libFile);
                }
            }
        }

        // Reached when no entry holds the file or the property yields no entries.
        throw new LibraryLoadException("Cannot find defined library path '" + path + "'");
    }

    protected String describeLibrary()
    {
        return "'VDDK library v" + version + "'";
    }

    protected String describeServerVersion(String serverVersion)
    {
        // Falls back to the library's own minimum VMware version when no server version is given.
        return "'VMware server version " + (VddkHelper.isNonEmpty(serverVersion) ? serverVersion : vmwareVersion) + "'";
    }

}
