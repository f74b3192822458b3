/*
 * Wraps file operations (existence checks, deletion, directory creation, copying with timestamps
 * and ownership or security data, link creation) behind static methods that pick a native helper
 * for the running platform, plus string-only path parsing. The static initializer tries to load at
 * most one helper: Windows, Linux-related or OpenBSD, or Mac. Each method checks the shared helper
 * fields and falls back to java.io.File when the helper is null or the case does not apply. copy
 * drives most of the rest: it uses isDirectory2, getSize to clear a target, exists3 and mkdirs for
 * parents, then setLastModified and copyPermission once the bytes are written. The path helpers
 * guess Windows, UNC or Unix style from the characters of the string alone.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.ani.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.ani.util.NormalFile;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.Platform;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class PlatformFileUtil extends FileUtil 
{
	/**
	 * At most one of these three helpers is ever set, because the static initializer assigns them
	 * in mutually exclusive branches. A null field means that platform's native code is
	 * unavailable, and methods then fall back to java.io.
	 */
	private static NixUtil nixUtil = null;
	private static WindowsFileUtil winUtil = null;
	private static MacUtil macUtil = null;
	private static char[] illegalFileNameChars = {'<', '>', ':', '"', '/', '\\', '|', '?', '*'};
	
	/**
	 * Any Throwable from loading, including native link errors, is swallowed so the class still
	 * initializes and the helper stays null. The Windows branch is tested first, so a host that
	 * takes it never tries NixUtil or MacUtil.
	 */
	static 
	{
		if (WindowsFileOpener.IS_SUPPORTED && !SKIP_WINUTIL)
		{
		    try 
		    {
				winUtil = new WindowsFileUtil();
			} 
		    catch (Throwable t) 
		    {
				if (DEBUG) {
					System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
					t.printStackTrace();
				}
			}
		} 
		else if (Platform.IS_LINUX_RELATED || Platform.IS_OPENBSD)
		{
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
		else if (MacUtil.IS_SUPPORTED)
		{
			try
			{
				macUtil = new MacUtil();
			} 
			catch (Throwable t) 
			{
				if (DEBUG) {
					System.out.println("[info][FileUtil.init] Unable to load MacUtil");
					t.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Get the total size of all the files in the given directory
	 * It will delete the file including the directoy and its content, if file exists
	 */
	public static long getSize(String _sPath) {	
		// Delegates to the File overload, so the same recursive deletion applies.
		return getSize(new File(_sPath));
	}
	
	/**
	 * Get the total size of all the files of the given directory
	 * It will delete the file including the directoy and its content, if file exists
	 */
	public static long getSize(File _fPath) {		
		// Walks the tree depth first and deletes each entry as it counts it. A file's length
		// counts only if its delete succeeds, and the directory itself is deleted after its
		// children. Example: a directory holding deletable files of 10 and 20 bytes returns 30 and
		// removes all three entries.
		long totalSize = 0;

		if (_fPath == null || !_fPath.exists())
			return totalSize;

		if (_fPath.isFile()) {
			long fileSize = _fPath.length();
			if (delete(_fPath))
				return fileSize;
			else
				return 0;
		}
		else {
			// list() returns null for a directory it cannot read; the loop guard then counts
			// nothing, but the directory is still passed to delete below.
			String[] fileList = _fPath.list();

			for (int i = 0; fileList != null && i < fileList.length; i++) {				
				totalSize += getSize(new File(_fPath, fileList[i]));
			}
		}

		delete(_fPath);

		return totalSize;
	}			
	
	public static void copy(File _copyFrom, File _copyTo)
	{
		// Defaults to no permission copy and a plain file read instead of a backup stream.
		copy(_copyFrom, _copyTo, false, false);	
	}
	
	/**
	 * Copy file or recursively copy directory and its content
	 */
	@SneakyThrows
	public static void copy(File _copyFrom, File _copyTo, boolean _bForceCopy, boolean _bUseBackupStream)
	{		
		if (_copyFrom == null || _copyTo == null)
			return;
		
		// One size serves the BufferedInputStream, the restore stream and the transfer array.
		final int BUFFER_SIZE = 32 * 1024;

		// A directory source is copied by recursing over its entries, with the same flags. A
		// non-directory in the way at the target is deleted first so the children can be created
		// under that name. Directory permissions are applied only after all children are copied.
		if (isDirectory2(_copyFrom)) 
		{			
			if (isNotDirectory(_copyTo)) 
			{
				delete(_copyTo);
			}
	
			String[] fileList = _copyFrom.list();
			
			for (int i = 0; fileList != null && i < fileList.length; i++) {
				PlatformFileUtil.copy(new File(_copyFrom, fileList[i]), 
									  new File(_copyTo,   fileList[i]),									  									  
									  _bForceCopy,
									  _bUseBackupStream);
			}
			
			if (_bForceCopy)
				copyPermission(_copyFrom.getAbsolutePath(), _copyTo.getAbsolutePath());
		}
		else 
		{		
			// For a file source, an existing directory at the target is cleared by getSize, which
			// deletes that whole tree.
			if (isDirectory2(_copyTo)) 
				getSize(_copyTo);
					
			File fParent = _copyTo.getParent() != null ? new File(_copyTo.getParent()) : null;
			
			// mkdirs returns false when the directory already exists, so existence is checked
			// again afterwards; this accepts a parent that appeared between the first check and
			// the mkdirs call.
			if (fParent != null && !exists3(fParent) && !mkdirs(fParent) && !exists3(fParent))
			{
				throw new IOException("Fail to create directory " + fParent.getAbsolutePath());
			}
			
			// On Mac the native copy does the whole job and returns early, skipping the timestamp
			// and permission steps below.
			if (macUtil != null)
			{
				macUtil.copyFile(_copyFrom.getAbsolutePath(), _copyTo.getAbsolutePath());				
				return;
			}

			// The backup stream is honoured only on Windows. The channel copy is chosen only when
			// no backup stream is used and the Java version string compares, as a string, below
			// "1.4".
			boolean bUseBackupStream = _bUseBackupStream && Platform.IS_WINDOWS;
			boolean bUseFileSystemCopy = (!bUseBackupStream && (Platform.JAVA_VERSION.compareTo("1.4") < 0));
			boolean bRetried = false;
			
			if (bUseFileSystemCopy)
			{				
				FileInputStream fis = new FileInputStream(_copyFrom);
				
				try
				{
					FileOutputStream fos = new FileOutputStream(_copyTo);
					
					try
					{					
						// FileChannel methods are reached by reflection, so the lookups and the
						// transferTo call are resolved at run time. The size is read from the
						// source channel and sent from position 0 in one call.
						Method getFileChannel = fis.getClass().getMethod("getChannel", (Class[]) null);
						Method getFileWriteChannel = fos.getClass().getMethod("getChannel", (Class[]) null);
						
						if (getFileWriteChannel != null && getFileChannel != null)
						{
							Object fromChannel = getFileChannel.invoke(fis, (Object[]) null);
							Object toChannel = getFileWriteChannel.invoke(fos, (Object[]) null);
							
							Method getSize = fromChannel.getClass().getMethod("size", (Class[]) null);
							Long size = (Long) getSize.invoke(fromChannel, (Object[]) null);
							
							Class[] argsDesc = {Long.TYPE, Long.TYPE, Class.forName("java.nio.channels.WritableByteChannel")};
							Object[] args = {(new Long(0)), size, toChannel};
							Method transferTo = fromChannel.getClass().getMethod("transferTo", argsDesc);
							transferTo.invoke(fromChannel, args);						
						}
					}
					finally
					{
						fos.close();
					}
					
					setLastModified(_copyTo, _copyFrom.lastModified());
					
					if (_bForceCopy)
						copyPermission(_copyFrom.getAbsolutePath(), _copyTo.getAbsolutePath());					
				}
				catch (Exception err)
				{
					// fall back to the InputStream/OutputStream copy below
					bUseFileSystemCopy = false;
					// Any exception in the channel block lands here, including one from
					// copyPermission. The stream copy below then rewrites the target, and bRetried
					// only adds a debug message.
					bRetried = true;
					
					if (DEBUG) 
					{
						err.printStackTrace(System.err);
						System.err.println("[FileUtil.copy] Failed copying '" + _copyFrom.getPath() + "' to '" + _copyTo.getPath() + "' using java.nio.channels. Will try again using InputStream/OutputStream instead.");						
					}
				}
				finally
				{
					fis.close();
				}
			}
			
			if (!bUseFileSystemCopy)
			{
				InputStream is = null;
				OutputStream os = null;
				try
				{
					if (bUseBackupStream)
						is = BackupInputStream.open(_copyFrom.getAbsolutePath(), true);
					else
						is = new FileInputStream(_copyFrom);			
									
					is = new BufferedInputStream(is, BUFFER_SIZE);
					// The target is written through RestoreOutputStream with these fixed arguments
					// and the shared buffer size. Both streams are closed in the finally block
					// even when the read loop throws.
					os = RestoreOutputStream.open(_copyTo.getAbsolutePath(), 167772160, false, BUFFER_SIZE);
					 		   		  
					// Transfer bytes from in to out
					byte[] buf = new byte[BUFFER_SIZE];
					int len;
					// read returns -1 only at end of stream; any other count is written as is.
					while ((len = is.read(buf)) != -1) {
						os.write(buf, 0, len);
					}
				}
				finally
				{
					if (is != null)
						is.close();
					if (os != null)  
						os.close();
				}
				
				// The timestamp and permissions are applied only after both streams are closed.
				setLastModified(_copyTo, _copyFrom.lastModified());
				
				if (_bForceCopy)
					copyPermission(_copyFrom.getAbsolutePath(), _copyTo.getAbsolutePath());
				
				if (DEBUG && bRetried) 
					System.err.println("[FileUtil.copy] Successful copied '" + _copyFrom.getPath() + "' to '" + _copyTo.getPath() + "' using InputStream/OutputStream in retry.");
			}
		}		
	}
	
	@SneakyThrows
	public static void copyPermission(String _sFrom, String _sTo)
	{
		String logHeader = "[FileUtil.copyFilePermission] ";
		
		// On Windows, targets listed by ExcludedPaths are skipped by exact string match. Otherwise
		// the source's security descriptor and attributes are written to the target only when
		// either one differs. Without the Windows helper nothing is copied.
		if (Platform.IS_WINDOWS) 
		{
			String[] saFilter = ExcludedPaths.getPaths();
			for (String sPath : saFilter)
				if (_sTo.equals(sPath)) 
					return;
			
			if (winUtil == null)
				return;
			
			String sPermission = null;
			int iPrevAttr = -1;
			int iCurAttr = -1;
			UtilEventSource eb = new UtilEventSource(); 
			
			sPermission = winUtil.getSecurityDescriptor(_sFrom, eb);
			iPrevAttr = winUtil.getFileAttr(_sFrom);
			
			String sCurPermission = winUtil.getSecurityDescriptor(_sTo, eb);
			iCurAttr = winUtil.getFileAttr(_sTo);
			
			if (sPermission.equals(sCurPermission) && iPrevAttr == iCurAttr)
			{
				if (DEBUG) 
					System.out.println(logHeader + "Same permission");
				return;
			}
			else
			{
				winUtil.setSecurityDescriptor(_sTo, sPermission, iPrevAttr);						
			}
		
			if (DEBUG) 
				System.out.println(logHeader + "Copied permission from \"" + _sFrom + "\" to \"" + _sTo + "\"");			
			
			return;
		}
		else if (Platform.IS_LINUX_RELATED)
		{
			// On Linux-related hosts, uid, group id and mode are compared, and all three are set
			// together when any differs. On other platforms the method changes nothing.
			if (nixUtil == null)
				return;
			
			NixFileList$NixFile prevFile = null;
			NixFileList$NixFile curFile = null;
			
			prevFile = nixUtil.getFileStat(_sFrom);
			curFile = nixUtil.getFileStat(_sTo);

			if (prevFile.getUID() == curFile.getUID() && 
				prevFile.getGUID() == curFile.getGUID() && 
				prevFile.getMode() == curFile.getMode()) 
			{				
				if (DEBUG) 
					System.out.println(logHeader + "Same permission");
				return;
			}
			else 
			{						
				nixUtil.setFileModePermission(_sTo, prevFile.getUID(), prevFile.getGUID(), prevFile.getMode());
			}				
			
			if (DEBUG) 
				System.out.println(logHeader + "Copied permission from \"" + _sFrom + "\" to \"" + _sTo + "\"");
			
			return;
		}
		
		return;
	}
	
	public static void setLastModified(File _file, long _time) 
	{
		try 
		{
			// Uses the Windows helper when it is loaded, otherwise calls File.setLastModified
			// through reflection. Every exception is swallowed, so a failed timestamp update is
			// invisible to callers such as copy.
			if (winUtil != null) 
			{
				winUtil.setLastModified(_file.getAbsolutePath(), _time);
			}
			else
			{
				Class[] argsDesc = {Long.TYPE};
				Object[] args = {new Long(_time)};
				Method setLastModified = _file.getClass().getMethod("setLastModified", argsDesc);
				setLastModified.invoke(_file, args);						
			}
		}
		catch (Exception e) 
		{			
		}
	}
	
	/**
	 * Try hard to determine whether _file is a real file or a link
	 */
	public static boolean isLink(File _file) 
	{
		try 
		{
			// Native helpers are asked first. An UnsatisfiedLinkError from NixUtil falls through
			// to the path comparison below.
			if (winUtil != null) 
			{
				return winUtil.isLink(_file.getAbsolutePath());
			}
			
			if (nixUtil != null)
			{
				try 
				{
					return nixUtil.isLink(_file.getAbsolutePath());
				}
				catch (UnsatisfiedLinkError e) 
				{
				}
			}
			
			// Fallback: a link resolves to a different canonical path. Example: if /tmp/l points
			// to /data, the absolute /tmp/l differs from the canonical /data, giving true. On
			// NetWare the comparison ignores case and one trailing backslash; elsewhere any string
			// difference counts. An IOException from canonicalisation yields false.
			String path = _file.getAbsolutePath();
			String realPath = _file.getCanonicalPath();
			
			boolean brc = ! path.equalsIgnoreCase(realPath) && 
				! realPath.equalsIgnoreCase(path + "\\") && 
				! path.equalsIgnoreCase(realPath + "\\");

			if(Platform.IS_NETWARE) return brc;
			else return ! path.equals(realPath);
		} 
		catch (IOException ex) 
		{
			return false;
		}
	}
	
	public static String getBaseName(String _path)
	{
		// Only a leading '/' selects splitting on slashes; any other path is split on its last
		// backslash, so a relative "a/b" comes back whole. Null or empty input gives null.
		if (_path == null || _path.length() == 0)
			return null;		
		else if (_path.charAt(0) == '/') 
			return (_path.substring(_path.lastIndexOf('/') + 1));
		else 
			return (_path.substring(_path.lastIndexOf('\\') + 1));
	}
	
	public static String joinPath(String _sPath, String _sName)
	{		
		// A separator is added only when the path is non-empty and does not already end with one,
		// in the style chosen by getSeparator. Example: ("/tmp", "x") gives "/tmp/x"; ("C:\", "x")
		// gives "C:\x"; ("", "x") gives "x".
		StringBuffer sb = new StringBuffer(_sPath.length() + 1 + _sName.length());
		
		sb.append(_sPath);
		
		char chSeparator = getSeparator(_sPath);
		
		if (! "".equals(_sPath) && _sPath.charAt(_sPath.length() - 1) != chSeparator) 
			sb.append(chSeparator);
		
		sb.append(_sName);
		
		return sb.toString();
	}
	
	public static String getParentPath(String _path)
	{
		if (_path == null || _path.length() == 0)
			return null;
		
		// Drive paths are cut at the last backslash, so "e:\a\b" gives "e:\a", and the drive root
		// "e:\" has no parent.
		if (_path.length() > 2 && _path.charAt(1) == ':' && _path.charAt(2) == '\\') 
		{// Windows
			if (_path.length() == 3) 
				return null;
			
			int x = _path.lastIndexOf('\\');
			
			if (x == -1) 
				return null;
			
			String sParentPath = _path.substring(0, x);
			
			// Fix where the parent of "e:\dir1" is "e:", which is an undefined path.
			// The expected parent path should be "e:\".
			if (sParentPath.length() == 2) 
				sParentPath += "\\";
			
			return sParentPath;
		} 
		else if (_path.length() == 2 && _path.charAt(1) == ':') 
		{// e:
			return null;
		} 
		else if (_path.length() > 1 && _path.charAt(0) == '\\' && _path.charAt(1) == '\\') 
		{// UNC
			if (_path.length() == 2) 
				return null;
			
			int scx = _path.lastIndexOf('\\');
			
			if (scx == 1) 
			{				
				// the parent of "\\server" is "\\"
				return "\\\\";
			} 
			else 
			{
				return _path.substring(0, scx);
			}
		} 
		else if (_path.charAt(0) == '/') 
		{ //Unix
			if (_path.length() == 1) 
				return null;
			
			int y = _path.lastIndexOf('/');
			
			if (y == 0) 
				return "/";
			else 
				return _path.substring(0, y);
			
		} 
		else 
		{ //Hopes it is a windows file path
			// Relative paths prefer the last backslash over the last slash; a bare name with
			// neither gives null.
			int x = _path.lastIndexOf('\\');
			if (x != -1)
				return _path.substring(0, x);
			
			x = _path.lastIndexOf('/');
			if (x != -1) 
				return _path.substring(0, x);
			
		}
		return null;
	}
	
	public static String getLastPathComponent(String _path)
	{
		if (_path == null || _path.length() == 0)
			return null;
		
		// Drive and UNC paths split on the last backslash, rooted Unix paths on the last slash,
		// and other paths on a backslash first, then a slash; with neither, the whole string is
		// returned. Example: "e:\dir\f.txt" gives "f.txt". A trailing separator gives an empty
		// string.
		if (_path.length() > 2 && _path.charAt(1) == ':' && _path.charAt(2) == '\\' || _path.startsWith("\\\\")) 
			return (_path.substring(_path.lastIndexOf('\\') + 1));		
		else if (_path.charAt(0) == '/') 
			return (_path.substring(_path.lastIndexOf('/') + 1));		
		else 
		{
			int i = _path.lastIndexOf('\\');
			
			if (i != -1)
				return (_path.substring(i + 1));
			
			i = _path.lastIndexOf('/');
			
			if (i != -1)
				return (_path.substring(i + 1));
			
			return _path;
		}
	}
	
	public static char getSeparator(String _path)
	{
		// Null, empty input and bare names default to backslash. Precedence: drive or UNC prefix,
		// then leading slash, then any ":\" or trailing colon, then any backslash, then any slash.
		// Example: "dir/file" gives '/', while "dir\file" and "C:" give a backslash.
		if (_path == null || "".equals(_path)) 
			return '\\';
		
		if (_path.length() > 2 && _path.charAt(1) == ':' && _path.charAt(2) == '\\' || _path.startsWith("\\\\"))		
			return '\\';		
		else if (_path.charAt(0) == '/') 
			return '/';		
		else if (_path.indexOf(":\\") != -1 || _path.endsWith(":"))
			return '\\';		
		else 
		{
			boolean b = (_path.indexOf('\\') != -1);
			
			if (b)   
				// Windows path
				return '\\';
			else 
			{
				b = (_path.indexOf('/') != -1);
				
				if (b)  
					// Unix path
					return '/';
				else    
					// file name only
					return '\\';				
			}
		}
	}
	
	public static String getSeparatorString(String _path) 
	{
		StringBuffer sb = new StringBuffer(2);
		sb.append(getSeparator(_path));
		return sb.toString();
	}
	
	public static String normalizePath(String _path)
	{
		if (_path == null) 
			return null;
		
		// All matching uses the one separator guessed for the whole path, so in a mixed path only
		// segments written with that separator are collapsed.
		char ch        = getSeparator(_path);
		String s_slash = new StringBuffer(1).append(ch).toString();
		String s_slash_dotdot_slash = new StringBuffer(5).append(ch).append("..").append(ch).toString();
		String s_slash_dot_slash = new StringBuffer(5).append(ch).append(".").append(ch).toString();
		String rc = _path;
		
		// Append slash to the end in case of path ending in "/.." or "/."
		if (rc.endsWith("/.") || rc.endsWith("/.."))
			rc += "/";
		
		// Likewise for paths ending in "\.." or "\."
		if (rc.endsWith("\\.") || rc.endsWith("\\.."))
			rc += "\\";		
		
		int i = -1;
		
		// Each pass removes the first "/../" together with the segment before it. i2 is the
		// separator that opens "/../" and i1 is the separator before that segment. Example with
		// '/': "/a/b/../c" has i=4, i2=4 and i1=2, giving "/a" + "/c" = "/a/c". When no earlier
		// separator exists, as in "a/../b", the loop stops and leaves the rest unchanged.
		while ((i = rc.indexOf(s_slash_dotdot_slash)) != -1)
		{		
			int i2 = rc.lastIndexOf(s_slash, i);
			int i1 = rc.lastIndexOf(s_slash, i2-1);
			
			if (i2 == -1 || i1 == -1)
				break;
			
			rc = rc.substring(0, i1) + rc.substring(i2 + 3);
		}
		
		// Replacement repeats until no "/./" sequence remains.
		while ((i = rc.indexOf(s_slash_dot_slash)) != -1)
		{			
			rc = StringUtil.StringReplace(rc, s_slash_dot_slash, s_slash);
		}
		
		return rc;
	}

	public static void rotateFiles(File _file, int _iRotatedFiles)
	{
		String sPath = _file.getPath();
		
		// Shifts numbered copies upward, starting from the highest and deleting whatever already
		// holds the next number. Example with 3: name.2 becomes name.3, name.1 becomes name.2,
		// then the file itself becomes name.1. With a count of 1 only the final rename runs.
		// Rename results are not checked.
		for (int i = _iRotatedFiles - 1; i >= 1; i--)
		{
			File f1 = new File(sPath + "." + Integer.toString(i));
			File f2 = new File(sPath + "." + Integer.toString(i+1));
			
			if (f1.exists())
			{				
				if (f2.exists())
					f2.delete();
				
				f1.renameTo(f2);
			}
		}
		
		File f1 = new File(sPath + ".1");
		
		_file.renameTo(f1);
	}
	
	public static boolean exists3(File _file)
	{
		if (_file == null) 
			return false;
		
		if (DEBUG) 
			System.out.println("[exists] \"" + _file.getPath() + "\"");
		
		// The Windows helper is skipped for absolute paths that end in a backslash, such as drive
		// roots. Those paths, and hosts without a helper, use File.exists.
		if (Platform.IS_WIN_NT_2K_XP &&
			!_file.getAbsolutePath().endsWith("\\") &&
			winUtil != null) 
		{
			return winUtil.exists(_file.getAbsolutePath());
		}
		
		if (nixUtil != null)
		{
			return nixUtil.isFileExist(_file.getAbsolutePath());
		} 
		
		if (macUtil != null)
		{
			return macUtil.doesExistAtPath(_file.getAbsolutePath());
		}
		
		final boolean IS_FILE_EXIST = _file.exists(); 
		
		if (DEBUG) 
		{
			System.out.println("[exists] \"" + _file.getPath() + "\" " + (IS_FILE_EXIST ? "exists" : "does not exist"));
			
			System.out.println("[exists] \"" + _file.getAbsolutePath() + "\" " + (_file.getAbsoluteFile().exists() ? "exists" : "does not exist"));
		}
			
		return IS_FILE_EXIST;		
	}
	
	public static boolean renameFile(File _from, File _to)
	{
		// Same rule as exists3: the Windows helper is used only for absolute paths not ending in a
		// backslash.
		if (Platform.IS_WIN_NT_2K_XP &&
			!_from.getAbsolutePath().endsWith("\\") &&
			winUtil != null) 
		{
			return winUtil.renameTo(_from.getAbsolutePath(), _to.getAbsolutePath());
		}
		
		return _from.renameTo(_to);		
	}
	
	public static boolean isDirectory2(File _file)
	{
		// Outside NT-family Windows, plain File.isDirectory is used. Drive roots ending in ":\"
		// also go straight to it.
		if (! Platform.IS_WIN_NT_2K_XP) 
		{
			return _file.isDirectory();
		}
		
		String sPath = _file.getAbsolutePath();
		
		if (! sPath.endsWith(":\\")) 
		{
			// "\\server" and "\\server\share" are treated as directories
			if (sPath.startsWith("\\\\") && 
			    StringUtil.split(sPath, File.separator).length <= 4) 
			{
				return true;
			}
			
			if (winUtil != null) 
			{
				return winUtil.isDir(sPath);	
			}
		}
		
		return _file.isDirectory();		
	}
	
	public static boolean isNotDirectory(File _file) 
	{
		return !isDirectory2(_file);
	}
	
	public static boolean delete(File _file) 
	{
		// Native deletion is tried only after File.delete fails and only while exists3 still
		// reports the path. On Windows it is limited to non-directories. The last native attempt
		// made decides the result.
		boolean bDeleted = _file.delete();
		
		if (!bDeleted) 
		{
			if (Platform.IS_WIN_NT_2K_XP &&
				winUtil != null &&
				!_file.getAbsolutePath().endsWith("\\") &&
				exists3(_file) && isNotDirectory(_file))
			{
				bDeleted = winUtil.delete(_file.getAbsolutePath());
			}
	
			if (macUtil != null &&
				exists3(_file))
			{
				bDeleted = MacUtil.delete(_file.getAbsolutePath());
			}
			
			if (nixUtil != null &&
				exists3(_file))
			{			
				bDeleted = nixUtil.delete(_file.getAbsolutePath());							
			}
		}
		
		return bDeleted;		
	}
	
	public static long getLastModified(File _file) 
	{
		// Other hosts, and Windows absolute paths ending in a backslash, ask getFileInfo, which
		// may use a native stat. They fall back to File.lastModified when it returns null.
		if (Platform.IS_WIN_NT_2K_XP && 
			!_file.getAbsolutePath().endsWith("\\")) 
		{
			if (winUtil != null) 
			{
				return winUtil.lastModified(_file.getAbsolutePath());
			} 
			else 
			{
				return _file.lastModified();
			}
		} 
		else
		{
			NativeFile nativeFile = getFileInfo(_file.getAbsolutePath(), false);
			if (nativeFile != null) 
			{
				return nativeFile.getLastModified();
			} 
			else 
			{
				return _file.lastModified();
			}
		}
	}
	
	@SneakyThrows
	public static boolean createFile(File _file)
	{
		boolean created = false;
		try
		{			
			// Returns false both for null and for a file that already exists, so false does not
			// always mean an error. On Mac the native helper creates the file from its parent path
			// and name. The finally block logs the outcome before the value is returned.
			if (_file == null) 
				return false;
			
			if (exists3(_file)) 
				return false;
		   
			if (macUtil != null)
			{
				created = macUtil.createFile(_file.getParent(), _file.getName()); 
			}
			else
			{
				created = _file.createNewFile();
			}
		}
		finally
		{
			if (DEBUG)
			{
				if (created)
					System.out.println("[createFile] \"" + _file + "\" was created successfully.");
				else
					System.out.println("[createFile] Failed to create \"" + _file + "\".");
			}
		}
		
		return created;
	}
	
	public static boolean mkdir(File _newDir, boolean _isHiddenFile) 
	{		
		// Assumes write permission for the new directory.
		return mkdir(_newDir, _isHiddenFile, true);
	}
	
	public static boolean mkdir(File _newDir, boolean _isHiddenFile, boolean _hasWritePermission) 
	{
		boolean success = false;
		try 
		{
			if (_newDir == null) 
			{
				return false;
			}
	
			String absPath = _newDir.getAbsolutePath();
			
			// With the Windows helper, a UNC path with no share part is rejected, a path ending in
			// '.' is never created, and existence is left to the helper. Example: "C:\new\" is
			// passed as "C:\new".
			if (winUtil != null) 
			{
				if (absPath.startsWith("\\\\") && getUncRoot(absPath) == null) 
				{
					return false;
				}
				
				if (!absPath.endsWith(".")) 
				{
					if (absPath.endsWith("\\")) 
					{
						// strip the trailing backslash
						absPath = absPath.substring(0, absPath.length() - 1);
					}
					
					success = winUtil.mkdir(absPath);
				}
			} 
			else 
			{
				// Other platforms return false for an existing path. They then use the
				// Linux-related helper with the hidden flag, the Mac helper with the write flag,
				// or File.mkdir.
				if (exists3(_newDir)) 
				{
					return false;
				}
				
				if (nixUtil != null) 
				{				
					success = nixUtil.mkdir(absPath, _isHiddenFile);
				} 
				else if (macUtil != null)
				{
					success = macUtil.mkdir(_newDir.getParent(), _newDir.getName(), _hasWritePermission);
				}
				else 
				{
					success = _newDir.mkdir();
				}
			}
		}
		finally 
		{
			if (DEBUG)
			{
				if (success)
					System.out.println("[mkdir] \"" + _newDir + "\" was created successfully.");
				else
					System.out.println("[mkdir] Failed to create \"" + _newDir + "\".");
			}
		}
		return success;
	}
	
	public static boolean mkdirs(File _newDir)
	{
		return mkdirs(_newDir, false);
	}
	
	public static boolean mkdirs(File _newDir, boolean _isHiddenFile) 
	{
		return mkdirs(_newDir, _isHiddenFile, true);
	}
	
	public static boolean mkdirs(File _newDir, boolean _isHiddenFile, boolean _hasWritePermission) 
	{
		// Returns false for a path that already exists, so callers that only need the directory to
		// be present must recheck, as copy does.
		if (_newDir == null || exists3(_newDir)) 
		{
			return false;
		}
	
		String path = _newDir.getAbsolutePath();
		
		if (DEBUG) 
			System.out.println("[mkdirs] \"" + path + "\"");
	
		// Climbs with getParentPath and creates missing ancestors first; their results are ignored
		// and only the final mkdir decides. Example: for /a/b/c with only /a present, the
		// recursive call makes /a/b, then /a/b/c is made. A path with no parent, such as "/" or a
		// drive root, returns false.
		String parent = getParentPath(path);
		
		if (parent == null) 
		{
			if (DEBUG) 
				System.out.println("[mkdirs] Parent path of \"" + path + "\" is null.");
			return false;
		}
		
		File parentFile = new File(parent);
		if (exists3(parentFile)) 
		{
			if (DEBUG)
				System.out.println("[mkdirs] Parent path \"" + parent + "\" exists.");
		} 
		else 
		{
			mkdirs(parentFile, _isHiddenFile, _hasWritePermission);
		}
		
		return mkdir(_newDir, _isHiddenFile, _hasWritePermission);
	}	

	// Whether the path is a bare UNC server name, e.g. "\\server"
	public static boolean isUncPath(String _path) 
	{
		if (_path == null) 
		{
			return false;
		}
		
		if (_path.equals("\\\\")) 
		{
			return false; 
		}
		
		if (!_path.startsWith("\\\\")) 
		{
			return false; 
		}
		
		if (_path.startsWith("\\\\?\\"))
		{
			return false; 
		}
	
		// Trailing backslashes are trimmed before looking for another backslash after the server
		// name. So "\\server\" is true and "\\server\share" is false; "\\?\" paths are rejected
		// earlier.
		if (StringUtil.rTrim(_path, "\\").indexOf("\\", 2) != -1) 
		{
			return false;
		}
		
		return true;
	}

	public static String getUncRoot(String _path) 
	{
		if (_path == null) 
		{
			return null;
		}
		
		if (!_path.startsWith("\\\\")) 
		{
			return null;
		}
		
		if (_path.startsWith("\\\\?\\"))
		{
			return null; 
		}
	
		// Keeps everything up to the end of the share name. Example: "\\server\share\dir" has i=8
		// and j=14, giving "\\server\share". "\\server\share" is returned whole, and "\\server"
		// with no share gives null.
		int i = _path.indexOf("\\", 2);
		
		if (i == -1) 
		{
			return null;
		}
	
		int j = _path.indexOf("\\", i+1);
		
		if (j == -1) 
		{
			return _path;
		}
		else 
		{
			return _path.substring(0, j);
		}
	}
	
	public static boolean isRootOrVolume(String _path) 
	{
		// "\\Machine\Share" is root on UNC
		// "/" and "/Volumes/MyVolume" are roots (volumes) on Mac

		boolean rc = false;
		
		if (_path == null) 
		{
			return rc;
		}
		
		if (Platform.IS_MAC)
		{
			final String VOLUME_ROOT_PREFIX = "/Volumes/";
			if ("/".equals(_path) || VOLUME_ROOT_PREFIX.equals(_path))
			{
				rc = true;
			}
			else
			{
				// Trailing slashes are trimmed, then exactly one name must follow "/Volumes/" and
				// the path must be an existing directory. Example: "/Volumes/Disk/" qualifies if
				// it exists; "/Volumes/Disk/x" does not.
				String s = StringUtil.rTrim(_path, "/");
				if (s.startsWith(VOLUME_ROOT_PREFIX) && 
					s.length() > VOLUME_ROOT_PREFIX.length() &&
					s.indexOf("/", VOLUME_ROOT_PREFIX.length() + 1) == -1)
				{
					if (new File(_path).isDirectory())
					{
						rc = true;
					}
				}
			}
		}
		
		// On Windows only a path equal to its own UNC root counts, such as "\\server\share"; drive
		// letters are not matched here.
		if (Platform.IS_WINDOWS)
		{
			String uncRoot = PlatformFileUtil.getUncRoot(_path);
			
			if (_path.equals(uncRoot)) 
			{
				rc = true;
			}
		}
		else if (Platform.IS_NETWARE)
		{
		}
		else if (Platform.IS_LINUX_RELATED)
		{
		}
		return rc;
	}
	
	public static NativeFile getFileInfo(String _path, boolean _isFollowNtfsLink) 
	{
		NativeFile r = null;
		
		File f = new File(_path);
		
		try 
		{
 			// Native helpers are preferred in the same order as elsewhere. With none loaded, a
 			// NormalFile is built from java.io. When isLink reports a link it gets type byte 33
 			// and the canonical path as target; otherwise it gets 0 for directories and 2 for
 			// others.
 			if (winUtil != null) 
 			{
				r = winUtil.getWinFile(_path, _isFollowNtfsLink); 
			} 
 			else if (nixUtil != null) 
 			{
				r = nixUtil.getFileStat(_path);				
			}
			else if (macUtil != null)
			{
				r = macUtil.getMacFile(_path);
			}
			else 
			{
				if (PlatformFileUtil.isLink(f)) 
				{				
					r = new NormalFile(f.getAbsolutePath(), f.isDirectory(), f.length(), f.lastModified(), (byte) 33, f.getCanonicalPath());
				} 
				else 
				{							
					r = new NormalFile(f.getAbsolutePath(), f.isDirectory(), f.length(), f.lastModified(), f.isDirectory() ? (byte) 0 : (byte) 2, "");
				}			
			}
		}
		catch (Exception e) 
		{ 
			// Any failure still yields a NormalFile. The bare "\\", UNC server names and UNC or
			// volume roots are marked as directories even when File.isDirectory says otherwise,
			// though the type byte still follows File.isDirectory.
			if (DEBUG) 
			{
				e.printStackTrace();
			}
			
			boolean isDir = (f.isDirectory() || 
							_path.equals("\\\\")  || 
							PlatformFileUtil.isUncPath(_path) || 
							PlatformFileUtil.isRootOrVolume(_path));						
			
			r = new NormalFile(f.getAbsolutePath(), isDir, f.length(), f.lastModified(), f.isDirectory() ? (byte) 0 : (byte) 2, "");
		}
		
		return r;
	}
	
	@SneakyThrows
	public static void createLink(byte fileType, String path, String linkName)
	{
		// Accepted fileType values differ by helper. The Windows helper takes 17 for a file
		// symbolic link, 18 for a directory symbolic link and 16 for a junction. The Linux-related
		// helper takes only 33 with non-null arguments. The Mac helper takes 50 for a symbolic
		// link and 49 for a named pipe at path, ignoring linkName. Other values, or no helper at
		// all, throw; @SneakyThrows lets the checked Exception escape undeclared.
		if (winUtil != null) 
		{
			if (17 == fileType)
			{
				winUtil.createFileSymbolicLink(path, linkName);
			}
			else if (18 == fileType) 
			{
				winUtil.createDirectorySymbolicLink(path, linkName);
			}
			else if (16 == fileType) 
			{
				// the built native call returns nothing: the junction exists when it was made
				winUtil.createJunctionPoint(path, linkName);
				if (!new File(path).exists()) 
				{
					throw new Exception("[FileUtil] [setLink] Failed to create link '" + path + "' -> '" + linkName + "'");					
				}
			}
			else 
			{
				throw new Exception("Wrong link type");										
			}
		}
		else if (nixUtil != null) 
		{
			if (fileType != 33 ||
				path == null ||
				linkName == null)	throw new Exception("[FileUtil] [setLink] Wrong File Type.");

			if (!nixUtil.createSymbolicLink(path, linkName))
				throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
		}
		else if (macUtil != null)
		{
			if (fileType == 50)
			{
				boolean isSymlinkSuccessfullyCreated = MacUtil.createSymbolicLink(path, linkName);
				
				if (DEBUG)
				{
					System.out.println("FileUtil: setlink(): isSymlinkSuccessfullyCreated:" + isSymlinkSuccessfullyCreated);
				}
				
				if (!isSymlinkSuccessfullyCreated)
					throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
			}
			else if(fileType == 49) 
			{
				boolean isNamepipeSuccessfullyCreated = MacUtil.createNamepipe(path);
				
				if (DEBUG)
				{
					System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isNamepipeSuccessfullyCreated);					
				}
				
				if(!isNamepipeSuccessfullyCreated)
					throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
			}
			else
			{
				throw new Exception("[FileUtil] [setLink] Wrong File Type.");
			}			
		}
		else 
		{
			throw new Exception("[FileUtil] [setLink] Failed to create link " + path + " -> " + linkName);
		}
	}
}
