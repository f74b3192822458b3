/*
 * Streams a folder listing as gzip-compressed UTF-8 JSON of the form {"children":[...]}, with one
 * object per entry holding its name, type, timestamp and size. The folder is found through the
 * owning FileService's storage, using the parent and name of the relative path. Entries come from
 * a FolderIterator, which is closed whether or not the listing completes. Failures are logged with
 * the user top and path, then passed to the JAX-RS runtime as a WebApplicationException.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.afc.bfs.BfsNames;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Local StreamingOutput class to list folder content.
 */
class FileService$1 implements StreamingOutput
{
	final String relativePath;
	final FileService fileService;

	FileService$1(final FileService fileService, final String relativePath)
	{
		this.fileService = fileService;
		this.relativePath = relativePath;
	}

	public void write(OutputStream out) throws IOException
	{
		// Wrap response stream using GZip compression
		GZIPOutputStream gzipOut = new GZIPOutputStream(out, 0x10000, true);
		JsonGenerator generator = IConstant.JSON_FACTORY.createGenerator(gzipOut, JsonEncoding.UTF8);
		try
		{
			generator.writeStartObject();
			try
			{
				FolderIterator iter;
				int count = 0;

				// Reserved names are only filtered directly under the user top
				boolean skipHidden = relativePath.indexOf("/") < 0;
				String sAbsolutePath = "";
				String sParentPath = FileUtil.getParent(this.relativePath);
				String name = FileUtil.getName(this.relativePath);

				sAbsolutePath = fileService.getStorage().getAbsolutePath(sParentPath, name);
				iter = FolderIterator.getInstance(sAbsolutePath);

				try
				{
					generator.writeFieldName("children");
					generator.writeStartArray();

					while (iter.hasNext())
					{
						// Report listing progress every 8192 entries
						if ((count & 0x1fff) == 0)
						{
							ReplicationManager.getLogger().getActivityLog().reportListProgress(fileService.user, fileService.userTop + File.separator + this.relativePath, count);
						}

						ChildFile child = (ChildFile) iter.next();
						String name2 = child.getName();
						// Directories keep these defaults and are listed with lastModified -1 and
						// size 0; only files read their own timestamp and size.
						FileSystemObjectType entryType = FileSystemObjectType.DIRECTORY;
						long lastModified = -1;
						long size = 0;

						if (!child.isDirectory())
						{
							entryType = FileSystemObjectType.FILE;
							lastModified = child.getLastModified();
							size = child.getSize();
						}
						try
						{
							// A skipped entry goes straight to the next iteration, so it is
							// neither written nor counted.
							if (skipHidden && BfsNames.RESERVED_NAME_PATTERN.matcher(name2).matches())
							{
								continue;
							}

							generator.writeStartObject();
							generator.writeFieldName("name");
							generator.writeString(name2);
							generator.writeFieldName("fsoType");
							generator.writeString(entryType.name());
							generator.writeFieldName("lastModified");
							generator.writeNumber(lastModified);
							generator.writeFieldName("size");
							generator.writeNumber(size);
							// crc, gzip and encrypt are written as the same fixed values (-1,
							// false, false) for every entry.
							generator.writeFieldName("crc");
							generator.writeNumber(-1);
							generator.writeFieldName("gzip");
							generator.writeBoolean(false);
							generator.writeFieldName("encrypt");
							generator.writeBoolean(false);
							generator.writeEndObject();

							count++;
						}
						catch (IOException ie1)
						{
							// The entry's fields are logged here; the rethrown exception is logged
							// again by the catch below, this time with the entry count.
							ReplicationManager.getLogger().log("[FileService.list.write] User top = " + fileService.userTop + ", File separator = " + File.separator
									+ ", Relative Path = " + relativePath + ", sAbsolutePath = " + sAbsolutePath + ", name = " + name2
									+ ", fsoType = " + entryType + ", lastModified = " + lastModified + ", size = " + size, ie1,
									Type.SystemError, fileService.job.getId());
							throw ie1;
						}
					}
				}
				catch (Throwable t2)
				{
					ReplicationManager.getLogger().log("[FileService.list.write] User top = " + fileService.userTop + ", File separator = " + File.separator
							+ ", Relative Path = " + relativePath + ", sAbsolutePath = " + sAbsolutePath + ", File count = " + count, t2,
							Type.SystemError, fileService.job.getId());
					throw t2;
				}
				finally
				{
					// Closing in finally releases the iterator even when writing an entry throws.
					iter.close();
				}
				generator.writeEndArray();
			}
			catch (IOException ie)
			{
				// IOExceptions are wrapped without a further log entry; other throwables are
				// logged once more below, with just the path, before being wrapped.
				throw new WebApplicationException(ie);
			}
			catch (Throwable t)
			{
				ReplicationManager.getLogger().log("[FileService.list.write] User top = " + fileService.userTop + ", File separator = " + File.separator
						+ ", Relative Path = " + relativePath, t, Type.SystemError, fileService.job.getId());
				throw new WebApplicationException(t);
			}
			finally
			{
				// After a failure inside the children array, the current context is the array, so
				// the root object is closed here only when the array was already ended or never
				// begun.
				if (generator.getOutputContext().inObject())
				{
					generator.writeEndObject();
				}
			}
		}
		finally
		{
			// Runs even when writing the opening brace fails, so the generator is closed on every
			// path.
			generator.close();
		}
	}
}
