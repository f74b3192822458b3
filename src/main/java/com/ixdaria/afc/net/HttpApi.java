// Written for this build: the flags and TLS protocol sets that HttpClient2, JvmSocketFactory and CipherSuiteSocketFactory read from HttpApi; the system property names and the default User-Agent are set for this build, the protocol names are the JSSE standard names.
package com.ixdaria.afc.net;

/**
 * Settings shared by the server's HTTP client and its SSL socket factories. JvmSocketFactory
 * implements it as HttpClient2 does, so it holds constants only.
 */
public interface HttpApi
{
	/** Traces each request step of HttpClient2 to the console. */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.debug"));

	/** Reports HttpClient2's address changes and retries to the console. */
	public static final boolean verbose = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.verbose"));

	/** Prints the headers that HttpClient2 reads and sends. */
	public static final boolean traceHeaders = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.traceHeaders"));

	/** Traces the SSL socket factories (handshake retries, verification). */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.ssl.debug"));

	/** The User-Agent of HttpClient2's requests: the JVM's http.agent when set. */
	public static final String userAgent = System.getProperty("http.agent", "Java/" + System.getProperty("java.version"));

	/** The TLS protocols enabled on a Java 7 or later runtime. */
	public static final String[] TLS_PROTOCOLS_JAVA7 = { "TLSv1", "TLSv1.1", "TLSv1.2" };

	/** The protocols of older runtimes. */
	public static final String[] TLS_PROTOCOLS_LEGACY = { "SSLv3", "TLSv1" };

	/** How often JvmSocketFactory retries a handshake that agreed no usable cipher suite; unset keeps its default (3). */
	public static final String retryCountSetting = System.getProperty("com.ixdaria.afc.net.ssl.retryCount");

	/** The seconds JvmSocketFactory waits between those retries; unset keeps its default (60). */
	public static final String retrySleepSetting = System.getProperty("com.ixdaria.afc.net.ssl.retrySleepSeconds");

	/** HttpClient2.setApi's set for "use TLS 1.2": TLS 1.2, or the later 1.3 of this runtime. */
	public static final String[] TLS12 = { "TLSv1.2", "TLSv1.3" };

	/** The protocol of the licence host connections (LicenseConnector): HTTPS. */
	public static final String PROTOCOL = "https";

	/** The connect timeout (ms) of those connections. */
	public static final int CONNECT_TIMEOUT = 60 * 1000;

	/** The public keys HTTPS clients pin by default: none (the runtime's trusted certificates decide). */
	public static final java.security.PublicKey[] publicKeys = new java.security.PublicKey[0];
}
