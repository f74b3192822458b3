package com.ixdaria.afc.util;

import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.FileUtil;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.MacFileList$MacFile;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.ani.util.NormalFile;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.Platform;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class contains the utility functions used by the local file system.
 *
 */
public class LocalFileUtil extends FileUtil
{
	private static NixUtil nixUtil = null;
	private static WindowsUtil winUtil = null;
	private static MacUtil macUtil = null;
	// characters not allowed in Windows file names
	private static char[] invalidFileNameChars = {'<', '>', ':', '"', '/', '\\', '|', '?', '*'};

	/**
	 * At most one native helper is loaded, tried in the order Windows, Linux/OpenBSD, Mac. A load
	 * failure, including UnsatisfiedLinkError, leaves the field null, and every method below then
	 * falls back to java.io.File.
	 */
	static
	{
		if (WindowsUtil.SUPPORTED && !SKIP_WINUTIL)
		{
			try
			{
				winUtil = new WindowsUtil();
			}
			catch (Throwable t)
			{
				if (DEBUG)
				{
					System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
					t.printStackTrace();
				}
			}
		}
		else if (Platform.IS_LINUX_RELATED ||
				   Platform.IS_OPENBSD)
		{
			try
			{
				nixUtil = NixUtil.getInstance();
			}
			catch(Throwable t)
			{
				if (DEBUG)
				{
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
				if (DEBUG)
				{
					System.out.println("[info][FileUtil.init] Unable to load MacUtil");
					t.printStackTrace();
				}
			}
		}
	}

	/**
	* Get the aggregate size of a directory or file, deleting it while counting.
	* @param dirPath Directory or file path to retrieve the size for
	* @return The aggregate size in byte of the deleted files.
	*/
	public static long getRecursiveSize(String dirPath)
	{
		return getRecursiveSizeExcluding(dirPath, (ArrayList) null);
	}

	/**
	* Get the aggregate size of a directory or file, deleting it while counting.
	* @param dirPath Directory or file path to retrieve the size for
	* @param aListExcluded A list of files and folders of
	*                               which the size shall not be counted in
	* @return The aggregate size in byte of the deleted files.
	*/
	public static long getRecursiveSizeExcluding(String dirPath, ArrayList<String> aListExcluded)
	{
		return getRecursiveSizeExcluding(new File(dirPath), aListExcluded);
	}

	/**
	* Get the aggregate size of a directory or file, deleting it while counting.
	* @param fDir Directory or file path to retrieve the size for
	* @return The aggregate size in byte of the deleted files.
	*/
	public static long getRecursiveSize(File fDir)
	{
		return getRecursiveSizeExcluding(fDir, (ArrayList) null);
	}


	/**
	 * Get the aggregate size of a directory or file, deleting it while counting.
	 * A file counts only if it could be deleted.
	 * @param fDir Directory or file path to retrieve the size for
	 * @param aListExcluded A list of files and folders of
	 *                               which the size shall not be counted in
	 * @return The aggregate size in byte of the deleted files.
	 */
	public static long getRecursiveSizeExcluding(File fDir, ArrayList<String> aListExcluded)
	{
		if( fDir == null || !fDir.exists())
			return 0;

		if (!fDir.isDirectory())
		{
			long filesize = fDir.length();
			return deleteFile(fDir) ? filesize : 0;
		}

		String dirName = fDir.getName();

		if (dirName != null && aListExcluded != null)
		{
			for (Iterator it = aListExcluded.iterator(); it.hasNext();)
			{
				if (dirName.equals((String) it.next()))
					return 0;
			}
		}

		long totalSize = 0;
		String files[] = fDir.list();

		for (int i = 0; files != null && i < files.length; i++)
		{
			totalSize += getRecursiveSizeExcluding(new File(fDir,  files[i]), aListExcluded);
		}

		// Delete myself after counting
		deleteFile(fDir);

		return totalSize;
	}


	/**
	 * Copy a file or directory tree without permissions.
	 *
	 * @param srcFile Source file
	 * @param tarFile Target File
	 */
	public static void copyFile(String srcFile, String tarFile)
	{
		copyFile(new File(srcFile), new File(tarFile), false, false);
	}

	public static void copyFile(File src, File tar)
	{
		copyFile(src, tar, false, false);
	}


	/**
	 * Copy a file or directory tree from srcFile to tarFile.
	 *
	 * @param srcFile Source file
	 * @param tarFile Target File
	 * @param withPermission Flag for preserving permission
	 * @param withOwner On Windows, read the source through the native backup stream
	 */
	@SneakyThrows
	public static void copyFile(File srcFile,
											File tarFile,
											boolean withPermission,
										    boolean withOwner)
	{
		final int BUFFERSIZE = 32*1024;
		InputStream  in  = null;
		OutputStream out = null;
		boolean	   badCopy = false;

		if (srcFile == null || tarFile == null)
			return;

		// Target directories come into being only as parent directories of copied files, through
		// ensureDirectories below. An empty source directory therefore produces no target
		// directory.
		if (isDirectory2(srcFile))
		{
			if (isNotDirectory(tarFile))
				deleteFile(tarFile);
			String files[] = srcFile.list();
			for (int i = 0; files != null && i < files.length; i++)
			{
				final File srcFile2 = new File(srcFile, files[i]);
				final File tarFile2 = new File(tarFile, files[i]);
				copyFile(srcFile2, tarFile2, withPermission, withOwner);
			}
			if (withPermission)
			{
				copyPermission(srcFile.getAbsolutePath(), tarFile.getAbsolutePath());
			}
		}
		else
		{
			if (isDirectory2(tarFile))
			{
				// getRecursiveSize is used here only to delete the whole target directory tree so
				// that a file can take its place.
				getRecursiveSize(tarFile);    // Delete dir
			}

			File fParent = tarFile.getParentFile();
			// ensureDirectories returns false when the directory already exists, so existence is
			// checked again. A parent created in the meantime is therefore not taken as a failure.
			if( fParent!=null && !exists2(fParent) && !ensureDirectories(fParent) && !exists2(fParent))
			{
				throw new IOException("Fail to create directory " + fParent.getAbsolutePath());
			}

			// On Mac the copy is handed over entirely to the native helper. The timestamp and
			// withPermission handling below are not applied by this method.
			if (macUtil != null)
			{
				macUtil.copyFile(srcFile.getAbsolutePath(), tarFile.getAbsolutePath());
				return;
			}

			{
				boolean useNativeRead = withOwner && Platform.IS_WINDOWS;
				if ((! useNativeRead) && (Platform.JAVA_VERSION.compareTo("1.4") < 0))
				{
					FileInputStream nioIn = new FileInputStream(srcFile);
					try
					{
						FileOutputStream nioOut = new FileOutputStream(tarFile);
						try
						{
							Method srcGetChannelMethod = nioIn.getClass().getMethod("getChannel", (Class[])null);
							Method tarGetChannelMethod = nioOut.getClass().getMethod("getChannel", (Class[])null);

							if ((tarGetChannelMethod != null) && (srcGetChannelMethod != null))
							{
								Object srcChannel = srcGetChannelMethod.invoke(nioIn, (Object[])null);
								Object tarChannel = tarGetChannelMethod.invoke(nioOut, (Object[])null);

								Method srcSizeMethod = srcChannel.getClass().getMethod("size", (Class[])null);
								Long srcFileBytes = (Long)srcSizeMethod.invoke(srcChannel, (Object[])null);

								// Looks up transferTo(long, long, WritableByteChannel) by
								// reflection; Long.TYPE is the primitive long class.
								Class[] transferToParamTypes = { (new Long(0L)).TYPE, (new Long(0L)).TYPE, Class.forName("java.nio.channels.WritableByteChannel") };
								Method transferToMethod = srcChannel.getClass().getMethod("transferTo", transferToParamTypes);
								Object result = transferToMethod.invoke(srcChannel, new Long(0L), srcFileBytes, tarChannel);
							}
						}
						finally
						{
							nioOut.close();
						}
						setLastModified(tarFile, srcFile.lastModified());
						if( withPermission)
				        	copyPermission(srcFile.getAbsolutePath(),tarFile.getAbsolutePath());
					}
					catch (Exception e)
					{
						badCopy = true;
						if (DEBUG)
						{
							e.printStackTrace(System.err);
							System.err.println("[FileUtil.copy] Failed copying '" + srcFile.getPath() + "' to '" + tarFile.getPath() + "' using java.nio.channels. Will try again using InputStream/OutputStream instead.");
						}
					}
					finally
					{
						nioIn.close();
					}
					// A nio copy that finished without an exception ends here. On failure badCopy
					// is set and the stream copy below runs as a retry.
					if (! badCopy)
						return;
				}
				try
				{
					// withOwner on Windows reads the source through the native backup stream
					// instead of a plain FileInputStream.
					if (useNativeRead)
					{
						in  = BackupInputStream.open(srcFile.getAbsolutePath(),true);
					}
					else
					{
						in  = new FileInputStream(srcFile);
					}
					in  = new BufferedInputStream(in, BUFFERSIZE);
					out = RestoreOutputStream.open(tarFile.getAbsolutePath(), 167772160, false, BUFFERSIZE);

					byte buffer[] = new byte[BUFFERSIZE];
					int readlen;
					while ((readlen = in.read(buffer)) != -1)
				    	out.write(buffer, 0, readlen);
					}
				finally
				{
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				}

				setLastModified(tarFile, srcFile.lastModified());

				if (withPermission)
					copyPermission(srcFile.getAbsolutePath(), tarFile.getAbsolutePath());

				if (DEBUG && badCopy)
				{
					System.err.println("[FileUtil.copy] Successful copied '" + srcFile.getPath() + "' to '" + tarFile.getPath() + "' using InputStream/OutputStream in retry.");
				}
			}
		}
	}

	/**
	 * Permissions are written only when they differ from the source. Windows compares the security
	 * descriptor and attributes, and skips a target equal to one of the protected paths. Linux
	 * compares uid, gid and mode. Other platforms, including OpenBSD where nixUtil does load, are
	 * left untouched.
	 */
	@SneakyThrows
	public static void copyPermission(String src,String target)
	{
		final String LOG_PREFIX = "[FileUtil.copyFilePermission] ";
		if(Platform.IS_WINDOWS)
		{
			String providers[] = ExcludedPaths.getPaths();
			for( int i=0; i<providers.length; i++)
			{
				if(target.equals(providers[i]))
				{
					return ;
				}
			}

			if(winUtil==null)
				return ;
			UtilEventSource srcWinPathInfo = new UtilEventSource();
			final String srcSd =  winUtil.getWinSecurityDescriptor(src,srcWinPathInfo);
			final int srcAttr =  winUtil.getFileAttr(src);
			final String tarSd =  winUtil.getWinSecurityDescriptor(target, srcWinPathInfo);
			final int tarAttr =  winUtil.getFileAttr(target);
			if(srcSd.equals(tarSd)&&srcAttr==tarAttr)
			{
				if(DEBUG)
					System.out.println(LOG_PREFIX+"Same permission");
				return ;
			}
			winUtil.setFileAttrWithSecurityDescriptor(target, srcSd, srcAttr);
			if(DEBUG)
				System.out.println(LOG_PREFIX + "Copied permission from \""+src+"\" to "+"\""+target+"\"");
		}
		else if(Platform.IS_LINUX_RELATED)
		{
			if(nixUtil==null)
				return ;
			NixFileList$NixFile srcNixFile = nixUtil.getFileStat(src);
			NixFileList$NixFile tarNixFile = nixUtil.getFileStat(target);
			if(srcNixFile.getUID()==tarNixFile.getUID()
			     &&srcNixFile.getGUID()==tarNixFile.getGUID()
			     &&srcNixFile.getMode()==tarNixFile.getMode())
			{
				if(DEBUG)
					System.out.println(LOG_PREFIX+"Same permission");
				return ;
			}
			nixUtil.setFileModePermission(target,srcNixFile.getUID(),srcNixFile.getGUID(),srcNixFile.getMode());
			if(DEBUG)
				System.out.println(LOG_PREFIX + "Copied permission from \""+src+"\" to "+"\""+target+"\"");
		}

	}

	/**
	 * Create an empty directory if not existed.
	 */
	@SneakyThrows
	public static void createDirectoryOrThrow(File fDir)
	{
		if (fDir == null)
			return;

		if (!exists2(fDir))
		{
			mkdirs(fDir, true);

			if (!exists2(fDir))
				throw new IOException("Cannot create directory: " + fDir.getPath());
		}
	}

	/**
	 * This method is used to set the last modified time of the
	 * file, through the native library when available, otherwise
	 * through File.setLastModified looked up by reflection.
	 *
	 * @param f The file on which the lastModified is to be set
	 * @param time The time to set.
	 */
	public static void setLastModified(File f, long time)
	{
		try
		{
			if (winUtil != null)
				winUtil.setLastModified(f.getAbsolutePath(), time);
			else
			{
				Method setLMTime =
						 f.getClass().getMethod("setLastModified", (new Long(0L)).TYPE);
				setLMTime.invoke(f, new Long(time));
			}
		}
		catch (Exception e)
		{
			// ignore
		}
	}

	/**
	 * This method will determine if the specified file is a symbolic link.
	 * Without a native library, a path whose absolute and canonical forms differ is taken as a link.
	 *
	 * @param f The file to be check against.
	 * @return True if the file is a symbolic link.
	 */
	public static boolean isLink(File f)
	{
		try
		{
			if (winUtil != null)
				return winUtil.isLink(f.getAbsolutePath());

			if (nixUtil != null)
			{
				try
				{
					return nixUtil.isLink(f.getAbsolutePath());
				}
				catch (java.lang.UnsatisfiedLinkError ulerr)
				{
					// ignore
				}
			}

			String absolutePath = f.getAbsolutePath();
			String canonicalPath = f.getCanonicalPath();

			// NetWare compares without case and ignores a single trailing backslash on either
			// side, so "SYS:\DATA" and "SYS:\DATA\" do not count as a link.
			if (Platform.IS_NETWARE)
			{
				boolean uppercasedNotEqual = ! absolutePath.equalsIgnoreCase(canonicalPath);
				boolean expectedCanonicalNotEqual = ((! canonicalPath.equalsIgnoreCase(absolutePath + "\\")) &&
													 (! absolutePath.equalsIgnoreCase(canonicalPath + "\\")));
				return (uppercasedNotEqual && expectedCanonicalNotEqual);
			}
			else
			{
				return (! absolutePath.equals(canonicalPath));
			}

		}
		catch (IOException ioe)
		{
		}

		// Error accessing file, then set return value to false
		return false;

	}

	// ----------------------------------------------
	public static String getBaseName(String path)
	{
		if( path == null || path.length() ==0 )
			return null;

		if (path.charAt(0) == '/')
			return path.substring( path.lastIndexOf('/') + 1);
		else
			return path.substring( path.lastIndexOf('\\') + 1);
	}

	/**
	 * Neither argument may be null. The separator comes from path1, and an empty path1 returns
	 * path2 alone. Example: ("C:\a", "b") gives "C:\a\b"; ("/a/", "b") gives "/a/b".
	 */
	public static String joinPath(String path1, String path2)
	{
		StringBuffer combine = new StringBuffer(path1.length() + 1 + path2.length());
		combine.append(path1);
		char pattn = getPathSeparator(path1);
		if (!"".equals(path1) && path1.charAt(path1.length() - 1) != pattn)
			combine.append(pattn);
		combine.append(path2);
		return combine.toString();
	}

	/**
	 * Get the parent path of a given path name.
	 * Ex: "C:\\path1\\path2"         -> "C:\\path1"
	 *     "C:\\path1"                -> "C:\\"
	 *     "\\\\server\\share"        -> "\\\\server"
	 *     "C:\\"                     -> null
	 *
	 * @param path The path to be find the parent string.
	 * @return The parent path of the input param 'path'
	 *         it would be null when
	 *         (1) the input param is null or empty
	 *       or(2) the 'path' is a drive root such as 'C:\\' or 'C:'
	 *       or(3) the 'path' has no separator
	 */
	public static String getParentPath( String path)
	{
		final char   WIN_SEPARATOR   = '\\';
		final char   LINUX_SEPARATOR = '/';
		final String DRIVE_ROOT_PATH = "" + ':' + WIN_SEPARATOR;
		final String UNC_ROOT_PATH   =  "" + WIN_SEPARATOR + WIN_SEPARATOR;

		String parentPath = null;

		// input param null
		if( null == path || 0 == path.length() )
			return null;

		if( path.length()>2 && ':'==path.charAt(1)&&WIN_SEPARATOR==path.charAt(2))
		{
			// pass: path = "C:\\path1\\path2"
			// Exit for C:\\
			if(path.length()==3)
				return null;
			int idx = path.lastIndexOf(WIN_SEPARATOR);
			if(idx ==-1)
				return null;
			parentPath =path.substring(0, idx);
			if( parentPath.length()==2) // C:
				parentPath+="\\";
			// parent path are other than C:\\
		}
		else if(path.length()==2&&':'==path.charAt(1))
		{
			// Exit for C:
			return null;
		}
		else if(WIN_SEPARATOR==path.charAt(0)&&WIN_SEPARATOR==path.charAt(1))
		{
			if(path.length()==2)
				return null;
			int idx = path.lastIndexOf(WIN_SEPARATOR);
			if(idx ==1)
				return UNC_ROOT_PATH;
			parentPath =path.substring(0, idx);
		}
		else if (LINUX_SEPARATOR == path.charAt(0))
		{
			if (path.length() == 1)
			{
				return null;
			}

			int idx = path.lastIndexOf(LINUX_SEPARATOR);
			if (idx == 0)
				return "/";

			parentPath = path.substring(0, idx);
		}
		else // other OS or windows with '/'
		{
			 // For other OS and windows with '/'
			 int idx1 = path.lastIndexOf(WIN_SEPARATOR );
			 if(idx1 != -1 )
			 {
				 parentPath = path.substring(0, idx1);
			 }
			 else
			 {
				 int idx2 = path.lastIndexOf( LINUX_SEPARATOR );
				 if( idx2 != -1 )
				 {
			 		parentPath = path.substring(0, idx2);
				 }
			 }
		}

		return parentPath;
	}


	/*
	 * for Linux OS, the separator is '/'; OK.
	 * for windows,the seprator is '\\'.
	 *    There is '/'maybe.
	**/
	public static String getFileName( String path)
	{
		// File.getName may return incorrect value for 'C:\path'; correct is "path", not "C"

		if( path == null || path.length() ==0 )
			return null;

		if( path.length()>2 && ':'==path.charAt(1)&&'\\'==path.charAt(2) || path.startsWith("\\\\")) // Windows
		{
			return path.substring( path.lastIndexOf('\\') + 1);
		}
		else if( path.charAt(0) == '/') // unix
		{
			return path.substring( path.lastIndexOf('/') + 1);
		}
		else // other OS or windows with '/'
		{
			 int idx1 = path.lastIndexOf('\\');
			 if( idx1 != -1 )
			 {
				 return path.substring( idx1+1);
			 }
			 else
			 {
				 int idx2 = path.lastIndexOf('/');
				 if( idx2 != -1 )
				 {
				    return path.substring( idx2+1);
				 }
				 else
				 {
                    return path;
				 }
			 }
		}
	}



	/**
	 * The the path separator.
	 * Probably there is some problem when win2k with path'D:/path'.
	**/
	public static char getPathSeparator(String path)
	{
		if( path == null || "".equals(path))
			return '\\';

		char separator = 0;
		if(   ( path.length()>2 && ':'==path.charAt(1) &&'\\'==path.charAt(2) )
			 || path.startsWith("\\\\")) // Windows
		{
			separator = '\\';
		}
		else if(path.charAt(0) =='/') // Linux
		{
			separator = '/';
		}
		else if(path.indexOf(":\\")!=-1 ||path.endsWith(":") ) // Netware
		{
			// transform for real path file name, such as SYS:\\,VOL1:\\
			separator = '\\';
		}
		else // maybe there is some problem when win2k with path'D:/path'.
		{
			int idx1 = path.indexOf('\\');
			 if( idx1 != -1 )
				separator = '\\';
			else
			{
				int idx2 = path.indexOf('/');
				if( idx2 != -1 )
					separator = '/';
				else
					separator = '\\';
			}


		}

		return separator;
	}

    public static String getPathSeparatorString(String path)
    {
		StringBuffer buffer = new StringBuffer(2);
		buffer.append(getPathSeparator(path));
		return buffer.toString();
	}

	public static String normalizePath(String path)
	{
		if (path == null)
			return null;

		String newPath = path;
		char   pattn   = getPathSeparator(path);
		String pSep = new StringBuffer(1).append(pattn).toString();
		String parent  = new StringBuffer(5).append(pattn).append("..").append(pattn).toString();//"\\..\\"
		String current = new StringBuffer(5).append(pattn).append(".").append(pattn).toString();//"\\.\\"

		// A trailing "." or ".." gets a separator appended so the loops below see it as a full
		// segment. For example "/a/b/.." becomes "/a/b/../" and then "/a/".
		if (newPath.endsWith("/.") || newPath.endsWith("/..")) // for put data for root case
			newPath = newPath + "/";

		if (newPath.endsWith("\\.") || newPath.endsWith("\\..")) // for put data for root case
			newPath = newPath + "\\";



		// For c:\..\..\tmp, e:\..\ejb-activation.jar
		int idx0, idx1, idx;
		// Each pass removes one "name\..\" pair and keeps the separator after it. For
		// "C:\a\b\..\c": idx0 = 6, idx1 = 6, idx = 4, result "C:\a" + "\c" = "C:\a\c". When ".."
		// has no preceding name, as in "C:\..\tmp", the loop stops and the rest stays unresolved.
		while ((idx0 = newPath.indexOf(parent)) != -1)
		{

			idx1 = newPath.lastIndexOf(pSep, idx0);
			idx = newPath.lastIndexOf(pSep, idx1 - 1);
			if (idx1 == -1 || idx == -1)
				break; // should not come here

			newPath = newPath.substring(0, idx) + newPath.substring(idx0 + 3);
		}

		while ((idx1 = newPath.indexOf(current)) != -1)
		{

			newPath = StringUtil.StringReplace(newPath, current, pSep);

		}
		return newPath;
	}


	/**
	* Rotate files. ex: given path = /tmp/err.txt, maxFile=5,
	* the file rotation becomes
	* /tmp/err.txt.4 => /tmp/err.txt.5
	* /tmp/err.txt.3 => /tmp/err.txt.4
	* /tmp/err.txt.2 => /tmp/err.txt.3
	* /tmp/err.txt.1 => /tmp/err.txt.2
	* /tmp/err.txt => /tmp/err.txt.1
	* So it will maintain a history of 5 error files

	* @param fLog Input file to apply the rotation
	* @param count The maximum number of log file to be retained.

	*/
	public static void rotateFiles(File fLog, int count)
	{
		String path = fLog.getPath();
		for (int i = count - 1; i >= 1 ; i--)
		{
			File curlog = new File(path + "." + Integer.toString(i));
			File newlog = new File(path + "." + Integer.toString(i + 1));

			if (curlog.exists())
			{
				if (newlog.exists())
					newlog.delete();
				curlog.renameTo(newlog);
			}
		}

		fLog.renameTo(new File(path + ".1"));
	}

	/**
	 * ============================================================================================
	 *   File/Folder Testing Methods  ---  Start
	 * ============================================================================================
	 */

	/**
	 * Check whether the file exists, through the native library when available.
	 */
	static public boolean exists2(File file)
	{
		if (file == null)
			return false;

		if (DEBUG)  System.out.println("[exists] \"" + file.getPath() + "\"");

		// A path ending in a backslash, such as "C:\", bypasses the native call.
		// ENFORCE_NATIVE_DEBUG forces the native call on any Windows version.
		if ((Platform.IS_WIN_NT_2K_XP
				|| (ENFORCE_NATIVE_DEBUG && Platform.IS_WINDOWS))
			&& !file.getAbsolutePath().endsWith("\\")
			&& winUtil != null
			)
		{
			if (ENFORCE_NATIVE_DEBUG)
			{
				Date now = new Date();
				System.out.println(now + " Enforce calling native library");
			}
			return winUtil.exists(file.getAbsolutePath());
		}
		else if (nixUtil != null)
		{
			return nixUtil.isFileExist(file.getAbsolutePath());
		}
		else if (macUtil != null)
		{
			return macUtil.doesExistAtPath(file.getAbsolutePath());
		}
		else
		{
			boolean exist = file.exists();
			if (DEBUG)
			{
				System.out.println("[exists] \"" + file.getPath() + "\" " + (exist ? "exists" : "does not exist"));
				System.out.println("[exists] \"" + file.getAbsolutePath() + "\" " + (file.getAbsoluteFile().exists() ? "exists" : "does not exist"));
			}
			return exist;
		}
	}


	/**
	 * Returns false on failure and never throws. Paths ending in a backslash use File.renameTo.
	 */
	static public boolean moveFile(File src, File tar)
	{
		if (Platform.IS_WIN_NT_2K_XP
				&& !src.getAbsolutePath().endsWith("\\")
				&& winUtil != null
				)
		{
			return winUtil.renameTo(src.getAbsolutePath(), tar.getAbsolutePath());
		}
		else
		{
			return src.renameTo(tar);
		}
	}

	/**
	 * Checking for dir, in which if it is Win OS, a round-about approach will be used via winUtil if available
	 *
	 * @param file the file which you want to check if it is a folder
	 * @return <code>true</code> if the file is a folder, returns <code>false</code> if it is a file
	 */
	public static boolean isDirectory2(File file)
	{
		if (!Platform.IS_WIN_NT_2K_XP)
		{
			return file.isDirectory();
		}

		if (file.getAbsolutePath().endsWith(":\\"))
		{
			// volume root such as C:\ is checked by java.io.File
			return file.isDirectory();
		}

		// A UNC server or share path is taken as a directory without a file system call.
		if (file.getAbsolutePath().startsWith("\\\\") && StringUtil.split(file.getAbsolutePath(), File.separator).length <= 4)
		{
			// UNC root, server or share
			return true;
		}

		if (winUtil != null)
		{
			return winUtil.isDir(file.getAbsolutePath());
		}

		return file.isDirectory();
	}


	public static boolean isNotDirectory(File file)
	{
		return ! isDirectory2(file);
	}


	/*
	 * delete the file/folder, falling back to the native library when File.delete() fails
	 *
	 * @param file the file to be deleted
	 * @return <code>true</code> if the file is successfully deleted, <code>false</code> if fail to delete
	 */
	static public boolean deleteFile(File file)
	{
		boolean delete = file.delete();
		if (!delete)
		{
			if ( Platform.IS_WIN_NT_2K_XP
					&& winUtil != null
					&& !file.getAbsolutePath().endsWith("\\")
					&& exists2(file)
					&& isNotDirectory(file)
				)
			{
				delete = winUtil.delete(file.getAbsolutePath());
			}

			if ( ( macUtil != null )
				 && exists2( file ) )
			{
				delete = macUtil.delete( file.getAbsolutePath() );
			}

			if( nixUtil != null && exists2(file) )
			{
				delete = nixUtil.delete( file.getAbsolutePath() );
			}
		}
		return delete;
	}

	public static long getLastModified(File file)
	{
		if (Platform.IS_WIN_NT_2K_XP && !file.getAbsolutePath().endsWith("\\"))
		{
			if (winUtil != null)
			{
				return winUtil.lastModified(file.getAbsolutePath());
			}
			else
			{
				return file.lastModified();
			}
		}

		NativeFile mFile = getFileInfo(file.getAbsolutePath(), false);
		if( mFile != null){
			return mFile.getLastModified();
		}
		else
		{
			return file.lastModified();
		}
	}

	/**
	 * Returns false for null or an existing file. The parent's ACL and owner are copied only when
	 * this call created the file.
	 */
	@SneakyThrows
	public static boolean createNewFile(File file)
	{
		final String LOG_PREFIX = "[createFile] ";
		boolean fileCreated = false;
		try
		{
			if (file == null)
				return false;

			if (exists2(file))
				return false;

			if (macUtil != null)
				fileCreated = MacUtil.createFile(file.getParent(), file.getName());
			else
				fileCreated = file.createNewFile();
			if (fileCreated)
			{
				copyAcl(file);
				copyOwner(file);
			}
			return fileCreated;
		}
		finally
		{
			if ( DEBUG )
			{
				if ( fileCreated)
				{
					System.out.println( LOG_PREFIX + "\"" + file + "\" was created successfully.");
				}
				else
				{
					System.out.println( LOG_PREFIX + "Failed to create \"" + file + "\".");
				}
			}
		}
	}

	public static boolean mkdir(File file, boolean copyAcl)
	{
		return mkdirCore(file, copyAcl, true);
	}

	/**
	 * create a dir through the native library when available, else File.mkdir()
	 *
	 * @param file the dir to be created
	 * @param copyAcl copy the ACL of the parent dir to the new dir
	 * @param copyOwner give the new dir the owner of the parent dir
	 * @return <code>true</code> if the dir is successfully created, <code>false</code> if fail to create
	 */
	public static boolean mkdirCore(File file, boolean copyAcl, boolean copyOwner)
	{
		final String LOG_PREFIX = "[mkdir] ";
		boolean dirCreated = false;
		String path = null;
		try
		{
			if (file == null)
				return false;

			path = file.getAbsolutePath();

			// With the Windows helper loaded, this branch always returns, and the existence check
			// below is skipped. A UNC path above share level cannot be created, and a name ending
			// in "." is rejected. A trailing backslash is trimmed before the native call.
			if (winUtil != null)
			{
				if (path.startsWith("\\\\")     &&     getUncShare(path) == null)
				{
					// it is UNC path and it is on one of the path level
					// we cannot create share
					return false;
				}
				else if (path.endsWith("."))
				{
					// We cannot create folder ending with "." on Windows
					return false;
				}
				else
				{
					if (path.endsWith("\\"))
					{
						path = path.substring(0, path.length() - 1);
					}
					dirCreated = winUtil.mkdir(path);
					if (dirCreated)
					{
						if (copyAcl)
						{
							copyAcl(file);
						}
						if (copyOwner)
						{
							copyOwner(file);
						}
					}
					return dirCreated;
				}
			}

			if (exists2(file))
				return false;

			if (nixUtil != null)
			{
				dirCreated = nixUtil.mkdir(path, copyAcl);
			}
			else if (macUtil != null)
			{
				dirCreated = macUtil.createDirectory(path, copyAcl, false);
			}
			else
			{
				dirCreated = file.mkdir();
				if (dirCreated && copyAcl)
				{
					copyAcl(file);
				}
			}

			// On every platform except Windows, the owner is copied after creation. The ACL for
			// Linux and Mac is handled inside the native mkdir call.
			if (dirCreated && copyOwner)
			{
				copyOwner(file);
			}

			return dirCreated;
		}
		finally
		{
			if (DEBUG)
			{
				if (dirCreated)
				{
					System.out.println(LOG_PREFIX + "\"" + file + "\" was created successfully.");
				}
				else
				{
					System.out.println(LOG_PREFIX + "Failed to create \"" + file + "\".");
				}

			}
		}
	}


	/**
	 * ensure the directory exists.
	 * If not exists, create it including the intermediate dirs.
	 * */
	public static boolean ensureDirectories(File file)
	{
		return mkdirs(file, true);
	}


	/**
	 * The equivalent of mkdir -p
	 * if <code>file</code> exists, return false
	 */
	public static boolean mkdirs(File file, boolean copyAcl)
	{
		return mkdirsCore(file, copyAcl, true);
	}

	/**
	 * Recursive mkdir -p. It returns false when the directory already exists or has no parent
	 * path, such as a drive root. A failure to create a parent is not checked here; the final
	 * mkdirCore call decides the result. Example: with only C:\ present, "C:\a\b\c" creates a,
	 * then b, then c.
	 */
	public static boolean mkdirsCore(File file, boolean copyAcl, boolean copyOwner)
	{
		if ( file == null || exists2( file) )
		{
			return false;
		}

		String path = file.getAbsolutePath();
		if ( DEBUG)
		{
			System.out.println( "[mkdirs] \"" + path + "\"");
		}

		String parentPath = getParentPath(path);
		if( parentPath== null)
		{
			if( DEBUG)
			{
				System.out.println( "[mkdirs] Parent path of \"" + path + "\" is null.");
			}
			return false;
		}

		File f_parent = new File(parentPath) ;
		if( exists2(f_parent))
		{
			if( DEBUG)
			{
				System.out.println( "[mkdirs] Parent path \"" + parentPath + "\" exists.");
			}
		}
		else
		{
			mkdirsCore(f_parent, copyAcl, copyOwner);
		}

		return mkdirCore(file, copyAcl, copyOwner);
	}
	/**
	 * ============================================================================================
	 *   File/Folder Testing Methods  ---  End
	 * ============================================================================================
	 */

	public static boolean isUncRoot(String path)
	{
		// Return true when the input is a UNC server path without a share, e.g. \\server
		if( path == null) // --  null
		{
			return false;
		}

        if(path.equals("\\\\")) // --  "\\\\"
		{
			return false;
		}

		if( !path.startsWith("\\\\") )
		{
			 return false;
		}

		if(path.startsWith("\\\\?\\") ) //  "\\\\?\\"
		{
			return false;
		}

        path = StringUtil.rTrim(path, "\\");  // --  trailing separators are trimmed, e.g., \\server\  -->  \\server
		if( path.indexOf("\\",2)!=-1 )
		{
			 return false;
		}
		return true;
	}

	public static String getUncRoot(String path)
	{
		// Return the server part of a UNC path, e.g. \\server for \\server\share\folder
		// or return null
		if( path == null) // --  null
		{
			return null;
		}
        if(path.equals("\\\\")) // --  "\\\\"
		{
			return null;
		}

		if( !path.startsWith("\\\\") )   // -- not UNC path
		{
			 return null;
		}

		if(path.startsWith("\\\\?\\") ) //  "\\\\?\\"
		{
			return null;
		}

		int idx = path.indexOf("\\",2);
		if( idx ==-1) // -- like \\server
		{
			return path;
		}

		return path.substring(0, idx);
	}

	/**
	 * Examples: "\\server\share\a" gives "\\server\share"; "\\server" gives null.
	 */
	public static String getUncShare(String path)
	{
		// Return the server and share part of a UNC path.
		// e.g. if the path = \\server\share\folder1 or \\server\share, then it will return \\server\share

		if( path == null) // --  null
		{
			return null;
		}
		if( !path.startsWith("\\\\") )   // -- not UNC path
		{
			 return null;
		}
		if(path.startsWith("\\\\?\\") ) //  "\\\\?\\"
		{
			return null;
		}

		int idx = path.indexOf("\\",2);
		if( idx ==-1) // -- like \\server, no share
		{
			return null;
		}
		else // -- like \\server\...
		{
			int idx2 = path.indexOf("\\",idx+1);
			if( idx2 ==-1) //  -- like \\server\share
			{
				return path;
			}
			else
			{
				return path.substring(0, idx2);
			}
		}
	}

	public static boolean isVolumeRoot(String path)
	{
		// On Mac: "/", "/Volumes/" and "/Volumes/xxx" directories.
		// On Windows: UNC share paths like \\server\share.

		if(path == null)
		{
			return false;
		}

    	// On Mac, "/", "/Volumes/" and an existing directory directly under /Volumes count, with
    	// trailing slashes trimmed first. On Windows only a path equal to its own \\server\share
    	// counts.
    	if(Platform.IS_MAC)
    	{
    		// treat /Volumes/xxx as volume root
    		final String vols = "/Volumes/";
    		if ("/".equals(path)  // On Mac if user share entire disk, user can browse / or /Volumes to see the entire disk
    				|| vols.equals(path))
    		{
    			return true;
    		}
    		path = StringUtil.rTrim(path, "/");
    		if (path.startsWith(vols)
    				&& path.length() > vols.length()
    				&& path.indexOf("/", vols.length() + 1) == -1
    				&& (new File(path)).isDirectory())
    		{
    			return true;
    		}
    	}
		if(Platform.IS_WINDOWS)
		{
			String uncShare =  getUncShare(path);   //return certain share path like \\server\share
			return path.equals(uncShare);
		}
		return false;
	}


	/*
	* Get the NativeFile object from 'path' using winUtil, nixUtil, macUtil, or a NormalFile otherwise
	* @param ignoreHiddenDirContent A boolean variable where if path is set to a folder and this variable is set to true, hidden folder content will not be listed.
	*/
	public static NativeFile getFileInfo(String path, boolean ignoreHiddenDirContent)
	{
		NativeFile result = null;
		File file = new File(path);
		try
		{
			if (winUtil != null)
			{
				// use winUtil for local Win file
				result = winUtil.WinFile(path, ignoreHiddenDirContent);
			}
			else if (nixUtil != null)
			{
				// use nixUtil for local Linux file
				result = nixUtil.getFileStat(path);
			}
			else if (macUtil != null)
			{
				// use macUtil for local Mac file
				result = (NativeFile) macUtil.createMacFile(path);
			}
			else
			{
				// Type codes in the java.io.File fallback: 33 for a link, 0 for a directory, 2 for
				// a file. A link keeps its canonical path as the target.
				if (isLink(file))
				{
					int fileType = 33; // link
					// canonical path is kept as the link target
					result = new NormalFile(file.getAbsolutePath(), file.isDirectory(), file.length(), file.lastModified(), (byte)fileType, file.getCanonicalPath());
				}
				else
				{
					result = new NormalFile(file.getAbsolutePath(), file.isDirectory(), file.length(), file.lastModified(), file.isDirectory() ? (byte) 0 : (byte) 2, "");
				}
			}
		}
		// when the path cannot be accessed, still report roots as directories
		catch (Exception e)
		{
			if (DEBUG)
				e.printStackTrace();
			// When the path cannot be read, "\\", a UNC server root and a volume root are still
			// reported as directories. The type byte is still taken from File.isDirectory.
			boolean isDir = file.isDirectory() || path.equals("\\\\") || isUncRoot(path) || isVolumeRoot(path);
			result = new NormalFile(file.getAbsolutePath(), isDir, file.length(), file.lastModified(), file.isDirectory() ? (byte) 0 : (byte) 2, "");
		}
		return result;
	}


	/**
	 *  Create a symbolic link file '@link' to local em '@path'
	 */
	@SneakyThrows
	public static void createLink(byte fileType, String link, String path)
	{
		if (winUtil != null)
		{
			if( 17 == fileType )   // file symbolic link
			{
				winUtil.createFileSymbolicLink(link, path);
			}
			else if( 18 == fileType )   // directory symbolic link
			{
				winUtil.createDirectorySymbolicLink(link, path);
			}
			else if( 16 == fileType )   // junction point
			{
				if( !winUtil.createJunctionPoint( link, path) )
				{
					throw new Exception("[FileUtil] [setLink] Failed to create link '" + link + "' -> '" + path + "'");
				}
			}
			else
			{
				throw new Exception("Wrong link type");
			}

		}
		else if (nixUtil != null)
		{
			if (33 != fileType || link == null || path == null)   // symbolic link only
				throw new Exception("[FileUtil] [setLink] Wrong File Type.");

			if (!nixUtil.createSymbolicLink(link, path))
				throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + link + "\" cannot be created.");
		}
		else if (macUtil != null)
		{
			if(fileType == 50)   // symbolic link
			{
				boolean isSymlinkSuccessfullyCreated = macUtil.createSymbolicLink(link, path);

				if(DEBUG) System.out.println("FileUtil: setlink(): isSymlinkSuccessfullyCreated:" + isSymlinkSuccessfullyCreated);

				if( !isSymlinkSuccessfullyCreated )
					throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + link + "\" cannot be created.");
			}
			else if (fileType == 49)   // named pipe
			{
				boolean isNamepipeSuccessfullyCreated = macUtil.createNamepipe(link);

				if(DEBUG) System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isNamepipeSuccessfullyCreated);

				if( !isNamepipeSuccessfullyCreated )
					throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + link + "\" cannot be created.");
			}
			else
			{
				throw new Exception("[FileUtil] [setLink] Wrong File Type.");
			}
		}
		else
		{
			throw new Exception("[FileUtil] [setLink] Failed to create link " + link + " -> " + path);
		}
	}

	/**
	 *  Create a namedpipe file 'path'
	 */
	@SneakyThrows
	public static void createNamedPipe(byte fileType, String path)
	{
		if (nixUtil != null)
		{
			if (34 != fileType || path == null)   // named pipe only
				throw new Exception("[FileUtil] [setNamedPipe] Wrong File Type.");

			if (!nixUtil.createNamedPipe(path))
				throw new Exception("[FileUtil] [setNamedPipe] Named pipe in Path \"" + path + "\" cannot be created.");
		}

		if(macUtil!=null)
		{
			if (fileType == 49)   // named pipe
			{
				boolean isNamepipeSuccessfullyCreated = macUtil.createNamepipe(path);

				if(DEBUG) System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isNamepipeSuccessfullyCreated);

				if( !isNamepipeSuccessfullyCreated )
					throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + path + "\" cannot be created.");
			}
		}
	}

	/**
	 * Query the type of the final target of a link.
	 * @param file The link file
	 * @return the type code of the target; 1 when the target does not exist or its type cannot be determined
	 */
	@SneakyThrows
	public static byte getTargetType( File file)
	{
		// The cast to Object lets the instanceof check compile whatever WinFile's relation to
		// File.
		if (winUtil != null && (Object) file instanceof WinFileList$WinFile)
		{
			return ((WinFileList$WinFile) (Object) file).getFinalTargetType();
		}
		if ( nixUtil != null )
		{
			if( (Object) file instanceof NixFileList$NixFile )
			{
				String absPath = canonicalPath( nixUtil.getLinkAbsolutePath((NixFileList$NixFile) (Object) file) );

				if (!nixUtil.isFileExist(absPath))
					return 1;
				if (nixUtil.getIsPathLink(absPath))
					return nixUtil.getFinalTargetType(absPath);
				if (nixUtil.getIsPathDir(absPath))
					return 0;
				if (nixUtil.getIsPathFile(absPath))
					return 2;
				if (nixUtil.getIsPathNamedPipe(absPath))
					return 34;
			}
		}
		else if (macUtil == null)
		{
			return ((NormalFile) file).getTargetPathType();
		}
		else if ((Object) file instanceof MacFileList$MacFile)
		{
			MacFileList$MacFile macFile = (MacFileList$MacFile) (Object) file;
			return macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(macFile.getCanonicalPath(), macFile.getPath());
		}
		return 1;
	}




	/**
	 * Resolves "." and ".." lexically on File.separatorChar without touching the disk, drops a
	 * trailing separator and upper-cases a drive letter. Example on Windows: "c:\a\.\b\..\c" gives
	 * "C:\a\c". The result is written back into the input's own char array, so it is never longer
	 * than the input.
	 */
	public static String canonicalPath( String path)
	{
		char[] pathChars = path.toCharArray();
		int idx = -1;
		List list = new ArrayList(100);
		StringBuffer buffer = new StringBuffer(50);


		while (idx < pathChars.length - 1) // if idx = pathChars.length - 1, it's last point
		{
			idx++;
			char ch = pathChars[idx];
			if (ch == File.separatorChar)
			{
				String temp = buffer.toString();    // clear the buffer
				buffer.setLength(0);

				if (temp.equals("..")) // move to previous list element if any
				{
					// A ".." inside the path never removes the first element, which holds the root
					// such as "C:\" or "/".
					if (list.size() > 1)
					{
						list.remove(list.size() - 1);   // remove the last item
					}
					continue;  // no append since it's ".." syntax
				}
				else if (temp.equals(".")) // skip if it's '.'
				{
					continue;
				}
				else if (temp.equals("")) // empty segment between separators
				{
					if (list.size() == 1 && ch == '\\') // UNC path
					{
						if (((String) list.get(0)).equals("\\"))
						{
							list.set(0, "\\\\");  // append two for two backslah which consume two place

						}
						else if (list.size() == 0)
						{
							list.add(temp + ch);
						}
					}
					else
					{
						if (list.size() == 0)
							list.add(temp + ch);   // append one for each
					}

					continue;
				}
				else
				{
					if (list.size() == 1) // because assume always valid windows path e.g. no x:, etc
					{
						if (((String) list.get(0)).equals("\\\\"))
						{
							list.set(0, "\\\\" + temp + ch);

						}
						else // normal case
						{
							list.add(temp + ch);
						}
					}
					else
					{
						list.add(temp + ch);
					}
				}
			}
			else // standard segment or last segment
			{
				buffer.append(ch);

			}
		} // while loop

		// last process
		if (buffer.length() > 0)   // last segment
		{

			String temp = buffer.toString();    // clear the buffer
			buffer.setLength(0);

			if (temp.equals(".."))
			{
				// A final ".." keeps the first element, like a ".." inside the path.
				if (list.size() > 1) // e.g. C:\, \\server, \\server\ ...
				{
					list.remove(list.size() - 1);
				}
			}
			else if (temp.equals("."))
			{
			}
			else
			{
				list.add(temp);
			}
		}

		int pos = 0;
		for (int i = 0; i < list.size(); i++)
		{
			char[] tempchars = ((String)list.get(i)).toCharArray();

			System.arraycopy(tempchars, 0, pathChars, pos, tempchars.length);
			pos = pos + tempchars.length;
		}

		if (pathChars[pos - 1] == File.separatorChar)
			pos = pos - 1;

		if (pos >= 2 && pathChars[1] == ':' && Character.isLetter(pathChars[0]))
		{
			pathChars[0] = Character.toUpperCase(pathChars[0]);
		}



		return new String(pathChars, 0, pos); //context, offset pos length.
	}


	/**
	 * Only Windows paths are changed. Forward slashes become backslashes, and a trailing backslash
	 * is removed except for "C:\" and "\\". Each component's case is then taken from the directory
	 * listing. This reads the disk and throws FileNotFoundException when a component does not
	 * exist.
	 */
	public static String toNativePath(String path)
	{
		if (!Platform.IS_WINDOWS)
		{
			return path;
		}
		path = StringUtil.StringReplace(path, "/", "\\");
		if (path.endsWith("\\")
				&& !path.endsWith(":\\")
				&& !path.endsWith("\\\\"))
		{
			path = StringUtil.rTrim(path, "\\");
		}
		return resolveActualCase(path, false);
	}


	/**
	 * Resolves the parent first, with appendSeparator set so the child name can be appended
	 * directly. Names are compared in lower case under Locale.US and the first match wins. A drive
	 * root is returned upper-cased, "c:" becoming "C:\". A name directly under a UNC server, such
	 * as \\server\share, is returned as given without listing.
	 */
	@SneakyThrows
	private static String resolveActualCase(String path, boolean appendSeparator)
	{
		String parentPath = getParentPath(path);
		if (parentPath == null)
		{
			if (! path.endsWith("\\") && path.endsWith(":"))
			{
				path = path + "\\";
			}
			return path.toUpperCase(Locale.US);
		}
		else if (parentPath.startsWith("\\\\") && parentPath.indexOf("\\", 2) == -1)
		{
			if (appendSeparator)
			{
				return path + "\\";
			}
			return path;
		}
		else
		{
			String name = getFileName(path).toLowerCase(Locale.US);
			String caseResolvedParentPath = resolveActualCase(parentPath, true);
			FolderIterator i = FolderIterator.getInstance(parentPath);
			try
			{
				while (i.hasNext())
				{
					String child = (String) i.next();
					if (child.toLowerCase(Locale.US).equals(name))
					{
						String result = caseResolvedParentPath + child;
						if (appendSeparator)
						{
							result = result + File.separator;
						}
						return result;
					}
				}
			}
			finally
			{
				i.close();
			}
			throw new FileNotFoundException("Path '" + path + "' not found");
		}
	}

	/*
	* Detect directory from the attribute string returned from WinFileList.listFile()
	* @param attr the attribute string of the path
	* @return true if the ATTR value has bit 0x4000 set.
	*
	*/
	public static boolean isDirectoryFromAttr(String attr)
	{
		int offset = attr.indexOf("OS=")+ "OS=".length();

		if(attr.length()<offset+3)
		{
			return false;
		}

		if ("WIN".equals(attr.substring(offset, offset+3)))
		{
			try
			{
				int   posAttr  = attr.indexOf("ATTR=") + "ATTR=".length();
				int   posSD    = attr.indexOf("SD=");
				if (posAttr<0||posSD<0)
				{
					return false;
				}
				String strAttr = attr.substring(posAttr, posSD);

				long winAttr = 0;
				if (null == strAttr || "".equals(strAttr))
				{
					winAttr = 0;
				}
				else
				{
					winAttr = Integer.parseInt(strAttr);
				}

				if ((winAttr & 0x4000) != 0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (Exception e)
			{
				// malformed attribute string
				return false;
			}
		}
		return false;
	}


   public static boolean isRelativePath ( String path )
   {
      if ( path == null )
      {
         return false;
      }

      if ( Platform.IS_WINDOWS )
      {

			// drive letter path like "C:"
			if ( path.length() > 1 && path.charAt(1) == ':' )
			{
				return false;
			}

			// extended path "\\?\"
			if ( path.startsWith("\\\\?\\") )
			{
				return false;
			}

			// UNC share root
			if ( isVolumeRoot(path) )
			{
				return false;
			}
      }
      else if ( Platform.IS_NETWARE )
      {
         if ( path.indexOf(":\\") != -1 )
         {
            return false;
         }
      }
      else
      {
        if ( path.startsWith("/"))
        {
           return false;
        }
      }

      return true;
   }

   /**
    * Check if a directory can be written to
    * This is needed since some read-only directory would report writable by File.canWrite()
    *
    * @throws RuntimeException if the specified directory is not writable
    *
    */
    @SneakyThrows
    public static void checkDirectoryWritable(File fDir)
    {
     	if (fDir != null && fDir.isDirectory())
     	{
			// delete after create
     		deleteFile(File.createTempFile("CheckWritable", "tmp", fDir));
     	}
     	else
     	{
     		throw new RuntimeException("[FileUtil.checkDirectoryWritable] fDir is not a directory: " + fDir);
     	}
    }


	/**
	 * create a file with name 'filePath', using createNewFile().
	 * when not windows and file exists, chmod 777.
	 *
	 * @param file the file to be created, with complete path
	 * @return <code>true</code> if the file is successfully created, <code>false</code> otherwise
	 */
	public static boolean createFileWithMode(File file)
	{
		boolean fileCreated = false;

		if (! file.exists())
		{
			fileCreated = createNewFile(file);
		}

		if (!Platform.IS_WINDOWS
				&& file.exists()
			)
		{
			try
			{
				LocalFileUtil.chmod(file, "777");
			}
			catch (Throwable t)
			{
				if (fileCreated)
				{
					file.delete();
					fileCreated = false;
				}
			}
		}
		return fileCreated;
	}


	/**
	 * Runs "chmod -R", so on a directory the mode applies to the whole tree. A null or missing
	 * file and a blank mode do nothing. The exit code of chmod is not checked.
	 */
	@SneakyThrows
	public static void chmod(File file, String ownerGroupPermissionTrashee3Bytes)
	{
		if (Platform.IS_WINDOWS)
		{
			// Windows has no chmod command
			return;
		}

		if (file == null
				|| (! file.exists())
				|| ownerGroupPermissionTrashee3Bytes == null
				|| "".equals((ownerGroupPermissionTrashee3Bytes = ownerGroupPermissionTrashee3Bytes.trim()))
			)
			return;

		String command[] = {"/bin/chmod", "-R", ownerGroupPermissionTrashee3Bytes, file.getAbsolutePath()};

		Runtime.getRuntime().exec(command).waitFor();
		Thread.sleep(3000);  // sleep for 3 secs

		return;
	}


	/**
	 * On Windows the native helper copies the parent's ACL. Elsewhere the parent's ACL list is set
	 * on the file through the java.nio.file ACL view, found by reflection. Nothing is copied when
	 * either view is unsupported, and every failure is swallowed.
	 */
	public static void copyAcl(File file)
	{
		if (winUtil != null)
		{
			winUtil.copyAclFromParent(file);
		}
		else
		{
			File parentFile = file.getParentFile();
			if (parentFile == null)
				return;

			try
			{
				Class<?> filesClass = Class.forName("java.nio.file.Files");
				Class<?> pathClass = Class.forName("java.nio.file.Path");
				Class<?> AclFileAttributeViewClass = Class.forName("java.nio.file.attribute.AclFileAttributeView");
				Class<?> linkOptionsArrayClass = Class.forName("[Ljava.nio.file.LinkOption;");

				Method getFileAttributeMethod = filesClass.getMethod("getFileAttributeView", pathClass, Class.class, linkOptionsArrayClass);

				Method toPathMethod = File.class.getMethod("toPath");

				Object parentFileSystemDependentPath = toPathMethod.invoke(parentFile);   // invoke File.toPath()
				Class<?> linkOptionClass = Class.forName("java.nio.file.LinkOption");
				Object emptyLinkOptionArray = Array.newInstance(linkOptionClass, 0);
				Object parentAclFileAttributeView = getFileAttributeMethod.invoke(null, parentFileSystemDependentPath, AclFileAttributeViewClass, emptyLinkOptionArray);  // invoke Files.getFileAttributeView()
				if (parentAclFileAttributeView == null)
				{
					if (DEBUG)
					{
						System.out.println("ACL file attribute view of the parent file \"" + parentFile.getPath() + "\" is not supported.");
					}
					return;
				}

				Method getAclMethod = AclFileAttributeViewClass.getMethod("getAcl");

				Object parentAclList = getAclMethod.invoke(parentAclFileAttributeView);

				Object fileFileSystemDependentPath = toPathMethod.invoke(file);   // invoke File.toPath()
				Object aclFileAttributeView = getFileAttributeMethod.invoke(null, fileFileSystemDependentPath, AclFileAttributeViewClass, emptyLinkOptionArray);  // invoke Files.getFileAttributeView()
				if (aclFileAttributeView == null)
				{
					if (DEBUG)
					{
						System.out.println("ACL file attribute view of the file \"" + file.getPath() + "\" is not supported.");
					}
					return;
				}

				Method setAclMethod = AclFileAttributeViewClass.getMethod("setAcl", List.class);

				setAclMethod.invoke(aclFileAttributeView, parentAclList);   // invoke setAcl() method of the ACL file attribute view
			}
			catch (Throwable t)
			{
				if (DEBUG)
					t.printStackTrace();
			}
		}
	}

	/**
	 * Gives the file its parent's owner through java.nio.file.Files by reflection. Any failure,
	 * including missing privilege, is swallowed, and a file without a parent is left as is.
	 */
	public static void copyOwner(File file)
	{
		final File parentFile = file.getParentFile();
		if (parentFile == null)
			return;

		try
		{
			Class<?> filesClass = Class.forName("java.nio.file.Files");
			Class<?> pathClass = Class.forName("java.nio.file.Path");
			Class<?> linkOptionsArrayClass = Class.forName("[Ljava.nio.file.LinkOption;");

			Method getOwnerMethod = filesClass.getMethod("getOwner", pathClass, linkOptionsArrayClass);

			Method toPathMethod = File.class.getMethod("toPath");

			Object parentFileSystemDependentPath = toPathMethod.invoke(parentFile);   // invoke File.toPath()
			Class<?> linkOptionClass = Class.forName("java.nio.file.LinkOption");
			Object emptyLinkOptionArray = Array.newInstance(linkOptionClass, 0);
			Object parentOwner = getOwnerMethod.invoke(null, parentFileSystemDependentPath, emptyLinkOptionArray);  // invoke Files.getOwner()

			Object fileFileSystemDependentPath = toPathMethod.invoke(file);   // invoke File.toPath()
			Class<?> userPrincipalClass = Class.forName("java.nio.file.attribute.UserPrincipal");

			Method setOwnerMethod = filesClass.getMethod("setOwner", pathClass, userPrincipalClass);

			setOwnerMethod.invoke(null, fileFileSystemDependentPath, parentOwner);
		}
		catch (Throwable t)
		{
			if (DEBUG)
				t.printStackTrace();
		}
	}

}
