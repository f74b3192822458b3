package com.ixdaria.ars.obs7;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The receiver's directory listing (FileService.list): the gzipped JSON "children" array the built
 * RpsFileResource.list writes (name, fsoType, lastModified, size, crc, gzip, encrypt), read from the
 * receiver's base directory. As the 006 twin FileListStreamingOutput does, the snapshot folders
 * ("yyyy-MM-dd-HH-mm-ss") of a home directory are left out and a file's crc/gzip/encrypt come from
 * the receiver's stored attribute of that file.
 */
class GetFileListOutput implements StreamingOutput
{
	private final FileService service;
	private final String path;

	GetFileListOutput(FileService service, String path)
	{
		this.service = service;
		this.path = path == null ? "" : path;
	}

	@Override
	public void write(OutputStream out) throws IOException
	{
		GZIPOutputStream gos = new GZIPOutputStream(out, 64 * 1024, true);
		JsonGenerator gen = IConstant.JSON_FACTORY.createGenerator(gos, JsonEncoding.UTF8);
		boolean isHomeDir = path.indexOf("/") < 0;
		String dir = service.getAdjustedPath(path);
		try
		{
			gen.writeStartObject();
			FolderIterator iterator = FolderIterator.getInstance(dir);
			try
			{
				gen.writeFieldName("children");
				gen.writeStartArray();
				while (iterator.hasNext())
				{
					ChildFile child = (ChildFile) iterator.next();
					String name = child.getName();
					if (isHomeDir && name.matches("\\d{4}(-\\d{2}){5}"))
						continue; // a snapshot folder, not replicated data

					FileSystemObjectType fsoType = child.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
					long lastModified = child.isDirectory() ? 0L : child.getLastModified();
					long size = child.isDirectory() ? 0L : child.getSize();
					int crc = -1;
					boolean gzip = false, encrypt = false;
					if (!child.isDirectory())
					{
						FileAttribute attr = service.getAttribute("".equals(path) ? name : path + "/" + name);
						if (attr != null)
						{
							crc = attr.getCrc();
							gzip = attr.isGzip();
							encrypt = attr.isEncrypt();
						}
					}

					gen.writeStartObject();
					gen.writeFieldName("name");
					gen.writeString(name);
					gen.writeFieldName("fsoType");
					gen.writeString(fsoType.name());
					gen.writeFieldName("lastModified");
					gen.writeNumber(lastModified);
					gen.writeFieldName("size");
					gen.writeNumber(size);
					gen.writeFieldName("crc");
					gen.writeNumber(crc);
					gen.writeFieldName("gzip");
					gen.writeBoolean(gzip);
					gen.writeFieldName("encrypt");
					gen.writeBoolean(encrypt);
					gen.writeEndObject();
				}
				gen.writeEndArray();
			}
			finally
			{
				iterator.close();
			}
			gen.writeEndObject();
		}
		catch (IOException e)
		{
			throw new WebApplicationException(e);
		}
		finally
		{
			gen.close();
		}
	}
}
