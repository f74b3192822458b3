/*
 * Stand-in for com.sun.net.ssl.HostnameVerifier, the hostname callback of the old JSSE 1.0
 * (com.sun.net.ssl, JDK 1.3/1.4), which later JDKs no longer ship and no Maven Central package
 * serves. CertHostnameVerifier implements it.
 */
package com.sun.net.ssl;

public interface HostnameVerifier
{
	/**
	 * True when the host name of the URL may be served by a certificate issued for certHostname.
	 */
	boolean verify(String urlHostname, String certHostname);
}
