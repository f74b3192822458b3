package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.net.RelaxedX509TrustManager;
import com.ixdaria.afc.util.ActionTimer;

import jakarta.websocket.CloseReason;
import jakarta.websocket.Session;

import java.io.IOException;
import java.io.Reader;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * WebSocket client endpoint implementation. <br>
 * <br>
 * <p>
 * Messages received from the server are decoded according to the implementation of the
 * {@link #getTranscoder()} method.
 * </p>
 */
public abstract class WebSocketClient<M extends Message>
	implements IConstants, IWebSocket<M, String, PeerInfo<M, String>>, WebSocket.Listener
{
	// System property to turn on debug logging.
	private static final String DEBUG_PROPS = System.getProperty("com.ixdaria.afc.net.ws.WebSocketClient.debug");

	// Turn on debug logging.
	private static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPS);

	/**
	 * ConcurrentHashMap containing all PeerInfo(s) which typically consists of a virtual peer, however in the case of a WebSocketClient there is only one PeerInfo(s) related to the
	 * current connection to the WebSocket server.
	 */
	protected final ConcurrentHashMap<String, PeerInfo<M, String>> PEERS = new ConcurrentHashMap<String, PeerInfo<M, String>>(1);

	// A holder for partial WebSocket text messages
	private static final ConcurrentHashMap<Session, PartialMessages> PARTIAL_MSG_PARTS = new ConcurrentHashMap<Session, PartialMessages>(4096);

	public static final long DEFAULT_RECONNECT_CHECK_INTERVAL = 15000; // 15 sec

	private final Map<Integer, M> WAITING_MESSAGES = new ConcurrentSkipListMap<>();

	private ActionTimer psAutoReconnect = null;

	private BacklogMonitor<M, String, PeerInfo<M, String>> backlogMonitor = null;

	protected final ProxyInfo HPS;

	// Endpoint URI
	protected final URI URI;

	// Current peer
	protected volatile PeerInfo<M, String> pi;

	protected volatile WebSocket ws;

	private final WebSocket.Builder WS_BUILDER;

	// Buffer for text message parts until the last part arrives
	private final SequenceBuffer sbOnTextTempContainer = new SequenceBuffer();

	private final long lReconnectCheckInterval;

	/**
	 * Handles a decoded message that is not a reply to a waiting message.
	 * 
	 * @param message The received message.
	 */
	protected abstract void onMessage(M message);

	/**
	 * Creates a WebSocket client.
	 * 
	 * @param uri WebSocket server URL.
	 * 
	 * @throws URISyntaxException
	 */
	public WebSocketClient(String uri) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
	{
		this(uri, null, null, false, false);
	}

	/**
	 * Creates a WebSocket client.
	 * 
	 * @param uri WebSocket server URL.
	 * 
	 * @throws URISyntaxException
	 */
	public WebSocketClient(String uri, ProxyInfo proxySettings, Map<String, String> headers, boolean useDefaultTrust, boolean relaxedHostname) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
	{
		this(uri, proxySettings, headers, useDefaultTrust, relaxedHostname, DEFAULT_RECONNECT_CHECK_INTERVAL);
	}
	
	/**
	 * Creates a WebSocket client.
	 * 
	 * @param uri WebSocket server URL.
	 * @param proxySettings
	 * @param headers
	 * 
	 * @throws URISyntaxException
	 */
	public WebSocketClient(String uri, ProxyInfo proxySettings, Map<String, String> headers, boolean useDefaultTrust, boolean relaxedHostname, long lReconnectCheckInterval) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException
	{
		URI = new URI(uri);
		HPS = proxySettings;

		HttpClient.Builder httpBuilder = HttpClient.newBuilder();

		if (uri.startsWith("wss://"))
		{
			SSLContext ctx = SSLContext.getInstance("TLS");
			SecureRandom rand = new SecureRandom();

			if (useDefaultTrust)
			{
				ctx.init(null, trustManagers, rand);
			}
			else
			{
				CertificateHostnameVerifier hostnameValidator = new CertificateHostnameVerifier(relaxedHostname);
				RelaxedX509TrustManager trustManager = new RelaxedX509TrustManager(URI.getHost(), hostnameValidator);
				ctx.init(null, new X509TrustManager[] {trustManager}, rand);	
			}

			httpBuilder.sslContext(ctx);

			// The property turns the check off for every HTTP client of the JVM; only the relaxed check needs it off.
			if (relaxedHostname)
			{
				String hostnameVerificationProp = "jdk.internal.httpclient.disableHostnameVerification";
				System.setProperty(hostnameVerificationProp, Boolean.TRUE.toString());
			}
		}

		if (proxySettings != null)
		{
			String proxyHost = proxySettings.getHost();
			int proxyPort = Integer.parseInt(proxySettings.getPort());

			httpBuilder.proxy(ProxySelector.of(new InetSocketAddress(proxyHost, proxyPort)));

			String proxyUser = proxySettings.getUser();

			if (proxyUser != null)
			{
				String tunnelingAuthPropsName = "jdk.http.auth.tunneling.disabledSchemes";
				System.setProperty(tunnelingAuthPropsName, "");

				final char[] password = proxySettings.getPassword().toCharArray();

				httpBuilder.authenticator(new Authenticator()
				{
					protected PasswordAuthentication getPasswordAuthentication()
					{
						return new PasswordAuthentication(proxyUser, password);
					}
				});
			}
		}

		WS_BUILDER = httpBuilder.build().newWebSocketBuilder();

		if (headers != null)
		{
			for (Map.Entry<String, String> header : headers.entrySet())
			{
				WS_BUILDER.header(header.getKey(), header.getValue());
			}
		}
		this.lReconnectCheckInterval = lReconnectCheckInterval;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.net.ws.IWebSocket#getWaitingReplyMessage()
	 */
	@Override
	public Map<Integer, M> getWaitingReplyMessage()
	{
		return WAITING_MESSAGES;
	}

	@Override
	public ConcurrentHashMap<String, PeerInfo<M, String>> getPeers()
	{
		return PEERS;
	}

	/**
	 * Checks if this client is connected to a server.
	 * 
	 * @return true if connected, otherwise false.
	 */
	public boolean isConnected()
	{
		return ws != null;
	}

	/**
	 * Marks WebSocket connecting status
	 * 
	 * @param message The connecting message to be used
	 */
	public void markConnecting(String message)
	{
	}

	/**
	 * Marks WebSocket connect status
	 * 
	 * @param message The connected message to be used
	 */
	public void markConnected(String message)
	{
	}

	/**
	 * Marks WebSocket not connected status
	 * 
	 * @param message The not connected message to be used
	 */
	public void markNotConnected(String message)
	{
	}

	protected boolean isConnectLogEnabled()
	{
		return false;
	}

	protected boolean isErrorLogEnabled()
	{
		return true;
	}

	/**
	 * Connect to a WebSocket server.
	 */
	public synchronized void connect()
	{
		String METHOD_NAME = "[WebSocketClient.connect] ";

		try
		{
			if (ws != null)
			{
				return;
			}

			String msg = METHOD_NAME + "Connect to URL=" + URI;

			markConnecting(msg);

			if (isConnectLogEnabled())
			{
				log(msg);
			}

			CompletableFuture<WebSocket> futureWS = WS_BUILDER.buildAsync(URI, this);
			
			if (psAutoReconnect == null)
			{
				psAutoReconnect = new ActionTimer(lReconnectCheckInterval)
				{
					@Override
					protected void doAction()
					{
						connect();
					}
				};
				new Thread(ktsThreadGroup, psAutoReconnect).start();
			}

			if (backlogMonitor == null)
			{
				backlogMonitor = new BacklogMonitor(this);
				new Thread(ktsThreadGroup, backlogMonitor).start();
			}
			
			WebSocket ws = futureWS.join();

			return;
		}
		catch (Exception e)
		{
			String msg = METHOD_NAME + "Failed to connect to URL=" + URI + " error=" + e.getMessage();

			markNotConnected(msg);

			if (isErrorLogEnabled())
			{
				log(msg, e);
			}
		}
	}

	/**
	 * Disconnect from the server.
	 */
	public synchronized void disconnect()
	{
		disconnect(normalClosureReason);
	}

	public synchronized void disconnect(CloseReason reason)
	{
		String METHOD_NAME = "[WebSocketClient.disconnect] ";

		try
		{
			boolean bInterrupt = true;
			boolean bWaitForExecFinish = false;
			boolean bClearCallerNotify = true;
			
			if (psAutoReconnect!=null)
			{
				psAutoReconnect.stop(bInterrupt, bWaitForExecFinish, bClearCallerNotify);
				psAutoReconnect = null;
			}
			if (backlogMonitor!=null)
			{
				backlogMonitor.stop(bInterrupt, bWaitForExecFinish, bClearCallerNotify);
				backlogMonitor = null;
			}
			if (pi != null)
			{
				removePeer(PEERS, pi.peerId, reason);
			}

			ws = null;
			pi = null;
		}
		catch (IOException e)
		{
			log(METHOD_NAME + "Failed to close session, ws=" + ws + ", error=" + e.getMessage(), e);
		}
	}

	protected boolean isOpenLogEnabled()
	{
		return DEBUG;
	}

	@Override
	public void onOpen(WebSocket ws)
	{
		String msg = "[WebSocketClient.OnOpen] webSocket=" + ws;

		if(isOpenLogEnabled())
		{
			log(msg);
		}

		markConnected(msg);

		this.ws = ws;
		pi = new PeerInfo<M, String>(Integer.toString(ws.hashCode()), ws);
		pi.setLastAccessTime(System.currentTimeMillis());
		PEERS.put(pi.peerId, pi);
		WebSocket.Listener.super.onOpen(ws);
	}

	protected boolean isCloseLogEnabled()
	{
		return DEBUG;
	}

	@Override
	public CompletionStage<?> onClose(WebSocket ws, int statusCode, String reason)
	{
		String METHOD_NAME = "[WebSocketClient.onClose] ";
		String msg = METHOD_NAME + " ws=" + ws + ", statusCode=" + statusCode + ", reason=" + reason;

		if(isCloseLogEnabled())
		{
			log(msg);
		}
		if (this.ws == ws)
		{
			try
			{
				if (pi != null)
				{
					removePeer(PEERS, pi.peerId, normalClosureReason);
				}
			}
			catch (IOException e)
			{
				String detailMsg = METHOD_NAME + "Failed to close session, ws=" + ws + ", error=" + e.getMessage();

				log(detailMsg, e);
				msg += (", " + detailMsg);
			}

			this.ws = null;
			pi = null;

			markNotConnected(msg);
		}
		return WebSocket.Listener.super.onClose(ws, statusCode, reason);
	}

	protected boolean isErrorEventLogEnabled()
	{
		return DEBUG;
	}

	@Override
	public void onError(WebSocket ws, Throwable error)
	{
		String METHOD_NAME = "[WebSocketClient.onError] ";
		String msg = METHOD_NAME + "ws=" + ws + ", error=" + error.getMessage();

		if(isErrorEventLogEnabled())
		{
			log(msg, error);
		}

		onClose(ws, unexpectedErrorReason.getCloseCode().getCode(), unexpectedErrorReason.getReasonPhrase());

		WebSocket.Listener.super.onError(ws, error);
	}

	protected boolean isTextLogEnabled()
	{
		return DEBUG;
	}

	@Override
	public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last)
	{
		String METHOD_NAME = "[WebSocketClient.onText] ";

		if(isTextLogEnabled())
		{
			log("[WebSocketClient.onText] ws=" + ws + ", data=" + data + ", last=" + last);
		}

		try
		{
			// Append message parts; a reader is returned once the message is complete
			Reader reader = sbOnTextTempContainer.appendChunk(data, last);

			if (reader != null)
			{
				try
				{
					M message = getTranscoder().decode(reader);
					int iReplyTo = message.getReplyToID();
					if (iReplyTo > 0)
					{
						Message reqMsg = WAITING_MESSAGES.get(iReplyTo);
						if (reqMsg != null)
						{
							reqMsg.reply(message);
						}
						else
						{
							onMessage(message);
						}
					}
					else
					{
						onMessage(message);
					}
				}
				finally
				{
					reader.close();
				}
			}

			return WebSocket.Listener.super.onText(ws, data, last);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public <T extends IEntity> T sendMessageGetReply(M msg, Class<T> tType) throws WebSocketException, InterruptedException
	{
		return sendAndWait(pi, msg, tType);
	}

	public<T extends IEntity> T sendMessageGetReply(M msg, Class<T> tType, boolean bDebug) throws WebSocketException, InterruptedException
	{
		return sendAndWait(pi, msg, tType, bDebug);
	}
	
	public boolean sendMessage(M msg)
	{
		return this.sendMessage(msg, true);
	}

	public boolean sendMessage(M msg, boolean useQueue)
	{
		return this.sendMessage(msg, useQueue, true);
	}

	public boolean sendMessage(M msg, boolean useQueue, boolean bGuaranteedDelivery)
	{
		return sendEvent(pi, msg, useQueue, bGuaranteedDelivery);
	}
}
