/*
 * Wraps the socket factory of a TLS SSLContext so that every socket it creates gets one fixed set
 * of SSL parameters. The constructor builds the context from the given key and trust managers and
 * filters the supported cipher suites. It also picks a protocol list by Java version and turns
 * client authentication off. Each createSocket overload delegates and then applies those
 * parameters, and both cipher suite queries report the filtered list.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory
{
    /**
     * Factory of the initialized context; every overload creates its socket here.
     */
    private SSLSocketFactory delegate;
    /**
     * Built once in the constructor and applied to each created socket in place of the delegate's
     * defaults.
     */
    private SSLParameters sslParameters;
    
    public TlsSocketFactory()
        throws KeyManagementException, NoSuchAlgorithmException
    {
        // Null managers let SSLContext.init fall back to its default key and trust managers.
        this( null, null );
    }

    public TlsSocketFactory( KeyManager[] paramArrayOfKeyManager, TrustManager[] paramArrayOfTrustManager )
        throws KeyManagementException, NoSuchAlgorithmException
    {
        SSLContext sslContext = SSLContext.getInstance( "TLS" );
        // init must run before getSocketFactory, which the next line calls.
        sslContext.init( paramArrayOfKeyManager, paramArrayOfTrustManager, new SecureRandom() );
        delegate = sslContext.getSocketFactory();
        ArrayList cipherList = getSupportedCiphers( delegate );
        
        String[] arrayOfString = new String[ cipherList.size() ];
        cipherList.toArray( arrayOfString );
        
        // Cipher suites come from the filtered list. Protocols come from
        // CertificateVerifier.TLS_PROTOCOLS on Java 1.7 and later, otherwise from
        // LEGACY_TLS_PROTOCOLS.
        sslParameters = new SSLParameters();
        sslParameters.setCipherSuites( arrayOfString );
        
        // pick the protocol list by Java version
        if ( JavaVersionInfo.version.compareTo( "1.7" ) >= 0 )
            sslParameters.setProtocols( CertificateVerifier.TLS_PROTOCOLS );
        else
            sslParameters.setProtocols( CertificateVerifier.LEGACY_TLS_PROTOCOLS );
        
        // Client authentication is neither required nor requested.
        sslParameters.setNeedClientAuth( false );
        sslParameters.setWantClientAuth( false );
    }
    
    /**
     * Keeps the delegate's supported suites except those named with SSL_, and before Java 1.8 also
     * drops TLS_DHE_ suites. For example, TLS_DHE_RSA_WITH_AES_128_CBC_SHA is kept on 1.8 but
     * dropped on 1.7, while an SSL_ suite is dropped on both.
     */
    public ArrayList getSupportedCiphers( SSLSocketFactory paramSSLSocketFactory )
    {
        String[] arrayOfString = paramSSLSocketFactory.getSupportedCipherSuites();
        ArrayList localArrayList = new ArrayList( arrayOfString.length );
        
        for ( String str : arrayOfString )
        {
            if ( str.startsWith( "SSL_" ) )
                continue;
            
            if ( (JavaVersionInfo.version.compareTo( "1.8" ) >= 0) ||
                 (!str.startsWith( "TLS_DHE_" )) )
                localArrayList.add( str );
        }
        
        return localArrayList;
    }
    
    @Override
    public String[] getDefaultCipherSuites()
    {
        // Default and supported suites both report the same filtered list.
        return sslParameters.getCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return sslParameters.getCipherSuites();
    }
    
    @Override
    public Socket createSocket( Socket paramSocket, String paramString, int paramInt, boolean paramBoolean ) throws IOException
    {
        // The boolean says whether closing the TLS socket also closes the given socket.
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket( paramSocket, paramString, paramInt, paramBoolean );
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }
    
    @Override
    public Socket createSocket() throws IOException
    {
        // Each overload sets the shared parameters before returning the socket, so the handshake
        // uses the filtered suites and chosen protocols.
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket();
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }
    
    @Override
    public Socket createSocket( String paramString, int paramInt ) throws IOException
    {
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket( paramString, paramInt );
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }
    
    @Override
    public Socket createSocket( String paramString, int paramInt1, InetAddress paramInetAddress, int paramInt2 ) throws IOException
    {
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket( paramString, paramInt1, paramInetAddress, paramInt2 );
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }
    
    @Override
    public Socket createSocket( InetAddress paramInetAddress, int paramInt ) throws IOException
    {
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket( paramInetAddress, paramInt );
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }
    
    @Override
    public Socket createSocket( InetAddress paramInetAddress1, int paramInt1, InetAddress paramInetAddress2, int paramInt2 ) throws IOException
    {
        SSLSocket sslSocket = (SSLSocket)delegate.createSocket( paramInetAddress1, paramInt1, paramInetAddress2, paramInt2 );
        sslSocket.setSSLParameters( sslParameters );
        
        return (Socket)sslSocket;
    }

}
