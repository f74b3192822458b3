/*
 * Base WebSocket client for push messages. It decodes frames into PnsMessage through
 * PnsMessageDecoder.instance, logs to standard output, and does nothing with received messages
 * unless a subclass overrides onMessage. handleException turns SSL handshake failures into a
 * readable message.
 */
package com.ixdaria.cloudbacko.core.ws;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.net.ws.WebSocketClient;
import com.ixdaria.afc.net.ws.Transcoder;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.mobile.auth.PnsMessage;
import com.ixdaria.cloudbacko.core.mobile.auth.PnsMessageDecoder;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLHandshakeException;

public abstract class EchoSocketClient extends WebSocketClient<PnsMessage>
{
	private static int MAX_BINARY_MESSAGE_SIZE = 1024 * 1024 * 4;

	public EchoSocketClient(String siUri) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
	{
		super(siUri, null, null, false, true);
	}

	@Override
	public void log(String sMsg)
	{
		System.out.println(sMsg);
	}

	@Override
	public void log(String sMsg, Throwable e)
	{
		// With an error, the stack trace is printed, followed by the message and the error text;
		// without one, it falls back to the plain log.
		if (e != null)
		{
			e.printStackTrace();
			System.out.println(sMsg + " Error=" + e.getMessage());
		}
		else
		{
			log(sMsg);
		}
	}

	@Override
	public Transcoder<PnsMessage> getTranscoder()
	{
		return PnsMessageDecoder.instance;
	}

	@Override
	protected void onMessage(PnsMessage message)
	{

	}

	/**
	 * When hasCause finds an SSLHandshakeException in e, this returns a new Exception. Its text is
	 * the MOBILE_AUTH_INVALID_SSL message filled with sReplace, a blank line, then the instruction
	 * message, and the original is not attached as its cause. Any other exception is returned
	 * unchanged.
	 */
	public static Exception handleException(Exception e, String sReplace)
	{
		if (CloudStorage.hasCause(e, new Class[]{SSLHandshakeException.class}))
		{
			return new Exception(ObcRes.resources.getMessage("MOBILE_AUTH_INVALID_SSL", sReplace) + "\n\n" + ObcRes.resources.getMessage("MOBILE_AUTH_INVALID_SSL_INSTRUCTION"));
		}
		else
		{
			return e;
		}
	}
}
