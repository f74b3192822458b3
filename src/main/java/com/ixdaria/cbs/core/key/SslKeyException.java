package com.ixdaria.cbs.core.key;

/**
 * An SSL private key that cannot be used with its certificate (CertificateRenewJob: the key kept
 * for the renewal does not pair with the certificate the CA issued).
 */
public class SslKeyException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SslKeyException(String message)
	{
		super(message);
	}
}
