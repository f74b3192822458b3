package com.ixdaria.afc.cloud;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 *  If a cloud connects to an SSL server and the server's certificate isn't valid, this exception will be thrown, as well as the server's certificate chain
 */
public class CertificateChainException extends CertificateException
{

/**
 * The array is kept as passed in, not copied, and may be null.
 */
private final X509Certificate[] chain;

public CertificateChainException(String message, Throwable cause, X509Certificate[] chain)
{
	super(message, cause);
	this.chain = chain;
}

public X509Certificate[] getChain()
{
	return chain;
}

}
