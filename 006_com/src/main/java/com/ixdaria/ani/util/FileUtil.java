package com.ixdaria.ani.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.nix.NixFileList;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static utility that routes file checks to whichever native helper loaded for this platform,
 * falling back to java.io.File when none did.
 */
public class FileUtil
{
	static final public boolean DEBUG = ("true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.debug")));

	// skip loading the Windows native util if true
	final protected static boolean SKIP_WINUTIL = ("true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.skipWinUtil")));
	
	private static NixUtil nixUtil = null;
	private static WindowsUtil windowsUtil = null;
	private static MacUtil macUtil = null;

	/**
	 * At most one native helper is loaded, chosen in this order; a load failure is swallowed so
	 * the field stays null and callers fall back to java.io.File.
	 */
	static
	{
		// platform native library
		if(WindowsUtil.IS_SUPPORTED && !SKIP_WINUTIL)
		{
			try
			{
				windowsUtil = new WindowsUtil();
			}
			catch(Throwable t)
			{
				if (DEBUG) {
					System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
					t.printStackTrace();
				}
			}			
		}
		else if (SystemInfo.IS_LINUX_RELATED || SystemInfo.IS_OPENBSD) {

			try
			{
				nixUtil = NixUtil.getInstance();
			}
			catch (Throwable t)
			{
				if (DEBUG) {
					System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
					t.printStackTrace();
				}
			}
		}
		else if (MacUtil.IS_SUPPORTED) {

			try
			{
				macUtil = new MacUtil();
			}
			catch(Throwable t)
			{
				if (DEBUG) {
					System.out.println("[info][FileUtil.init] Unable to load MacUtil");
					t.printStackTrace();
				}
			}	
		}
	}
	/**
	 * To determine whether the path is a network drive
	 * @param path   path to check
	 * @return true if it is network drive, false otherwise
	 */
	public static boolean isNetworkDrive(final String path) {
		if (SystemInfo.IS_MAC) 
	    {
	        if("/".equals(path) || "/Volumes/".equals(path))
	        {
	            return true;
	        }    
	        
	        // Trailing slashes are removed so "/Volumes/Disk/" and "/Volumes/Disk" are judged
	        // alike.
	        String strTmpFolder = StringUtil.rTrim(path, "/");
	        if (strTmpFolder.startsWith("/Volumes/") && strTmpFolder.length() > "/Volumes/".length()) 
	        {
	            // no further "/" after the volume name
	            if (strTmpFolder.indexOf("/", "/Volumes/".length() + 1) == -1) 
	            {
	                File f = new File(path);
	                if (f.isDirectory()) 
	                {
	                    return true;
	                }
	            }
	        }
		}
		if (SystemInfo.IS_WINDOWS)
		{
		    // The "\\?\" prefix marks an extended-length local path, not a UNC share, so it is
		    // excluded.
		    if (path.startsWith("\\\\") && !path.startsWith("\\\\?\\"))
		    {
				String strTmpFolder = StringUtil.lTrim(path, "\\\\");				
				strTmpFolder = StringUtil.rTrim(strTmpFolder, "\\");
				
				// seek the first token (i.e. the computer name)
				int iPos = strTmpFolder.indexOf("\\");
				
				//Only Computer name not drive name
				if(-1 == iPos)
				{
					return true;
				}
				
				// Example: "\\host\share" has one inner separator and returns true, while
				// "\\host\share\dir" finds a second and returns false.
				iPos = strTmpFolder.indexOf("\\", iPos + 1);
				
				// host name and share name only
				if(-1 == iPos)
				{
					return true;
				}
				
				return false;
		    }
		}
	    return false;
	}

	
	/**
	 * Check whether the file denoted by this abstract pathname exists,
	 * using the platform native util when it is available.
	 * @param file  the file object to check, null will return false.
	 * @return true if the file denoted by this abstract pathname exists; false otherwise
	 */
	public static boolean exists(File file) {
		if (file == null) return false;
		boolean isExists = file.exists();
		// Paths ending in a backslash skip the native check and keep the java.io.File result.
		if (SystemInfo.IS_WIN_NT_2K_XP && !file.getAbsolutePath().endsWith("\\") && windowsUtil != null) {
		    isExists = windowsUtil.exists(file.getAbsolutePath());
		}
		// Later native checks overwrite earlier ones, but only one helper is ever non-null, so
		// exactly one result applies.
		if(nixUtil != null) {
			isExists = nixUtil.isFileExist(file.getAbsolutePath());
		}
		if(macUtil != null) {
			isExists = macUtil.doesExistAtPath(file.getAbsolutePath());
		}
		return isExists;
	}
	
	/**
	 * To determine whether the path is a file
	 * @param file   file to check
	 * @return true if it is a file, false otherwise
	 */
	public static boolean isFile(File file) {
	    return exists(file) && !isDirectory(file);
	}
	/**
	 * To determine whether the path is a directory
	 * @param file   file to check
	 * @return true if it is a directory, false otherwise
	 */
	public static boolean isDirectory(File file) {
	    if (!SystemInfo.IS_WIN_NT_2K_XP) {
	        return file.isDirectory();
	    }
	    else {
	        // a drive root is checked by java.io.File
	        if (file.getAbsolutePath().endsWith(":\\")) {
	            return file.isDirectory();
	        }	        
            if (file.getAbsolutePath().startsWith("\\\\")) {
	            // if the level of directory is 4, then return true
	            if (StringUtil.split(file.getAbsolutePath(), File.separator).length <= 4) {
	                return true;
	            }
            }        
            // return the result from native WinFile.dll
            if(windowsUtil != null) {
                return windowsUtil.isDir(file.getAbsolutePath()); 
            } 
	    }
	   return file.isDirectory();
	}
	
	/**
	 * Split the string by the seperator specified
	 * @param str   string to be split
	 * @param separator  the separator to split the string
	 * @return the sting array
	 */
    public final static String[] split(String str, String separator)
    {
       int indexOf;
       Vector v = new Vector(16, 16);
       int i = 0;
       int np;

       if ((str==null) || (separator==null) || (separator.equals(""))) {
           String[] sa = new String[1];
           sa[0]= str;
           return sa;
       }
       int len = separator.length();
       while ((indexOf=str.indexOf(separator, i)) != -1)
       {
         np=indexOf;     // next position
         v.addElement(str.substring(i, np));
         i = (np+len);
       }
       v.addElement(str.substring(i));
       String[] s = new String[v.size()];
       for (i=0; i<v.size(); i++)
       {
           s[i]=(String)v.elementAt(i);
       }
       return s;
    }
    /**
     * get the target path type of the target path
     * @param file the file to check
     * @return the target path type
     */
    public static byte getTargetPathType(File file) {
        if (windowsUtil != null && file instanceof WinFileList.WinFile) {
            return ((WinFileList.WinFile) file).getFinalTargetType();
        } 

        if(nixUtil!=null) {
        	if(file instanceof NixFileList.NixFile) {
        		String sLinkAbsolutePath = null;
        		NixFileList.NixFile nixFileToCheck = (NixFileList.NixFile) file;
        		sLinkAbsolutePath = nixUtil.getLinkAbsolutePath(nixFileToCheck);
	    		// The link path is normalised before the existence and type checks so ".."
	    		// segments and trailing separators do not affect them.
	    		sLinkAbsolutePath = FileUtil.resolveDotsAndTailingSlashFromPath(sLinkAbsolutePath);
        		if(!nixUtil.isFileExist(sLinkAbsolutePath)){
        			return NativeFile.BROKEN_TYPE;
        		}
	            if(nixUtil.getIsPathLink(sLinkAbsolutePath)) {
	            	return nixUtil.getFinalTargetType(sLinkAbsolutePath);
	            } else if(nixUtil.getIsPathDir(sLinkAbsolutePath)) {
	            	return NativeFile.DIR_TYPE;
	            } else if(nixUtil.getIsPathFile(sLinkAbsolutePath)) {
	            	return NativeFile.NORMAL_TYPE;
	            } else if(nixUtil.getIsPathNamedPipe(sLinkAbsolutePath)) {
	            	return NativeFile.NIX_NAMED_PIPE_TYPE;
	            }
        	}
        }
        else {
        	if (macUtil == null) {
        		// With no native helper the file is cast to NormalFile, so callers on such systems
        		// must pass a NormalFile or get a ClassCastException.
        		return ((NormalFile)file).getTargetPathType();
        	}
        	if(file instanceof MacFileList.MacFile) {
        		MacFileList.MacFile macFileToCheck = (MacFileList.MacFile) file;
    			return macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(macFileToCheck.getCanonicalPath(), macFileToCheck.getPath());    		
        	}
        }

        return NativeFile.BROKEN_TYPE;
    } 
        
    /**
     * To resolve ../ or ./ in a path and solve the tailing '\'
     * @param filePath the path to resolve
     * @return the resolved path
     */
    public static String resolveDotsAndTailingSlashFromPath(String filePath)
    {
    	char[] pathRaw = filePath.toCharArray();
    	int writeIdx = 0;
		int readIdx  = -1;
		// Each entry carries its trailing separator, except a final component with none; the first
		// entry may be a root such as "/" or a UNC prefix.
		List componentList = new ArrayList(100);
		StringBuffer sb = new StringBuffer(50);

		while (readIdx < pathRaw.length - 1) {
			readIdx++;
			char temp = pathRaw[readIdx];
			if (temp == File.separatorChar) {
				String str = sb.toString();
				sb.setLength(0);
				if (str.equals("..")) {
		            // The first entry is kept so ".." cannot climb above the root.
		            if (componentList.size() > 1)
				    {
				    	componentList.remove(componentList.size() - 1);
				    }					
				} else if (str.equals(".")) {
					//current path do nothing
				} else if(str.equals("")) { // empty component, e.g. leading separator
					// With '\' as separator a second empty component after the root "\" turns it
					// into the UNC prefix "\\".
					if(1 == componentList.size() && ('\\' == temp))					
				    {
						String firstDrive = (String)componentList.get(0);
						if(firstDrive.equals("\\"))
						{
							componentList.set(0, "\\\\");
						}
						else if(0 == componentList.size()) {
							componentList.add(str + temp);
						}
				    }
					else if(0 == componentList.size()) {
						componentList.add(str + temp);
					}
				} else {
					if(1 == componentList.size())
					{
						String firstDrive = (String)componentList.get(0);
						if(firstDrive.equals("\\\\"))
						{
							// The first named component after "\\" is merged into the root, so the
							// host name also survives "..".
							componentList.set(0, "\\\\" + str + temp);
						}
						else
						{
							componentList.add(str + temp);
						}
					}
					else
					{
						componentList.add(str + temp);
					}
				}
			} else {
				sb.append(temp);
			}
		}
		if (sb.length() > 0) {
			String str = sb.toString();
			sb.setLength(0);
			if (str.equals("..")) {
				// A final ".." follows the in-loop rule of more than one entry.
				if (componentList.size() > 1)
				    componentList.remove(componentList.size() - 1);
			}
			else if(!str.equals(".")) {
				componentList.add(str);
			}
		}

		writeIdx = 0;
		for (int i = 0; i < componentList.size(); i++) {
			String str = (String)componentList.get(i);
			char[] components = str.toCharArray();
			// The result is written back into the input array; it never grows longer than the
			// input, so it fits.
			System.arraycopy(components, 0, pathRaw, writeIdx, components.length);
			writeIdx += components.length;
		}

		if (writeIdx > 1 && pathRaw[writeIdx - 1] == File.separatorChar)
			writeIdx--;

		if (writeIdx >= 2) {
			if (pathRaw[1]==':' && Character.isLetter(pathRaw[0]))
				pathRaw[0] = Character.toUpperCase(pathRaw[0]);
		}

		return new String(pathRaw, 0, writeIdx);	    	
    }
    /**
     * check whether is a symbolic link
     * @param file file to check
     * @return true if it is symbolic link, false otherwise
     */
    public static boolean isLink(File file) {
    	try {
    		if(windowsUtil != null) {
    			return windowsUtil.isLink(file.getAbsolutePath());
    		} else if(nixUtil != null) {
    			try {
    			return nixUtil.isLink(file.getAbsolutePath());
    			}
    			catch(UnsatisfiedLinkError exception) {
    				// fall back to comparing the absolute and canonical paths
    			}
    		}
        	File absFile = file.getAbsoluteFile();
        	File parentFile = absFile.getParentFile();
        	String absolute = (parentFile == null) ? absFile.getPath()
        			: new File(parentFile.getCanonicalFile(), absFile.getName()).getPath();
    		String canonical = file.getCanonicalPath();
    		
        	if (SystemInfo.IS_NETWARE)
        	{
		    	boolean b = !absolute.equalsIgnoreCase(canonical);
				if (b)
				{
					// On NetWare a difference of only one trailing backslash is not treated as a
					// link.
					if (canonical.equalsIgnoreCase(absolute + "\\"))
					{
						b = false;
					}
					else if (absolute.equalsIgnoreCase(canonical + "\\"))
					{
						b = false;
					}
				} 
				return b;    		        
        	}
        	else if(!absolute.equals(canonical)){
        		return true;
        	}
    	} catch(IOException e) {    	
    		return false;
    	}
        return false;
    }
    /**
     * get the target path of the specified path
     * @param path  the link to get the target
     * @return the target path of the link
     * @throws IOException
     */
    public static String getTargetPath(String path) throws IOException {
    	if(windowsUtil != null) {
    		return windowsUtil.getLinkTarget(path);
    	} 
    	else if(nixUtil != null) {
    		return nixUtil.getTargetPath(path);
    	}
    	// Without a native helper no target can be found, so null is returned.
    	return null;
    }
    /**
     * get the canonical path of a path
     * @param path to get canonical
     * @return the canonical path
     * @throws IOException
     */
    public static String getCanonicalPath(String path) throws IOException {
    	return new File(path).getCanonicalPath();
    }
}
