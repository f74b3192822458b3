/*
 * Defines the set of TLS socket-opening operations and, when the class loads, sets JVM-wide
 * timeout and address-cache properties. getDefault returns a new Jvm14SecureSocketFactory on each
 * call, so every caller gets its own hostname state.
 */
package com.ixdaria.afc.net;

import com.ixdaria.cbs.EnvironmentFlags;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public abstract class SecureSocketFactory
{
	/**
	 * Chosen once from EnvironmentFlags.IS_IBM_JVM; the subclass passes it to
	 * KeyManagerFactory.getInstance.
	 */
	protected static final String keyManagerAlgorithm = (EnvironmentFlags.IS_IBM_JVM) ? ("IbmX509") : ("SunX509");
	
	/**
	 * Client connection timeout: 3 minutes
	 */
	static
    {
        // These properties are set for the whole JVM the first time this class or a subclass is
        // loaded, so they reach other code that reads them, and a later setting elsewhere can
        // overwrite them.
        System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
        
        /**
         * Client read timeout: 10 minutes
         */
        System.setProperty("sun.net.client.defaultReadTimeout", "600000");
        
        /*
         * Changes to TTL for IP address cache.
         * Set 1 hour for successful DNS lookups and 0 sec for unsuccessful DNS lookups 
        */
        Security.setProperty("sun.net.inetaddr.ttl", "3600");
        Security.setProperty("networkaddress.cache.ttl", "3600");
        
        Security.setProperty("networkaddress.cache.negative.ttl", "0");
        Security.setProperty("sun.net.inetaddr.negative.ttl", "0");
    } 
	
	public abstract Socket openSocket(String host, int port);

	/**
	 * In the subclass, sDNSname is the name the peer certificate must carry, and the WithKeys
	 * forms add keys for a CA chain check that an empty key array skips.
	 */
	public abstract Socket openSocketForHost(String host, int port, String sDNSname);

	public abstract Socket openSocketForHostWithKeys(String host, int port, String sDNSname, PublicKey[] aPublicKeys);
	
	public abstract Socket openSocketThruProxy(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword);
	
	public abstract Socket openSocketThruProxyForHost(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname);
	
	public abstract Socket openSocketThruProxyForHostWithKeys(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname, PublicKey[] aPublicKeys);
	
	public abstract Socket openSocketThruSocks(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword);
	
	public abstract Socket openSocketThruSocksForHost(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname);
	
	public abstract Socket openSocketThruSocksForHostWithKeys(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname, PublicKey[] aPublicKeys);
    
    public abstract ServerSocket createServerSocket(String host, int port, int backlog, InputStream keyStoreInputStream, String password) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;

    public static SecureSocketFactory getDefault() 	
    {
        // A new instance per call, so a dnsName set through one instance never affects another.
        return (new Jvm14SecureSocketFactory());
    }
}
