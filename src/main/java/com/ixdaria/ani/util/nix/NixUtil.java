package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskSerialHolder;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.cloudbacko.VersionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NixUtil
{
	/**
	 * Each flag is fixed at class load from VersionInfo and only ever read after that; getInstance
	 * picks the implementation from them.
	 */
	private static boolean linuxSupported = VersionInfo.IS_LINUX && ( VersionInfo.IS_PPC || VersionInfo.IS_ARM || VersionInfo.IS_X86 || VersionInfo.IS_X64 || VersionInfo.IS_ARM64 || VersionInfo.IS_SPARC );
	private static boolean fbdSupported = VersionInfo.IS_FREEBSD && ( VersionInfo.IS_X86 || VersionInfo.IS_X64 );
	private static boolean obdSupported = VersionInfo.IS_OPENBSD && ( VersionInfo.IS_X86 || VersionInfo.IS_X64 );
	private static boolean sunOsSupported = VersionInfo.IS_SUNOS && ( VersionInfo.IS_X86 || VersionInfo.IS_X64 || VersionInfo.IS_SPARC );
	
	/**
	 * True when at least one OS and CPU pair below has a native library build; false means
	 * getInstance falls back to DefaultUtil.
	 */
	public static final boolean anyPlatformSupported = linuxSupported || fbdSupported || obdSupported || sunOsSupported;

	/**
	 * True on the Unix-like systems NixUtil serves (with the native library or, failing that,
	 * DefaultUtil); false on Windows and Mac.
	 */
	public static final boolean IS_SUPPORTED = anyPlatformSupported || ( !VersionInfo.IS_WINDOWS && !VersionInfo.IS_MAC );

	public static final boolean isAvailable = IS_SUPPORTED;
	
	/**
	 * Enabled only by the exact system property value "true", case ignored; any other value or an
	 * unset property leaves it false.
	 */
	protected static final boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.util.nix.NixUtil.debug" ) );
	protected static final boolean NIX_DEBUG = debugEnabled;
    /**
     * When true, getInstance returns DefaultUtil even on a supported platform, before any native
     * library is loaded.
     */
    private static boolean forceDefaultUtil = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.util.nix.DefaultUtil.force" ) );
	
	private static boolean libraryLoaded = false;
    
    public native NixFileList$NixFile getFileStat(String fullPath) throws IOException;
    public native int getUID(String targetPath);
    public native int getGUID(String targetPath);
    public native int getMode(String targetPath);
    public native void listFiles(NixFileList list, String fullPath);    
    public native void setFileModePermission(String fullPath, int uid, int guid, int mode);
    protected native long openFileN(String fullPath);
    public native int read(long nativeHandle, byte buf[], int off, int len) throws IOException;
    public native long skip(long nativeHandle, long bytecount) throws IOException;
    public native void closeFile(long nativeHandle) throws IOException;
    public native boolean isLink(String fullPath) throws IOException;
    
    /**
     * Subclasses that do not use the native methods can pass false and skip loading the library.
     */
    protected NixUtil(boolean loadLibrary)
    {
        if (loadLibrary)
        {
            loadNativeLibrary();
        }
    }
    
    /**
     * Synchronized so concurrent constructors load the library at most once; the flag is set only
     * after System.loadLibrary returns, so a failed load is retried on the next construction.
     */
    private static synchronized void loadNativeLibrary()
    {
    	if (!libraryLoaded)
    	{
    		String nixUtilLibName = VersionInfo.getLibraryName("NixUtil");
    		System.loadLibrary(nixUtilLibName);
    		
    		libraryLoaded = true;
    	}
    }
    					
    public native boolean createSymbolicLink(String symbolicLink, String targetPath);
    public native boolean isFileANamedPipe(String path);
    public native boolean isFileADir(String path);
    public native boolean createNamedPipe(String fullPath);
    // ==== Check if given path is a file, link or dir ====
    public native boolean getIsPathDir(String absPath) throws IOException;
    public native boolean getIsPathFile(String absPath) throws IOException;
    public native boolean getIsPathLink(String absPath) throws IOException;
    public native boolean getIsPathNamedPipe(String absPath) throws IOException;

    public native String getTargetPath(String absPath);
    public native byte getFinalTargetType(String absPath) throws IOException;
    public native boolean mkdir(String absPath);
    public native String getWorkingDir();
    public native boolean isFileExist(String absPath);
    public native boolean delete(String absPath);
    
    private native String getVersionN();
    private native String getSystemModelN();
    private native String getMotherboardUUIDN();
    public native String getUBSVersion() throws IOException;
    
    protected native void getFileStatHpx(String fullPath, NixFileList$NixFile fileStat);
    public native void getFileStatSos(String fullPath, NixFileList$NixFile fileStat);    
    
    public native long getFreeDiskSpaceN(String fullPath);
    public native long getTotalDiskSpaceN(String fullPath);
    
    // Get hard disk serial number
    private native void getHardDiskSerialNumberN(DiskSerialHolder dsh);
    
    public String getSecurityContext(String target)
    {
    	return "";
    }

    /**
     * The checks run in a fixed order: the force flag wins, then Linux, then SunOS, then the BSDs.
     * FreeBSD and OpenBSD use this base class directly.
     */
    public static NixUtil getInstance()
    {
    	if(debugEnabled)
    	{
    		System.out.println();
    		System.out.println("[NixUtil] [getInstance] FORCE_DEFAULT_UTIL: " + forceDefaultUtil);
    		System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_LIN: " + linuxSupported);
    		System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_FBD: " + fbdSupported);
    		System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_OBD: " + obdSupported);
    		System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_SUN_OS: " + sunOsSupported);
    	}
    	
        if ( forceDefaultUtil )
        {
        	return new DefaultUtil();
        }
        else if ( linuxSupported )
        {
            return new LinuxUtil();
        }
        else if ( sunOsSupported )
        {
            return new SosUtil( true );
        }
        else if ( fbdSupported || obdSupported )
        {
            return new NixUtil( true );
        }
        else
        {
            String name = VersionInfo.OS_NAME;
            String arch = VersionInfo.OS_ARCH;
            
            System.out.println( "[NixUtil.getInstance] DefaultUtil is now being used instead "
            					+ "because NixUtil is not supported on os.name='" + name + "' "
            					+ "os.arch='" + arch + "'." );
            
            return new DefaultUtil();
        }
    }
    
    /**
     * The returned handle wraps the raw native value; it must be passed to closeFile to release
     * it.
     */
    public NixFileHandle openFile(String fullPath)
    {
        return new NixFileHandle(openFileN(fullPath));
    }
    
    public int read(NixFileHandle handle, byte buf[], int off, int len) throws IOException
    {
        if (handle.inputStream != null) return handle.inputStream.read(buf, off, len);
        return read(handle.nativeHandle, buf, off, len);
    }
    
    public long skip(NixFileHandle handle, long bytecount) throws IOException
    {
        if (handle.inputStream != null) return handle.inputStream.skip(bytecount);
        return skip(handle.nativeHandle, bytecount);
    }
    
    public void closeFile(NixFileHandle handle) throws IOException
    {
        if (handle.inputStream != null)
        {
            handle.inputStream.close();
            return;
        }
        if (handle.outputStream != null)
        {
            handle.outputStream.close();
            return;
        }
        closeFile(handle.nativeHandle);
    }
    
    public NixFileList listFiles(String fullPath)
    {
        NixFileList list = new NixFileList();
        listFiles(list, fullPath);
        
        return list;
    }
    
    public void setSecurityContext(String target, String context) throws IOException
    {
    }
    
    // Creates the directory and, if asked, copies owner, group and mode from its parent
    public boolean mkdir(String absPath, boolean enablePermission)
    {
    	boolean success = mkdir(absPath);
    	if(success && enablePermission)
    	{
    		try
    		{
    			File file = new File(absPath);
    			// getParent is null for a path with no parent, which makes the native calls below
    			// fail; the catch then leaves the directory with default permissions.
    			String parentPath = file.getParent();
    			
    			int parentUID = getUID(parentPath);
    			int parentGUID = getGUID(parentPath);
    			int parentPermission = getMode(parentPath);
    			
    			setFileModePermission(absPath, parentUID, parentGUID, parentPermission);
    		}
    		catch(Exception e)
    		{
    			
    		}
    	}
    	return success;
    }
    
    /**
     * A target starting with "/" is used as is; otherwise it is resolved against the link's
     * folder, e.g. parent "/a" and target "b/c" give "/a/b/c". No normalising of "." or ".." is
     * done.
     */
    public String getLinkAbsolutePath(NixFileList$NixFile fileInfo)
    {
    	String linkAbsolutePath = "";
    	String targetAbsolutePath = fileInfo.getCanonicalPath();
    	if(targetAbsolutePath.startsWith("/"))
    	{
    		// Absolute
    		linkAbsolutePath = targetAbsolutePath;
    	}
    	else
    	{
    		// relative
    		String linkAbsoluteFolder = fileInfo.getParent();
    		linkAbsolutePath = linkAbsoluteFolder + "/" + targetAbsolutePath; 
    	}
    	return linkAbsolutePath;
    }
    
    public String getOSVersion() throws IOException
    {
    	String name = getVersionN();
    	
    	return name.trim();
    }

    public String getSystemModel()
    {
    	return getSystemModelN().trim();
    }

    /**
     * Joins the non-empty model names with commas, e.g. "X,Y"; empty entries are skipped without
     * a comma. Returns "" when no models are found.
     */
    public String getCpuModel()
        throws IOException
    {
    	String    cpuModels;
        ArrayList models;

        cpuModels = "";

	    if ( ( models = getCpuModelList() ) != null && !models.isEmpty() )
    	{
            for ( int i=0; i < models.size(); i++ )
    		{
    			String cpuModel = ( ( CpuModel ) models.get( i ) ).getModelName();
    			
                if ( cpuModel != null && !"".equals( cpuModel ) )
    			{
    				if ( cpuModels.length() > 0 )
    				{
    					cpuModels += ",";
    				}
    				
    				cpuModels += cpuModel;
    			}
    		}
    	}
    	
    	return cpuModels;
    }

    /**
     * Reads the BSD boot message log and makes one entry per line starting with "CPU"; ids are
     * "0", "1" and so on, in file order. Throws IOException if the file is absent.
     */
    protected ArrayList<? extends CpuModel> readCpuModels()
        throws IOException
    {
        File                 f;
        FileInputStream      fis;
        BufferedReader       br;
        ArrayList<CpuModel>  list;
        String               line;
        String               modelname;
        int                  idx;
        String path = "/var/run/dmesg.boot";
        
        f = new File( path );
        if ( !f.exists() )
        {
        	throw new IOException( "[NixUtil.getCpuModelList] \"" + f.getPath() + "\" not found." );
        }

        list = new ArrayList<CpuModel>();

        fis = new FileInputStream( f );
        
        try
		{
        	br = new BufferedReader( new InputStreamReader( fis ) );
        	
        	try
        	{
                // idx only advances for matching lines, so ids stay consecutive however many other
                // lines come between them.
                for ( idx = 0; ( line = br.readLine() ) != null; )
                {
                    if ( line.startsWith( "CPU" ) )
                    {
                    	modelname = parseValueAfterColon( line );
                        list.add( new CpuModel( Integer.toString( idx++ ), modelname ) );
                    }
                }
        	}
        	finally
        	{
        		// Closing the reader also closes fis; the outer finally still closes fis when the
        		// reader could not be created.
        		br.close();
        	}
		}
        finally
        {
            fis.close();
        }

        return list;
    }
    
    public void getHardDiskSN(DiskSerialHolder dsh) throws IOException
	{
    	getHardDiskSerialNumber(dsh);
	}

    /**
     * Reports the hard disks through the native library; a subclass with its own native call
     * (SosUtil) overrides this.
     */
    public void getHardDiskSerialNumber(DiskSerialHolder dsh)
	{
    	getHardDiskSerialNumberN(dsh);
	}
	
	public String getMotherboardUUID() throws IOException
	{
		return getMotherboardUUIDN().trim();
	}
	
	 public String getUsername()
	 {
		 return VersionInfo.USER_NAME;
	 }
    
    /**
     * Returns the trimmed text after the first colon, e.g. "CPU: Foo " gives "Foo". A line with no
     * colon comes back untrimmed, and null or "" are returned unchanged.
     */
    protected static String parseValueAfterColon( String l ) 
    {
        String result;
        int    index;

        if ( l != null && !"".equals( l ) )
        {
            index = l.indexOf( ":" );

            if ( index != -1 )
            {
                result = l.substring( index+1 ).trim();
            }
            else
            {
                result = l;
            }
        }
        else
        {
            result = l;
        }
        
        return result;
    }

    public static class CpuModel
    {
        private String processorId;
        private String modelName;

        public CpuModel( String id, String name )
        {
            processorId = id;
            modelName  = name;
        }

        public String getProcessorID()
        {
            return processorId;
        }

        public void setProcessorID( String id )
        {
            processorId = id;
        }

        public String getModelName()
        {
            return modelName;
        }

        public void setModelName( String name )
        {
            modelName = name;
        }
    }

    /**
     * Sets the last modified time of a file, in milliseconds since the epoch.
     *
     * @return true if the time was set
     */
    public boolean setLastModified(String fullPath, long time)
    {
        return new java.io.File(fullPath).setLastModified(time);
    }

    /**
     * A path is a network path when the file system it is mounted on (the longest mount point in
     * /proc/mounts that contains it) is a network file system such as NFS or SMB/CIFS. Where
     * /proc/mounts cannot be read the path counts as local.
     */
    public boolean isNetworkPath(String path)
    {
        if (path == null) return false;
        String bestMount = null;
        String bestType = null;
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader("/proc/mounts")))
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] fields = line.split(" ");
                if (fields.length < 3) continue;
                // Spaces and other characters in mount points are written as octal escapes.
                String mount = fields[1].replace("\\040", " ").replace("\\011", "\t").replace("\\134", "\\");
                boolean under = path.equals(mount) || "/".equals(mount) || path.startsWith(mount.endsWith("/") ? mount : mount + "/");
                if (under && (bestMount == null || mount.length() >= bestMount.length()))
                {
                    bestMount = mount;
                    bestType = fields[2];
                }
            }
        }
        catch (IOException e)
        {
            return false;
        }
        return bestType != null && isNetworkFileSystemType(bestType);
    }

    /**
     * A file system path is one on a kernel or pseudo file system (proc, sysfs, devices, cgroups,
     * ...): the longest mount point in /proc/mounts that contains it has such a type. Where
     * /proc/mounts cannot be read no path counts as one.
     */
    public boolean isFileSystemPath(String path)
    {
        if (path == null) return false;
        String bestMount = null;
        String bestType = null;
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader("/proc/mounts")))
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] fields = line.split(" ");
                if (fields.length < 3) continue;
                String mount = fields[1].replace("\\040", " ").replace("\\011", "\t").replace("\\134", "\\");
                boolean under = path.equals(mount) || "/".equals(mount) || path.startsWith(mount.endsWith("/") ? mount : mount + "/");
                if (under && (bestMount == null || mount.length() >= bestMount.length()))
                {
                    bestMount = mount;
                    bestType = fields[2];
                }
            }
        }
        catch (IOException e)
        {
            return false;
        }
        return bestType != null && java.util.Arrays.asList("proc", "sysfs", "devtmpfs", "devpts", "devfs", "cgroup", "cgroup2", "securityfs",
            "debugfs", "tracefs", "configfs", "pstore", "bpf", "mqueue", "hugetlbfs", "fusectl", "binfmt_misc", "autofs", "efivarfs").contains(bestType);
    }

    private static boolean isNetworkFileSystemType(String type)
    {
        String t = type.toLowerCase(java.util.Locale.ROOT);
        return t.startsWith("nfs") || t.equals("cifs") || t.equals("smbfs") || t.equals("smb3") || t.equals("ncpfs")
            || t.equals("afs") || t.equals("9p") || t.equals("fuse.sshfs") || t.equals("fuse.glusterfs") || t.equals("glusterfs")
            || t.equals("ceph") || t.equals("davfs") || t.equals("fuse.davfs2") || t.equals("fuse.s3fs") || t.equals("fuse.rclone");
    }

    /**
     * Creates (or truncates) a file for writing. The handle holds a java.io stream; write and
     * closeFile accept it like a native handle.
     */
    public NixFileHandle createFile(String fullPath) throws IOException
    {
        return new NixFileHandle(new java.io.FileOutputStream(fullPath));
    }

    public void write(NixFileHandle handle, byte buf[], int off, int len) throws IOException
    {
        if (handle.outputStream == null)
        {
            throw new IOException("[NixUtil.write] The file was not opened for writing");
        }
        handle.outputStream.write(buf, off, len);
    }

    private static final int S_IFMT = 0170000;
    private static final int S_IFSOCK = 0140000;
    private static final int S_IFBLK = 0060000;
    private static final int S_IFCHR = 0020000;

    /**
     * The file type bits of st_mode, without following a link; -1 if they cannot be read.
     */
    private static int getFileTypeBits(String path)
    {
        try
        {
            Object mode = java.nio.file.Files.getAttribute(java.nio.file.Paths.get(path), "unix:mode", java.nio.file.LinkOption.NOFOLLOW_LINKS);
            return ((Integer) mode).intValue() & S_IFMT;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public boolean isFileASocket(String path)
    {
        return getFileTypeBits(path) == S_IFSOCK;
    }

    public boolean isFileABlockDev(String path)
    {
        return getFileTypeBits(path) == S_IFBLK;
    }

    public boolean isFileACharDev(String path)
    {
        return getFileTypeBits(path) == S_IFCHR;
    }

    /**
     * The CPUs of this system; subclasses read them from where their system keeps them (Linux:
     * /proc/cpuinfo). Here: the BSD boot log, see readCpuModels.
     */
    protected ArrayList<? extends CpuModel> getCpuModelList() throws IOException
    {
        return readCpuModels();
    }

    /**
     * @return the version of the native library
     */
    public String getVersion()
    {
        return getVersionN().trim();
    }

    /**
     * Written from its callers because no file in the tree holds it (the net-share managers list
     * cifs mounts and log a new mount through it): one line of the mount table, as getmntent gives
     * it.
     */
    public static class MountEntry
    {
        private final String fsName;
        private final String dir;
        private final String type;
        private final String options;

        public MountEntry(String fsName, String dir, String type, String options)
        {
            this.fsName = fsName;
            this.dir = dir;
            this.type = type;
            this.options = options;
        }

        /** The mounted device or remote share, for example "//srv/data". */
        public String getFsName() { return fsName; }

        /** The directory it is mounted on. */
        public String getDir() { return dir; }

        /** The file system type, for example "cifs". */
        public String getType() { return type; }

        public String getOptions() { return options; }

        @Override
        public String toString()
        {
            return fsName + " on " + dir + " type " + type + " (" + options + ")";
        }
    }

    /**
     * Written from its callers (no file holds it): the mounts of this system, read from
     * /proc/mounts, or /etc/mtab where that is missing, in table order. Octal escapes such as \040
     * for a space are decoded. Null when neither table can be read.
     */
    public ArrayList<MountEntry> getMountEntries()
    {
        File table = new File("/proc/mounts");
        if (!table.isFile())
        {
            table = new File("/etc/mtab");
        }

        ArrayList<MountEntry> entries = new ArrayList<MountEntry>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(table), "UTF-8")))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 4 || fields[0].startsWith("#"))
                {
                    continue;
                }
                entries.add(new MountEntry(unescapeMountField(fields[0]), unescapeMountField(fields[1]),
                        unescapeMountField(fields[2]), unescapeMountField(fields[3])));
            }
        }
        catch (IOException e)
        {
            return null;
        }

        return entries;
    }

    /**
     * Written from its callers (no file holds it): the mount on the given directory, the last one
     * listed when several are stacked there, or null.
     */
    public MountEntry getMountEntry(String dir)
    {
        ArrayList<MountEntry> entries = getMountEntries();
        if (entries == null || dir == null)
        {
            return null;
        }

        MountEntry found = null;
        for (MountEntry entry : entries)
        {
            if (dir.equals(entry.getDir()))
            {
                found = entry;
            }
        }

        return found;
    }

    /**
     * Written from its callers (no file holds it; 007 CacheControl and 008 RowSizeCalculator size
     * the restore cache by the volume of their cache folder): the mount point of the volume that
     * holds the given path, i.e. the longest mounted directory the path lies in, or null when the
     * mount table cannot be read.
     */
    public String getMountPath(String path)
    {
        ArrayList<MountEntry> entries = getMountEntries();
        if (entries == null || path == null)
        {
            return null;
        }

        String found = null;
        for (MountEntry entry : entries)
        {
            String dir = entry.getDir();
            boolean contains = path.equals(dir) || "/".equals(dir)
                    || path.startsWith(dir.endsWith("/") ? dir : dir + "/");
            if (contains && (found == null || dir.length() > found.length()))
            {
                found = dir;
            }
        }

        return found;
    }

    /** Decodes the three-digit octal escapes the mount table uses for blanks and backslashes. */
    private static String unescapeMountField(String field)
    {
        if (field.indexOf('\\') < 0)
        {
            return field;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < field.length(); i++)
        {
            char c = field.charAt(i);
            if (c == '\\' && i + 3 < field.length()
                    && isOctal(field.charAt(i + 1)) && isOctal(field.charAt(i + 2)) && isOctal(field.charAt(i + 3)))
            {
                sb.append((char) Integer.parseInt(field.substring(i + 1, i + 4), 8));
                i += 3;
            }
            else
            {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    private static boolean isOctal(char c)
    {
        return c >= '0' && c <= '7';
    }
}
