/*
 * Implements the storage operations on the local disk under the relative directory "test/tmp".
 * Every client path goes through getAdjustedPath, which prefixes the storage home and rejects
 * paths that normalize to a location outside it. File work is done by PlatformFileUtil. Uploads
 * and downloads are copied in 64 KiB buffers through RestoreOutputStream and BackupInputStream.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IpRestrictedExpt;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.StreamingOutput;

@Path("/file")
public class LocalFileResource extends AbstractFileResource
{
	@Override
	public String getAdjustedPath(String pathname)
	{
		// Relative, so it resolves against the process working directory.
		String storageHome = "test/tmp";// representing the data home in Storage Daemon
		if(pathname == null || "".equals(pathname))
			return storageHome;
		else if(pathname.startsWith("/"))
			return requireInsideHome(storageHome, storageHome + pathname);
		// For example, "a/b.txt" becomes "test/tmp/a/b.txt" and "/a" becomes "test/tmp/a". A null
		// or empty path returns the home itself without the check.
		return requireInsideHome(storageHome, storageHome + "/" + pathname);
	}

	private static String requireInsideHome(String storageHome, String adjustedPath)
	{
		// Path.startsWith compares whole name elements, so "test/tmpx" is not inside "test/tmp",
		// while "test/tmp/../x" normalizes outside and is rejected. The caller's catch turns the
		// exception into a 500.
		if(!Paths.get(adjustedPath).toAbsolutePath().normalize()
				.startsWith(Paths.get(storageHome).toAbsolutePath().normalize()))
			throw new IllegalArgumentException("Path is outside the storage home: " + adjustedPath);
		// Returns the unnormalized string; only the check uses the normalized form.
		return adjustedPath;
	}

	@Override
	public boolean mkdir(String remotePath)
	{
		remotePath = getAdjustedPath(remotePath);
		return PlatformFileUtil.mkdir(new File(remotePath), true);
	}

	@Override
	public StreamingOutput list(final String pathname, final boolean recursive)
	{
		// A null path becomes "", which maps to the storage home itself.
		StreamingOutput listing = new FolderListingWriter(this, getAdjustedPath(pathname == null ? "" : pathname), recursive);
		return listing;
	}

	@Override
	public boolean delete(String remotePath)
	{
		remotePath = getAdjustedPath(remotePath);
		return PlatformFileUtil.delete(new File(remotePath));
	}

	@Override
	public long deleteTree(String remotePath)
	{
		remotePath = getAdjustedPath(remotePath);
		return PlatformFileUtil.getSize(remotePath);
	}

	@Override
	public boolean rename(String oriFileName, String newFileName)
	{
		oriFileName = getAdjustedPath(oriFileName);
		File oriFile = new File(oriFileName);
		// Both paths are adjusted before the rename, so an out-of-home target stops the call
		// before the source is moved.
		newFileName = getAdjustedPath(newFileName);
		File newFile = new File(newFileName);
		return PlatformFileUtil.renameFile(oriFile, newFile);
	}

	@Override
	public void write(final String pathname, final long fileSize, final InputStream in) throws IOException
	{

		String remotePath = getAdjustedPath(pathname);

		File tempfile = new File(remotePath);
		OutputStream out = RestoreOutputStream.open(tempfile.getPath(), 167772160, false, 64 * 1024, fileSize);
		try
		{
			// Read request entity data into the file.
			byte[] buffer = new byte[64 * 1024];
			int offset = 0;
			while(true)
			{
				// Reads continue to fill the same buffer, and data is written only when the buffer
				// is full or at end of stream. For example, 102400 bytes are written as 65536 and
				// then 36864; empty input ends with a zero-length write.
				int bytesRead = in.read(buffer, offset, (buffer.length - offset));
				if(bytesRead == -1)
				{
					// Didn't quite fill the buffer.
					out.write(buffer, 0, offset);
					break;
				}
				offset += bytesRead;
				if(offset == buffer.length)
				{
					out.write(buffer, 0, offset);
					offset = 0; // Start next read at beginning.
				}
			}
		}
		finally
		{
			// Close the temporary file.
			out.close();
		}
	}

	@Override
	public FileAttribute getAttribute(String pathname)
	{
		return lookupAttribute(pathname, false);
	}

	protected FileAttribute lookupAttribute(String pathname, boolean isFullPath)
	{
		// When isFullPath is true, the path is used as given and is not prefixed or checked
		// against the storage home.
		String remotePath = isFullPath ? pathname : getAdjustedPath(pathname);
		File fileToFind = new File(remotePath);

		if(!PlatformFileUtil.exists3(fileToFind))
			return null;

		String name = fileToFind.getName();
		FileSystemObjectType type = fileToFind.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		long lastModified = fileToFind.lastModified();
		long size = fileToFind.length();

		// -1 is stored because this backend does not read permissions.
		int permission = -1;
		// NOTE: permission is not available
		return new FileAttribute(name, type, lastModified, size, permission);
	}

	@Override
	public void setLastModified(String pathname, long lastModified) throws CloudException
	{
		pathname = getAdjustedPath(pathname);
		PlatformFileUtil.setLastModified(new File(pathname), lastModified);
	}

	@Override
	public void logInfo() throws IpRestrictedExpt
	{
		return;
	}

	@Override
	protected StreamingOutput createDownloadStream(final String fileSelected, final boolean compress)
	{
		StreamingOutput downloadStream = new StreamingOutput() {
			public void write(OutputStream outputStream) throws IOException
			{
				InputStream in = null;
				try
				{
					in = BackupInputStream.open(fileSelected, false);

					byte[] buffer = new byte[64 * 1024];
					int offset = 0;
					// Copy file contents to response entity data.
					while(true)
					{
						int bytesRead = in.read(buffer, offset, (buffer.length - offset));
						if(bytesRead == -1)
						{
							// Didn't quite fill the buffer.
							outputStream.write(buffer, 0, offset);
							// Flushed after the final partial buffer so all bytes reach the
							// response before the method returns.
							outputStream.flush();
							break;
						}
						offset += bytesRead;
						if(offset == buffer.length)
						{
							outputStream.write(buffer, 0, offset);
							offset = 0; // Start next read at beginning.
						}
					}
				}
				finally
				{
					if(in != null)
					{
						// Close the input stream.
						in.close();
					}
				}
			}
		};
		return downloadStream;
	}

	@Override
	protected void updateJobStatus()
	{

	}
}
