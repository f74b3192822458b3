/*
 * Sends one file's contents as a message-service request. getHeaderData puts the full path, size
 * and last-modified time into the header, readChunk then reads the given stream in pieces and
 * wraps each in a Message2, and handleResponse checks every reply. beforeSend only logs in debug
 * mode. afterSend closes the stream once sending is over, and failures in reading, replies or
 * closing surface as ProtocolException carrying the file path.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.KeyValueMessage; // ParameterList (in no file) -> the built key/value body Request sends as header data
import com.ixdaria.sharepoint.ConnectionType;
import com.ixdaria.afc.net.ms.ProtocolException; // MsException (in no file) -> afc.net.ms.ProtocolException: the message-service exception Request throws (same (reason, cause) ctor and toErrorString)
import com.ixdaria.afc.net.ms.Logger2;
import com.ixdaria.afc.net.ms.Message2; // Packet (in no file) -> the built frame of Request
import com.ixdaria.afc.net.ms.Request;
import com.ixdaria.afc.net.ms.TransferContext;
import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * <b>SendFileRequest</b> defines a file sending request.
 */
public class SendFileRequest extends Request
{
	private InputStream inputStream;

	private String filePath;

	private long fileSize, lastModified;

	public SendFileRequest(TransferContext requestListener, Logger2 requestTransporter, String requestId, String hostName, String user, String authenticationCode, String productName, String productId, String requestMessage, ConnectionType connType, String sessionId, InputStream inStream, String filePath, long fileSize, long lastModified)
	{
		super(requestListener, requestTransporter, requestId, hostName, user, authenticationCode, productName, productId, requestMessage, connType, sessionId);
		this.inputStream = inStream;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.lastModified = lastModified;
	}

	@Override
	protected void beforeSend() throws ProtocolException
	{
		try
		{
			if (RpsConfig.debug)
			{
				getLogger().logDebug("[SendFileRequest.preSend] Start to send file '" + filePath + "'");
			}
		}
		catch (Exception e)
		{
			String reason = "[SendFileRequest.preSend] File '" + filePath + "' not found, error=" + ProtocolException.toErrorString(e);
			ProtocolException mse = new ProtocolException(reason, e);
			throw mse;
		}
	}

	@Override
	public Message2 readChunk() throws ProtocolException
	{
		try
		{
			// A new 8192-byte buffer is made on each call. One read may fill fewer bytes, so only
			// the bytes actually read are wrapped below.
			byte[] buffer = new byte[8192];

			int length = 0;
			length = inputStream.read(buffer);

			if (RpsConfig.debug)
			{
				getLogger().logDebug("[SendFileRequest.getNext] Sending file '" + filePath + "'");
			}

			// InputStream.read on a non-empty buffer returns -1 only at end of stream, otherwise 1
			// to 8192 bytes.
			if(length == -1)
			{
				// Returning null means there are no more chunks, so an empty file yields no data
				// chunk at all.
				return null;
			}
			else
			{
				return new Message2((byte) -1, buffer, 0, length);
			}
		}
		catch (IOException e)
		{
			String reason = "[SendFileRequest.getNextData] Fail to read '" + filePath + "', error=" + ProtocolException.toErrorString(e);
			throw new ProtocolException(reason, e);
		}
	}

	@Override
	public void handleResponse(Message2 reply) throws ProtocolException
	{
		// A reply status of 0 is taken as success. Any other status cancels the request and throws
		// with the reply's error message.
		if (reply.getStatus() == (byte) 0)
		{
			if (RpsConfig.debug)
			{
				getLogger().logDebug("[SendFileRequest.handle] Received part of file '" + filePath + "'");
			}
		}
		else
		{
			cancel();
			throw new ProtocolException("[SendFileRequest.handle] error=" + reply.getErrorMessage());
		}
	}

	@Override
	protected void afterSend() throws ProtocolException
	{
		try
		{
			// The stream passed to the constructor is closed here, so the same stream cannot be
			// sent again.
			inputStream.close();

			if (RpsConfig.debug)
			{
				getLogger().logDebug("[SendFileRequest.postSend] Finished sending file '" + filePath + "'");
			}
		}
		catch (IOException e)
		{
			String reason = "[SendFileRequest.postSend] Unable to close '" + filePath + "', error=" + ProtocolException.toErrorString(e);
			throw new ProtocolException(reason, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.net.ms.Request#getCommand()
	 */
	@Override
	public String getCommand()
	{
		return "com.ixdaria.afc.bfs.rps.SendFileRequest";
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.net.ms.Request#getHeaderData()
	 */
	@Override
	public KeyValueMessage getHeaderData()
	{
		KeyValueMessage paramList = new KeyValueMessage();
		paramList.add("FULL_PATH", filePath);
		// Size and time are stored as ByteUtil-encoded strings rather than raw numbers.
		paramList.add("SIZE", ByteUtil.encodeLong(fileSize));
		paramList.add("LAST_MODIFIED", ByteUtil.encodeLong(lastModified));
		return paramList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.net.ms.Request#getFooterData()
	 */
	@Override
	public KeyValueMessage getFooterData()
	{
		// All file metadata travels in the header, so the footer stays empty.
		return new KeyValueMessage();
	}
}
