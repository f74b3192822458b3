// Written from its caller (FileService.createDownloadStream(path, compress)): the download of one file of the service's
// storage, as the 007 twin's download stream (FileService$3): optionally compressed (the built gzip stream, the plainest
// compressed form), throttled by the owner's download limit, a missing file answered 404.
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.io.CompressionLevelGZIPOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledOutputStream;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileServiceClosure2 implements StreamingOutput
{
	private final FileService service;
	private final boolean compress;
	private final String path;

	FileServiceClosure2(FileService service, boolean compress, String path)
	{
		this.service = service;
		this.compress = compress;
		this.path = path;
	}

	@Override
	public void write(OutputStream os) throws IOException
	{
		InputStream in;
		try
		{
			in = service.getStorageFor(path).getInputStream(path);
		}
		catch (CloudException e)
		{
			if (CloudStorage.hasCause(e, FileNotFoundException.class))
			{
				throw new WebApplicationException(e, Response.Status.NOT_FOUND);
			}
			throw new IOException(e.getMessage(), e);
		}

		CompressionLevelGZIPOutputStream gzip = compress ? new CompressionLevelGZIPOutputStream(os, true) : null;
		OutputStream out = gzip != null ? gzip : os;
		Throttle throttle = service.getThrottle(FileService.Operation.DOWNLOAD);
		if (throttle != null)
		{
			out = new ThrottledOutputStream(out, throttle);
		}

		byte[] buffer = new byte[64 * 1024];
		FileService.openFiles.put(in, System.currentTimeMillis());
		try
		{
			int n;
			while ((n = in.read(buffer, 0, buffer.length)) != -1)
			{
				out.write(buffer, 0, n);
				FileService.openFiles.replace(in, System.currentTimeMillis());
			}
		}
		finally
		{
			FileService.openFiles.remove(in);
			in.close();
		}
		out.flush();
		if (gzip != null)
		{
			gzip.finish(); // the gzip trailer; the response stream itself is closed by the container
		}
	}
}
