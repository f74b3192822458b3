/*
 * Supplies a pure-Java NixUtil built on java.io.File, for use without native code. Owner, group
 * and mode are reported as -1, links are detected by comparing absolute and canonical paths, named
 * pipes are never reported, and hardware queries return fixed placeholders. Files can be read
 * through a NixFileHandle wrapping a stream, or through numeric ids that openFileN registers in a
 * shared static map for the id-based read, skip and closeFile to look up. Several operations, such
 * as creating links or pipes, throw RuntimeException.
 */
package com.ixdaria.ani.util.nix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DefaultUtil extends NixUtil
{
	/**
	 * Maps each handle id to its open stream; every access synchronizes on this map, and
	 * nextHandleId changes only inside that lock.
	 */
	private static HashMap openStreams = new HashMap();
	private static long nextHandleId = 0L;

	public DefaultUtil() 
	{
		super(false);
	}

	public NixFileList$NixFile getFileStat(String path) throws IOException
	{
		File f = new File(path);
		// Any difference between the absolute and canonical forms counts as a link, including one
		// caused by a symlinked parent directory.
		boolean isLink = !f.getAbsolutePath().equals(f.getCanonicalPath());

		NixFileList$NixFile nix = new NixFileList$NixFile( path, f.isDirectory(), isLink, f.length(), f.lastModified() );

		return nix;
	}

	public int getUID(String path)
	{
		return -1;
	}

	public int getGUID(String path)
	{
		return -1;
	}

	public int getMode(String path)
	{
		return -1;
	}

	public void listFiles(NixFileList list, String dir) 
	{
		File f = new File(dir);
		File files[] = f.listFiles();

		// File.listFiles returns null when dir is not a readable directory, which adds no entries.
		for ( int i = 0; files != null && i < files.length; i++ )
		{
			try
			{
				// A file whose canonical path cannot be read is skipped, and the remaining files
				// are still added.
				list.addFile(
					files[i].getAbsolutePath(), -1, -1, -1, files[i].isDirectory(), !files[i].getAbsolutePath().equals( files[i].getCanonicalPath() ), 
						files[i].length(), files[i].lastModified());
			}
			catch (IOException e)
			{
				// unable to lookup the symbolic link files[i].getAbsolutePath()
				System.out.println("Cannot get CanonicalPath of file " + dir + ". Exception = " + e);
			}
		}
	}

	public void setFileModePermission( String path, int uid, int guid, int mode ) {}

	public NixFileHandle openFile(String path)
	{
		try
		{
			NixFileHandle h = new NixFileHandle(new FileInputStream( path ) );

			return h;
		}
		catch ( Throwable t )
		{
			// sneakyThrow rethrows the original exception, such as FileNotFoundException, even
			// though openFile declares none.
			throw sneakyThrow( t );
		}
	}

	public boolean isLink( String path ) throws IOException
	{
		File f = new File( path );
		
		// The absolute path is compared with the canonical path, so a relative path is not
		// reported as a link unless a symlink is involved.
		if ( !f.getAbsolutePath().equals( f.getCanonicalPath() ) )
			return true;
		else 
			return false;
	}
	
	public int read( NixFileHandle handle, byte[] b, int off, int len ) throws IOException
	{
		return handle.inputStream.read( b, off, len );
	}
	
	public long skip( NixFileHandle handle, long n ) throws IOException
	{
		return handle.inputStream.skip( n );
	}

	public void closeFile(NixFileHandle handle) throws IOException
	{
		if (handle.inputStream != null)
			handle.inputStream.close();
	}

	public NixFileList listFiles(String path)
	{	
		NixFileList list = new NixFileList();
		listFiles(list, path);
		return list;
	}

	protected long openFileN( String path )
	{
		try
		{
			InputStream in = null;
			long handleId = 0l;
			synchronized ( openStreams )
			{
				in = new FileInputStream( path );
				// The stream is opened before an id is taken, so a failed open uses up no id; ids
				// start at 0 and rise by one.
				handleId = nextHandleId++;
				openStreams.put( new Long( handleId ), in );
			}
			return handleId;
		}
		catch ( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	public int read( long handleId, byte[] buf, int off, int len ) throws IOException
	{
		InputStream in = null;
		synchronized ( openStreams )
		{
			in = (InputStream)openStreams.get( new Long(handleId) );
		}
		// An id that was never issued, or was already closed, has no stream and raises
		// IOException.
		if ( in == null )
			throw new IOException("[DefaultUtil.read] InputStream not found for " + handleId);
		return in.read( buf, off, len );
	}

	public long skip( long handleId, long n ) throws IOException
	{
		InputStream in = null;
		synchronized ( openStreams )
		{
			in = (InputStream)openStreams.get( new Long(handleId) );
		}
		if ( in == null )
			throw new IOException("[DefaultUtil.skip] InputStream not found for " + handleId);
		return in.skip( n );
	}

	public void closeFile( long handleId ) throws IOException
	{
		InputStream in = null;
		synchronized ( openStreams )
		{
			in = (InputStream)openStreams.remove( new Long(handleId) );
			// The entry is removed before closing, so closing the same id twice throws on the
			// second call.
			if ( in == null )
				throw new IOException("[DefaultUtil.closeFile] InputStream not found for " + handleId);
			in.close();
		}
	}

	public String getSystemModel()
	{
		return "DEFAULT_UTIL_UNKNOWN";
	}

	/** No disk serial numbers are known without the native library. */
	public void getHardDiskSN(com.ixdaria.ani.util.DiskSerialHolder dsh)
	{
	}

	public String getMotherboardUUID()
	{
		return "";
	}

	public boolean createSymbolicLink(String link, String path)
	{
		throw new RuntimeException( "[DefaultUtil.createSymbolicLink] Not supported" );
	}

	public String getTargetPath( String path )
	{
		try
		{
			File f = new File( path );
			return f.getCanonicalPath();
		}
		catch( IOException ex )
		{
			// The IOException is not attached as the cause; only the path appears in the message.
			throw new RuntimeException( "[DefaultUtil.getTargetPath] Unable to get target path for " + path );
		}
	}
	
	public boolean mkdir( String path )
	{
		File f = new File( path );
		
		return f.mkdir();
	}

	public String getWorkingDir()
	{
		// With a working directory of /opt/app the absolute file is /opt/app/., whose parent is
		// /opt/app.
		File f = new File( "." );

		// The parent of the absolute form of "." is the current working directory.
		return f.getAbsoluteFile().getParent();
	}

	public boolean isFileExist( String path ) 
	{
		return new File( path ).exists();
	}

	public boolean delete( String path )
	{
		return new File( path ).delete();
	}

	public String getOSVersion()
	{
		return "DEFAULT_UTIL_UNKNOWN";
	}

	public String getCpuModel()
	{
		return "DEFAULT_UTIL_UNKNOWN";
	}

	public boolean isFileANamedPipe( String path )
	{
		// Always false, because getIsPathNamedPipe never detects pipes, so NixFile entries built
		// with this util never get type 34.
		return getIsPathNamedPipe( path );
	}

	public boolean isFileADir( String path )
	{
		return getIsPathDir( path );
	}

	public boolean getIsPathDir( String path )
	{
		return new File( path ).isDirectory();
	}

	public boolean getIsPathFile( String path )
	{
		return new File( path ).isFile();
	}

	public boolean getIsPathLink( String path )
	{
		return false; 
	}

	public boolean getIsPathNamedPipe( String path )
	{
		return false;
	}

	public byte getFinalTargetType( String path )
	{
		throw new RuntimeException( "[DefaultUtil.getFinalTargetType] Not supported" );
	}
	
	public boolean createNamedPipe ( String path )
	{
		throw new RuntimeException( "[DefaultUtil.createNamedPipe] Not supported" );
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T
	{
		// The cast is unchecked and erased, so t is thrown unchanged; callers write "throw
		// sneakyThrow(t)" so the compiler sees the method exit there.
		throw (T) t;
	}
}
