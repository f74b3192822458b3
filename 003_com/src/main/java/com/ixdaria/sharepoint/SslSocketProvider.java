/*
 * Opens TLS client sockets either directly or after an HTTP or SOCKS proxy handshake, and every
 * entry point goes through connectWithRetry. A SocketAddressSource gives the address for a plain
 * socket and runs any proxy step on it. The one shared TlsSocketFactory then layers TLS over that
 * socket. A handshake that ends with the null cipher suite is closed and retried after a pause, up
 * to the configured count. Otherwise the hostname verifier, and a chain check when keys are given,
 * decide whether the socket is returned.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.PublicKey;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public class SslSocketProvider extends BaseSocketFactory implements CertificateVerifier
{

    /**
     * Built once per instance from the constructor flag and consulted after each good handshake.
     */
    private HostnameVerifier hostnameVerifier;

    /**
     * Read once at class load; isSunJvm is true only when the vendor string begins with "Sun".
     */
    public final static String javaVendor = System.getProperty( "java.vendor" );
    public final static boolean isSunJvm = SslSocketProvider.javaVendor.startsWith( "Sun" );
    
    /**
     * Trust managers for the one TLS context built in the static block, which every instance
     * shares.
     */
    private final static TrustManager[] trustManagers = new TrustManager[]{
        new CertificateAuthorities()  
    };

    private static TlsSocketFactory sslFactory;
    /**
     * The defaults allow 3 retries after a null-cipher handshake, 60000 ms apart. The static block
     * replaces either one only with a positive configured value.
     */
    private static int retryCount = 3;
    private static long retrySleepMillis = 60000;

    public SslSocketProvider()
    {
        // Passes false as the flag for the hostname verifier.
        this( false );
    }
    
    public SslSocketProvider( boolean paramBoolean )
    {
        hostnameVerifier = new CertHostnameVerifier( paramBoolean );
    }

    @Override
    public Socket getSSLSocket( String sHost, int iPort, String sDNSname, PublicKey[] thumbprints )
        throws IOException
    {
        // The socket connects to sHost and iPort, while sDNSname is the name handed to the TLS
        // layer and checked by the hostname verifier.
        return connectWithRetry( "[SSLSocketJVM14.getSSLSocket]",
                                 new DirectAddressSource( this, sHost, iPort ), 
                                 sDNSname, iPort, thumbprints );
    }

    @Override
    public Socket getSSLSocketThruProxy( String paramString1, int paramInt1, String paramString2, int paramInt2, String paramString3, String paramString4, String paramString5, PublicKey[] paramArrayOfPublicKey )
        throws IOException
    {
        // paramString2 and paramInt2 become the source's host and port, paramString1 and paramInt1
        // its proxy host and port, and paramString3 and paramString4 its user and password.
        // paramString5 is the name used for TLS and hostname checking.
        return connectWithRetry( "[SSLSocketJVM14.getSSLSocketThruProxy]",
                                 new HttpProxyAddressSource( this, paramString2, paramInt2, paramString1, paramInt1, paramString3, paramString4 ),
                                 paramString5, paramInt1, paramArrayOfPublicKey );
    }
    
    @Override
    public Socket getSSLSocketThruSocks( String paramString1, int paramInt1, String paramString2, int paramInt2, String paramString3, String paramString4, String paramString5, PublicKey[] paramArrayOfPublicKey )
        throws IOException
    {
    	
        // Uses the same argument mapping as the HTTP proxy variant, with a SOCKS handshake
        // instead.
        return connectWithRetry( "[SSLSocketJVM14.getSSLSocketThruSocks]",
                new SocksAddressSource( this, paramString2, paramInt2, paramString1, paramInt1, paramString3, paramString4 ),
                paramString5, paramInt1, paramArrayOfPublicKey );
    }

    /**
     * Runs once at class load, after the static fields above have their defaults.
     */
    static
    {
        try
        {
            sslFactory = new TlsSocketFactory( null, trustManagers );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        // configured retry count
        if ( retryCountSetting != null )
        {
            try
            {
                int iRet = Integer.parseInt( retryCountSetting );
                // Zero, negative and unparsable values all keep the default of 3.
                if ( iRet > 0 )
                    retryCount = iRet;
            }
            catch ( NumberFormatException e )
            {
                if ( debug )
                {
                    e.printStackTrace();
                }
            }
        }
        if ( debug )
            System.out.println( "[SSLSocketJVM14] iRetry: " + retryCount );
        // configured retry sleep time in seconds
        if ( retrySleepTimeSetting != null )
        {
            try
            {
                int iRetrySleepTime = Integer.parseInt( retrySleepTimeSetting );
                // The setting is in seconds, so 30 gives 30 * 1000 = 30000 ms between retries.
                if ( iRetrySleepTime > 0 )
                    retrySleepMillis = iRetrySleepTime * 1000;
            }
            catch ( NumberFormatException e )
            {
                if ( debug )
                {
                    e.printStackTrace();
                }
            }
        }
        if ( debug )
            System.out.println( "[SSLSocketJVM14] lRetrySleepTime: " + retrySleepMillis );
    }
    
    /**
     * Loops until a socket passes every check or an error ends it. tag only prefixes log and error
     * text. Any failure leaves through the outer catch, which closes the TLS socket still held.
     */
    private Socket connectWithRetry( String tag, SocketAddressSource source, String host, int port, PublicKey[] thumbprints)
        throws IOException
    {
        int count = 0;
        SSLSocket sslSocket = null;
        try
        {
            while ( true )
            {
                // Resolved again on each pass, so a retry repeats the name lookup.
                InetSocketAddress address = source.getAddress();
                Socket socket = new Socket();
                try
                {
                    // 15000 ms bounds both the TCP connect and each blocking read, including reads
                    // during a proxy handshake.
                    socket.setSoTimeout( 15000 );
                    socket.connect( address, 15000 );
                    source.connect( socket );
                    
                    // true makes closing the TLS socket also close the plain socket beneath it.
                    sslSocket = ( SSLSocket )sslFactory.createSocket( socket, host, port, true );
                }
                catch ( Throwable t )
                {
                    try
                    {
                        // No TLS socket owns the plain socket yet, so it is closed here before the
                        // error reaches the outer catch.
                        socket.close();
                    }
                    catch ( IOException closeEx )
                    {
                        // nop
                    }
                    throw t;
                }
                
                if ( sslSocket.isConnected() )
                {
                    if ( debug )
                    {
                        System.out.println( tag + " Opened Socket=" + sslSocket.toString() );
                        System.out.println( tag + " Start Hostname Verify" );
                    }
                }
                else
                {
                    if ( debug )
                    {
                        System.out.println( tag + " Not connected sHost=" + host + " iPort=" + port );
                        System.out.println( tag + " Closing socket=" + sslSocket.toString() );
                    }
                    // An unconnected socket is not retried. It goes straight to the outer catch,
                    // which closes it.
                    throw new IOException( tag + " Cannot get SSL Socket. There is issue in your network connection!" );
                }
                
                //get ssl session
                SSLSession sslSession = sslSocket.getSession();

                // getSession runs the handshake if needed. A failed handshake gives a session
                // whose suite is SSL_NULL_WITH_NULL_NULL, and only this case is retried.
                if ( sslSession == null
                        || "SSL_NULL_WITH_NULL_NULL".equals( sslSession.getCipherSuite() ) )
                {
                    count ++;
                    // With retryCount 3, bad sessions raise count to 1, 2 and 3 with a sleep after
                    // each. The fourth makes it 4 and throws, so at most four handshakes are
                    // tried.
                    if ( count > retryCount )
                        throw new IOException( tag + " Invalid cipher suite = SSL_NULL_WITH_NULL_NULL. sDNSname='" + host + "'" );
                    
                    try
                    {
                        sslSocket.close();
                    }
                    catch ( Throwable t )
                    {
                        // nop
                    }
                    // Cleared so that a later failure before a new socket exists cannot close this
                    // one a second time.
                    sslSocket = null;
                    
                    // check debug
                    if ( debug )
                    {
                        System.out.println( tag + " An error occurs during the initial handshake. Retry again in " + retrySleepMillis + "  ms. Count: " + count );
                    }
                    
                    try
                    {
                        // An interrupted sleep is swallowed, and the next attempt starts at once.
                        Thread.sleep( retrySleepMillis );
                    }
                    catch ( Throwable ex )
                    {
                        // nop
                    }
                    continue;
                }
                
                // now let's see if we should be verifying the
                // DNS name
                //
                if ( hostnameVerifier.verify( host, sslSession ) )
                {
                    // verify SSL certificate chain against the given keys
                    if ( thumbprints != null && thumbprints.length > 0 )
                    {
                        // The chain check runs only when at least one key is given.
                        if ( !new CertificateChainVerifier().verify( thumbprints, sslSession ) )
                        {
                            throw new IOException( tag + " CA verifying failed. Session=" + sslSession );
                        } // failed cert chain verify
                    }
                    
                    // The socket stays open and passes to the caller.
                    break;
                }
                else
                {
                    // A hostname mismatch is not retried.
                    throw new IOException( tag + " Hostname verifying failed. sDNSname='" + host + "' doesn't match any name on the SSL certificate. Session=" + sslSession );
                }
            }
            
            return ( Socket )sslSocket;
            
        }
        catch ( Throwable ex )
        {
            if ( sslSocket != null )
            {
                sslSocket.close();
            }
            
            if ( debug )
            {
                ex.printStackTrace();
            }
            
            // Callers only ever see IOException; any other throwable is wrapped with its message
            // and kept as the cause.
            throw ( ex instanceof IOException ? ( IOException ) ex : new IOException( ex.getMessage(), ex ) );
        }
    }

}
