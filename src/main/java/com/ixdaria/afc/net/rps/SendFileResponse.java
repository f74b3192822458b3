package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.net.ms.Logger2;
import com.ixdaria.afc.net.ms.Message2;
import com.ixdaria.afc.net.ms.ProtocolException;
import com.ixdaria.afc.net.ms.RequestHandler;
import com.ixdaria.afc.net.ms.TrafficController;
import com.ixdaria.cbs.KeyValueMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Receiving side of com.ixdaria.afc.bfs.rps.SendFileRequest (ReceiveHandler maps the request to
 * this class): the header names the sender's file (FULL_PATH, SIZE, LAST_MODIFIED), each data
 * frame is appended to a temporary file beside the target, and the footer (finish) moves it in
 * place with the sender's modification time; close drops the temporary file. The target is the
 * sender's path moved from its OBS home to the mapped RPS directory of the receiver's home
 * mappings, as Connection2 maps the homes.
 */
public class SendFileResponse extends RequestHandler
{
	private File target;
	private File tempFile;
	private OutputStream out;
	private long size;
	private long lastModified;
	private long received;

	public SendFileResponse(Logger2 logger, TrafficController session, Object attachment)
	{
		super(logger, session, attachment);
	}

	@Override
	public void parse(byte[] data) throws ProtocolException
	{
		KeyValueMessage header = new KeyValueMessage();
		header.parse(data);
		String fullPath = header.getString("FULL_PATH");
		if (fullPath == null || fullPath.length() == 0)
			throw new ProtocolException("[SendFileResponse.parse] No FULL_PATH in request header");
		size = decodeLong(header.getString("SIZE"));
		lastModified = decodeLong(header.getString("LAST_MODIFIED"));
		target = new File(mapPath(fullPath));
		try
		{
			File dir = target.getParentFile();
			if (dir != null && !dir.exists() && !dir.mkdirs())
				throw new IOException("Unable to create folder '" + dir + "'");
			tempFile = new File(target.getPath() + ".tmp");
			out = new FileOutputStream(tempFile);
		}
		catch (IOException e)
		{
			throw new ProtocolException("[SendFileResponse.parse] Fail to open '" + target + "', error=" + ProtocolException.toErrorString(e), e);
		}
	}

	/** A long the sender wrote with ByteUtil.encodeLong (hex digits). */
	private static long decodeLong(String hex) throws ProtocolException
	{
		try
		{
			return Long.parseUnsignedLong(hex, 16);
		}
		catch (RuntimeException e)
		{
			throw new ProtocolException("[SendFileResponse.decodeLong] Invalid value '" + hex + "'", e);
		}
	}

	/**
	 * The receiver path of a sender path: under the first home mapping whose OBS home holds it;
	 * unmapped paths are refused.
	 */
	private String mapPath(String fullPath) throws ProtocolException
	{
		Object attachment = getAttachment();
		if (attachment instanceof ReceiveHandler)
		{
			ReplicationSettings config = ((ReceiveHandler) attachment).getConfig();
			if (config != null && config.getHomeMappings() != null)
			{
				for (ReplicationSystem$HomeMappingBean map : config.getHomeMappings())
				{
					if (map.isUnderOBSHome(fullPath))
						return new File(map.getRPSDir(), fullPath.substring(map.getOBSHome().length())).getPath();
				}
			}
		}
		throw new ProtocolException("[SendFileResponse.mapPath] '" + fullPath + "' is under no home mapping of this receiver");
	}

	@Override
	public Message2 handleData(Message2 frame) throws ProtocolException
	{
		try
		{
			byte[] data = frame.getData();
			out.write(data);
			received += data.length;
			return new Message2();
		}
		catch (IOException e)
		{
			Message2 resp = new Message2();
			resp.setStatus((byte) 1);
			resp.setErrorMessage("[SendFileResponse.handleData] Fail to write '" + target + "', error=" + ProtocolException.toErrorString(e));
			return resp;
		}
	}

	@Override
	public void finish() throws ProtocolException
	{
		try
		{
			out.close();
			if (received != size)
				throw new IOException("received " + received + " of " + size + " bytes");
			if (target.exists() && !target.delete())
				throw new IOException("Unable to replace '" + target + "'");
			if (!tempFile.renameTo(target))
				throw new IOException("Unable to move '" + tempFile + "' to '" + target + "'");
			target.setLastModified(lastModified);
		}
		catch (IOException e)
		{
			tempFile.delete();
			throw new ProtocolException("[SendFileResponse.finish] Fail to receive '" + target + "', error=" + ProtocolException.toErrorString(e), e);
		}
	}

	@Override
	public void close() throws ProtocolException
	{
		try
		{
			if (out != null)
				out.close();
		}
		catch (IOException e)
		{
			// dropped below
		}
		if (tempFile != null)
			tempFile.delete();
	}
}
