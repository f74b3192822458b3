/*
 * Carries out the storage operations on the local disk beneath the relative directory test/tmp.
 * Each client path passes through getAdjustedPath, which prefixes that root and answers 403 for a
 * path whose canonical form falls outside it. list streams a gzip-compressed JSON listing of a
 * directory's children. delete and deleteTree hand the work to FileTreeStreamingOutput, write
 * copies an upload to disk in 64 KiB blocks, and the replication-logging hooks do nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.io.CompressionLevelGZIPOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.ws.rs.Path;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Implements {@link RpsFileResource} on the local file system under "test/tmp".
 * 
 */
@Path("/rpsfile")
public class LocalRpsFileResource extends BaseRpsFileResource
{
	/**
	 * The size FileTreeStreamingOutput.getFileSize returns when a deletion fails. Sizes are
	 * compared with >, so a deleted empty file of size 0 still counts.
	 */
	public static final long	CANNOT_DELETE	= -1L;

	/**
	 * "a/b.txt" becomes "test/tmp/a/b.txt", and null or "" maps to the root itself. "../x" escapes
	 * the root and throws a WebApplicationException with 403, which the handlers' IOException
	 * catches do not intercept.
	 */
	@Override
	public String getAdjustedPath(String path)
	{
		if (path != null && !"".equals(path))
		{
			String adjusted = "test/tmp/" + path;
			if (!isInsideBase(adjusted))
				throw new WebApplicationException(Response.Status.FORBIDDEN);
			return adjusted;
		}
		else
			return "test/tmp";
	}

	private static boolean isInsideBase(String path)
	{
		try
		{
			String base = new File("test/tmp").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The separator suffix keeps a sibling such as test/tmpx from passing as inside
			// test/tmp; a canonicalization failure counts as outside.
			return target.equals(base) || target.startsWith(base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	@Override
	public boolean mkdir(String path)
	{
		String adjusted = getAdjustedPath(path);
		return PlatformFileUtil.mkdir(new File(adjusted), true);
	}

	@Override
	public StreamingOutput list(String path)
	{
		final String adjusted = getAdjustedPath((path == null) ? "" : path);

		return new StreamingOutput()
		{
			@SuppressWarnings("resource")
			public void write(OutputStream output) throws IOException
			{
				OutputStream os = new CompressionLevelGZIPOutputStream(output, true);

				JsonFactory f = new JsonFactory();
				JsonGenerator jg = f.createJsonGenerator(os, JsonEncoding.UTF8);
				jg.writeStartObject();

				try
				{
					FolderIterator it = FolderIterator.getInstance(adjusted);
					try
					{
						jg.writeFieldName("children");
						jg.writeStartArray();
						while (it.hasNext())
						{
							String fileName = it.next();
							File out = new File(adjusted, fileName);
							// The child path is already adjusted, so fullPath true skips a second
							// prefixing. An entry that has vanished returns null and is left out
							// of the listing.
							FileAttribute fa = resolveAttribute(out.getPath(), true);
							if (fa == null)
								continue;
							jg.writeStartObject();

							jg.writeFieldName("name");
							jg.writeString(fa.getName());

							jg.writeFieldName("fsoType");
							jg.writeString(fa.getFileSystemObjectType().name());

							jg.writeFieldName("lastModified");
							jg.writeNumber(fa.getLastModified());

							jg.writeFieldName("size");
							jg.writeNumber(fa.getSize());

							jg.writeFieldName("crc");
							jg.writeNumber(fa.getCrc());

							jg.writeFieldName("gzip");
							jg.writeBoolean(fa.isGzip());

							jg.writeFieldName("encrypt");
							jg.writeBoolean(fa.isEncrypt());

							jg.writeEndObject();
						}

						jg.writeEndArray();
					}
					finally
					{
						it.close();
					}
				}
				catch (JsonGenerationException e)
				{
					throw new WebApplicationException(e);
				}
				catch (JsonMappingException e)
				{
					throw new WebApplicationException(e);
				}
				catch (IOException e)
				{
					throw new WebApplicationException(e);
				}
				finally
				{
					// Any open array or object is closed and close runs even after an error, so the
					// client always gets a complete JSON object.
					try
					{
						while (!jg.getOutputContext().inRoot())
						{
							if (jg.getOutputContext().inArray())
								jg.writeEndArray();
							else
								jg.writeEndObject();
						}
					}
					finally
					{
						jg.close();
					}
				}
			}
		};
	}

	@Override
	public StreamingOutput delete(final String path)
	{
		String adjusted = getAdjustedPath(path);
		// Non-recursive, so a directory path deletes nothing; the deletion happens only when the
		// container writes the response body.
		return new FileTreeStreamingOutput(adjusted, false);
	}

	@Override
	public StreamingOutput deleteTree(final String path)
	{
		String adjusted = getAdjustedPath(path);
		return new FileTreeStreamingOutput(adjusted, true);
	}

	@Override
	public boolean rename(String fromPath, String toPath) throws IOException
	{
		String adjusted = getAdjustedPath(fromPath);
		File from = new File(adjusted);
		String adjustedTo = getAdjustedPath(toPath);
		File to = new File(adjustedTo);
		return PlatformFileUtil.renameFile(from, to);
	}

	@Override
	public void write(String path, long fileLength, InputStream input) throws IOException
	{
		String adjusted = getAdjustedPath(path);
		File file = new File(adjusted);

		OutputStream os = RestoreOutputStream.open(file.getPath(), 167772160, false, 65536, fileLength);
		try
		{
			int bufMaxSize = 65536;
			byte[] buf = new byte[bufMaxSize];
			int offset = 0;
			int read = 0;
			// Each read asks only for the room left in buf, so data goes out in full 65536-byte
			// blocks. For example, reads of 40000 and then 25536 bytes fill the buffer, trigger
			// one write and reset offset to 0.
			while ((read = input.read(buf, offset, buf.length - offset)) != -1)
			{
				offset += read;

				if (offset == buf.length)
				{
					os.write(buf, 0, offset);
					offset = 0;
				}
			}
			// Writes whatever remains after end of stream, which may be zero bytes. fileLength
			// only goes to RestoreOutputStream.open and does not bound the loop.
			os.write(buf, 0, offset);
		}
		finally
		{
			os.close();
		}
	}

	@Override
	public FileAttribute getAttribute(String path)
	{
		FileAttribute fa = resolveAttribute(path, false);
		return fa;
	}

	/**
	 * Builds a FileAttribute from the file's current state, or returns null when
	 * PlatformFileUtil.exists3 reports the file absent, which the handlers turn into 404. With
	 * fullPath true the path is taken as already adjusted.
	 */
	protected FileAttribute resolveAttribute(String path, boolean fullPath)
	{
		String ppath = (fullPath) ? path : getAdjustedPath(path);
		File file = new File(ppath);
		if (!PlatformFileUtil.exists3(file))
			return null;
		String name = file.getName();
		FileSystemObjectType fsotype = (file.isDirectory()) ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
		long lastModified = file.lastModified();
		long size = file.length();
		// No checksum is computed; crc always has all bits set, which is -1.
		int crc = ~0;
		FileAttribute fa = new FileAttribute(name, fsotype, lastModified, size, crc);
		return fa;
	}

	@Override
	public void setLastModified(String path, long lastModified) throws CloudException
	{
		String adjusted = getAdjustedPath(path);
		File file = new File(adjusted);
		PlatformFileUtil.setLastModified(file, lastModified);
	}

	@Override
	public void logReplicationStart()
	{
	}

	@Override
	public void logReplicationMode(String mode)
	{
	}

	@Override
	public void logReplicationEnd()
	{
	}
}
