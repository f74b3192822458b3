package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.net.ProxySettings2;
import com.ixdaria.afc.net.TrustAllManager;
import com.ixdaria.afc.util.PeriodicAction;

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
import java.net.http.WebSocket.Listener;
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

public abstract class WebSocketClient<M extends Message> implements IConstants, IWebSocket<M, String, Peer<M, String>>, Listener
{
	private static final String DEBUG_PROPS = System.getProperty( "com.ixdaria.afc.net.ws.WebSocketClient.debug" );

	private static final boolean DEBUG = "true".equalsIgnoreCase( DEBUG_PROPS );

	protected final ConcurrentHashMap<String, Peer<M, String>> PEERS = new ConcurrentHashMap<String, Peer<M, String>>( 1 );

	// map key=session and value=partial messages
	private static final ConcurrentHashMap<Session, PartialMessages> PARTIAL_MSG_PARTS = new ConcurrentHashMap<Session, PartialMessages>( 4096 );

	public static final long DEFAULT_RECONNECT_CHECK_INTERVAL = 15000; // milliseconds

	// waiting messages backlog
	private final Map<Integer, M> WAITING_MESSAGES;

	protected final ProxySettings2 HPS;

	protected final URI URI;

	protected volatile Peer<M, String> pi;

	protected volatile WebSocket ws;

	// From java.net.http.HttpClient
	private final WebSocket.Builder WS_BUILDER;

	private PeriodicAction psAutoReconnect = null;

	private BacklogMonitor<M, String, Peer<M, String>> backlogMonitor = null;

	private final TextAssembler sbOnTextTempContainer;

	/**
	 * The Reconnecting Check Interval in ms
	 * 
	 * This value will be set in the constructor.
	 */
	private final long lReconnectCheckInterval;

	protected abstract void handleMessage( M message );

	/**
	 * @param websocketHost
	 *            the websocket phase URL
	 * 
	 * @throws URISyntaxException
	 * 
	 * @throws NoSuchAlgorithmException
	 * 
	 * @throws KeyManagementException
	 */
	public WebSocketClient( String websocketHost )
		throws URISyntaxException,
		KeyManagementException,
		NoSuchAlgorithmException
	{
		this( websocketHost, null, null, false, false );
	}

	/**
	 * @param websocketHost
	 *            the websocket phase URL
	 * @param hps
	 *            the httpProxySettings, null if no proxy
	 * @param headers
	 *            the http header request, null if no express setting
	 * @param trustAll
	 *            is trust all
	 * @param strictHostname
	 *            strict the hostname
	 * 
	 * @throws URISyntaxException
	 * 
	 * @throws NoSuchAlgorithmException
	 * 
	 * @throws KeyManagementException
	 */
	public WebSocketClient( String websocketHost, ProxySettings2 hps, Map<String, String> headers, boolean trustAll, boolean strictHostname )
		throws URISyntaxException,
		KeyManagementException,
		NoSuchAlgorithmException
	{
		this( websocketHost, hps, headers, trustAll, strictHostname, DEFAULT_RECONNECT_CHECK_INTERVAL );
	}

	/**
	 * @param websocketHost
	 *            the websocket phase URL
	 * @param hps
	 *            the httpProxySettings, null if no proxy
	 * @param headers
	 *            the http header request, null if no express setting
	 * @param trustAll
	 *            is trust all
	 * @param strictHostname
	 *            strict the hostname
	 * @param reconnectCheckInterval
	 * 
	 * @throws URISyntaxException
	 * 
	 * @throws NoSuchAlgorithmException
	 * 
	 * @throws KeyManagementException
	 */
	public WebSocketClient( String websocketHost, ProxySettings2 hps, Map<String, String> headers, boolean trustAll, boolean strictHostname, long reconnectCheckInterval )
		throws URISyntaxException,
		KeyManagementException,
		NoSuchAlgorithmException
	{
		WAITING_MESSAGES = new ConcurrentSkipListMap<Integer, M>();
		sbOnTextTempContainer = new TextAssembler();

		URI = new URI( websocketHost );
		HPS = hps;

		HttpClient.Builder bHttpClient = HttpClient.newBuilder();

		if( websocketHost.startsWith( "wss://" ) )
		{
			SSLContext sc = SSLContext.getInstance( "TLS" );
			SecureRandom sr = new SecureRandom();

			if( trustAll )
			{
				sc.init( null, TRUST_ALL_MANAGERS, sr );
			}
			else
			{
				sc.init( null, new X509TrustManager[] { new TrustAllManager( URI.getHost(), new CertificateHostnameVerifier( strictHostname ) ) }, sr );
			}

			bHttpClient.sslContext( sc );

			// The jdk.internal.httpclient.disableHostnameVerification property may be used to disable peer authentication
			// using the peer host verifications and require verification using only peer certificates.
			// This property is intended for situations where a common certificate is shared among a number of peers.
			// Use of this property while communicating with untrusted peers could lead to a security threat.
			// If present, it can have the values true, or false (the defaults).
			// The property turns the check off for every HTTP client of the JVM: only a trust-all client needs it off.
			if( trustAll )
			{
				String sDisableHostnameVerification = "jdk.internal.httpclient.disableHostnameVerification";
				System.setProperty( sDisableHostnameVerification, Boolean.TRUE.toString() );
			}
		}

		if( HPS != null )
		{
			String proxyhost = HPS.getHost();
			int proxyport = HPS.getPort();

			bHttpClient.proxy( ProxySelector.of( new InetSocketAddress( proxyhost, proxyport ) ) );

			String proxyuser = hps.getUser();
			if( proxyuser != null )
			{
				// allow Basic authentication when tunneling through the proxy
				String sDisabledSchemes = "jdk.http.auth.tunneling.disabledSchemes";
				System.setProperty( sDisabledSchemes, "" );

				char[] proxypwd = hps.getPassword().toCharArray();
				bHttpClient.authenticator( new Authenticator()
				{
					@Override
					protected PasswordAuthentication getPasswordAuthentication()
					{
						return new PasswordAuthentication( proxyuser, proxypwd );
					}
				} );
			}
		}

		HttpClient hc = bHttpClient.build();
		WS_BUILDER = hc.newWebSocketBuilder();

		if( headers != null )
		{
			for( Map.Entry<String, String> me : headers.entrySet() )
			{
				WS_BUILDER.header( me.getKey(), me.getValue() );
			}
		}

		lReconnectCheckInterval = reconnectCheckInterval;
	}

	@Override
	public Map<Integer, M> getWaitingReplyMessage()
	{
		return WAITING_MESSAGES;
	}

	@Override
	public ConcurrentHashMap<String, Peer<M, String>> getPeers()
	{
		return PEERS;
	}

	/**
	 * To check is the socket have connected status or not.
	 */
	public boolean isConnected()
	{
		return ws != null;
	}

	public void markConnecting( String msg )
	{
		// marking status
	}

	public void markConnected( String msg )
	{
		// marking status
	}

	public void markNotConnected( String msg )
	{
		// marking status
	}

	protected boolean isVerbose()
	{
		return false;
	}

	protected boolean isErrorLogEnabled()
	{
		return true;
	}

	/**
	 * Try to reconnect and check the WebSocket status
	 */
	public synchronized void connect()
	{
		String prefix = "[WebSocketClient.connect] ";

		try
		{
			if( ws != null )
			{
				return;
			}

			String msg = prefix + "Connect to URL=" + URI;
			markConnecting( msg );
			if( isVerbose() )
			{
				log( msg );
			}

			CompletableFuture<WebSocket> future = WS_BUILDER.buildAsync( URI, this );

			if( psAutoReconnect == null )
			{
				psAutoReconnect = new ReconnectTask( this, lReconnectCheckInterval );
				new Thread( THREAD_GROUP, psAutoReconnect ).start();
			}

			if( backlogMonitor == null )
			{
				backlogMonitor = new BacklogMonitor<M, String, Peer<M, String>>( this );
				new Thread( THREAD_GROUP, backlogMonitor ).start();
			}

			// wait for onOpen(), onError(), onClose()
			WebSocket ws = future.join();
		}
		catch( Exception e )
		{
			String msg = prefix + "Failed to connect to URL=" + URI + " error=" + e.getMessage();
			markNotConnected( msg );

			if( isErrorLogEnabled() )
			{
				log( msg, e );
			}
		}
	}

	public synchronized void disconnect()
	{
		disconnect( REASON_GOING_AWAY );
	}

	public synchronized void disconnect( CloseReason cr )
	{
		String prefix = "[WebSocketClient.disconnect] ";

		try
		{
			boolean mayInterruptIfRunning = true;
			boolean waitForCompletion = false;
			boolean throwException = true;

			if( psAutoReconnect != null )
			{
				psAutoReconnect.stopThread( mayInterruptIfRunning, waitForCompletion, throwException );
				psAutoReconnect = null;
			}

			if( backlogMonitor != null )
			{
				backlogMonitor.stopThread( mayInterruptIfRunning, waitForCompletion, throwException );
				backlogMonitor = null;
			}

			if( pi != null )
			{
				removePeer( PEERS, pi.key, cr );
			}

			ws = null;
			pi = null;
		}
		catch( IOException e )
		{
			log( prefix + "Failed to close session, ws=" + ws + ", error=" + e.getMessage(), e );
		}
	}

	protected boolean isOpenDebug()
	{
		return DEBUG;
	}

	@Override
	public void onOpen( WebSocket ws )
	{
		String msg = "[WebSocketClient.OnOpen] webSocket=" + ws;
		if( isOpenDebug() )
		{
			log( msg );
		}

		markConnected( msg );

		this.ws = ws;
		this.pi = new Peer<M, String>( Integer.toString( ws.hashCode() ), ws );
		this.pi.setLastActivity( System.currentTimeMillis() );

		PEERS.put( pi.key, pi );
		Listener.super.onOpen( ws );
	}

	protected boolean isCloseDebug()
	{
		return DEBUG;
	}

	@Override
	public CompletionStage<?> onClose( WebSocket ws, int statusCode, String reason )
	{
		String prefix = "[WebSocketClient.onClose] ";

		String msg = prefix + " ws=" + ws + ", statusCode=" + statusCode + ", reason=" + reason;
		if( isCloseDebug() )
		{
			log( msg );
		}

		if( this.ws == ws )
		{
			try
			{
				if( pi != null )
				{
					removePeer( PEERS, pi.key, REASON_GOING_AWAY );
				}
			}
			catch( IOException e )
			{
				String msg2 = prefix + "Failed to close session, ws=" + ws + ", error=" + e.getMessage();
				log( msg2, e );

				msg += ", " + msg2;
			}

			this.ws = null;
			this.pi = null;

			markNotConnected( msg );
		}

		return Listener.super.onClose( ws, statusCode, reason );
	}

	protected boolean isErrorDebug()
	{
		return DEBUG;
	}

	@Override
	public void onError( WebSocket ws, Throwable t )
	{
		String prefix = "[WebSocketClient.onError] ";

		String msg = prefix + "ws=" + ws + ", error=" + t.getMessage();
		if( isErrorDebug() )
		{
			log( msg, t );
		}

		onClose( ws, REASON_WEBSOCKET_ERROR.getCloseCode().getCode(), REASON_WEBSOCKET_ERROR.getReasonPhrase() );
		Listener.super.onError( ws, t );
	}

	protected boolean isTextDebug()
	{
		return DEBUG;
	}

	@Override
	public CompletionStage<?> onText( WebSocket ws, CharSequence data, boolean last )
	{
		String prefix = "[WebSocketClient.onText] ";

		if( isTextDebug() )
		{
			log( prefix + "ws=" + ws + ", data=" + data + ", last=" + last );
		}

		try
		{
			Reader r = sbOnTextTempContainer.assemble( data, last );
			if( r != null )
			{
				try
				{
					Message msg = (Message)getTranscoder().decode( r );

					int replyToID = msg.getReplyToID();
					if( replyToID > 0 )
					{
						Message om = WAITING_MESSAGES.get( replyToID );
						if( om != null )
						{
							om.reply( msg );
						}
						else
						{
							// call handleMessage if have replyToID but not our send message
							handleMessage( (M)msg );
						}
					}
					else
					{
						handleMessage( (M)msg );
					}
				}
				finally
				{
					r.close();
				}
			}

			return Listener.super.onText( ws, data, last );
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
	}
	
	public <T extends IEntity> T sendMessageGetReply( M msg, Class<T> c ) throws MessageException2, InterruptedException
	{
		return requestReply( pi, msg, c );
	}
	
	public <T extends IEntity> T sendMessageGetReply( M msg, Class<T> c, boolean fireAndForget ) throws MessageException2, InterruptedException
	{
		return requestReply( pi, msg, c, fireAndForget );
	}

	public boolean sendMessage( M o )
	{
		return sendMessage( o, true );
	}

	public boolean sendMessage( M msg, boolean logErrorIfOccur )
	{
		return sendMessage( msg, logErrorIfOccur, true );
	}

	public boolean sendMessage( M msg, boolean logErrorIfFailed, boolean stringMessage )
	{
		return sendEvent( pi, msg, logErrorIfFailed, stringMessage );
	}

}
