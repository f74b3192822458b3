package com.ixdaria.ars.obs7;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.io.CompressionLevelGZIPOutputStream;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;

class FileListStreamingOutput implements StreamingOutput
{
	final FileService service;
	final String path;

	FileListStreamingOutput(FileService service, String path)
	{
		this.service = service;
		this.path = path;
	}

	@Override
	public void write(OutputStream output) throws IOException
	{
		CompressionLevelGZIPOutputStream gos = new CompressionLevelGZIPOutputStream(output, true);
		JsonGenerator gen;

		gen = new JsonFactory().createJsonGenerator(gos, JsonEncoding.UTF8);
		gen.writeStartObject();

		try
		{
			int total = 0;
			boolean isHomeDir = path.indexOf("/") < 0;

			FolderIterator iterator = service.createFileSystem().listEntries(path);
			try
			{
				gen.writeFieldName("children");
				gen.writeStartArray();

				while (iterator.hasNext())
				{
					if ((total & 0x1FFF) == 0)
					{
						ReplicationManager.getInstance().getSystemLog().getReplicationLog().logListProgress(service.receiverId, service.rootDir + File.separator + path, total);
					}

					FileAttribute child = iterator.next();

					String name = child.getName();
					if (isHomeDir && name.matches("\\d{4}(-\\d{2}){5}"))
					{
						continue; // skip the snapshot folder "yyyy-MM-dd-HH-mm-ss"
					}

					child = service.resolveAttribute(path + "/" + name, true);

					gen.writeStartObject();

					gen.writeFieldName("name");
					gen.writeString(child.getName());
					gen.writeFieldName("fsoType");
					gen.writeString(child.getFileSystemObjectType().name());
					gen.writeFieldName("lastModified");
					gen.writeNumber(child.getLastModified());
					gen.writeFieldName("size");
					gen.writeNumber(child.getSize());
					gen.writeFieldName("crc");
					gen.writeNumber(child.getCrc());
					gen.writeFieldName("gzip");
					gen.writeBoolean(child.isGzip());
					gen.writeFieldName("encrypt");
					gen.writeBoolean(child.isEncrypt());

					gen.writeEndObject();
					total++;
				}
				gen.writeEndArray();
			} finally
			{
				iterator.close();
			}

		} catch (JsonGenerationException e)
		{
			throw new WebApplicationException(e);
		} catch (JsonMappingException e)
		{
			throw new WebApplicationException(e);
		} catch (IOException e)
		{
			throw new WebApplicationException(e);
		} finally
		{
			gen.writeEndObject();
			gen.close();
		}

	}
}
