package com.ixdaria.afc.mail;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

public class SMimeCertManager
{
	private KeyStore keyStore = null;
	private String keyStorePassword;
	private String keyStoreType;
	private static boolean verbose = false;
	
	/**
	 * Read once when the class loads; changing the system property later has no effect.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.mail.SMimeCertManager.smimeCert.debug"));
	
	/**
	 * Constructor with default type = "pkcs12"
	 * @param keyStorePassword Password of keyStore
	 */
	public SMimeCertManager(String keyStorePassword)
	{
		this(keyStorePassword, "pkcs12");
	}
	
	/**
	 * Constructor with type
	 * @param keyStorePassword Password of keyStore
	 * @param keyStoreType Type of keyStore (pkcs12, jks..)
	 */
	public SMimeCertManager(String keyStorePassword, String keyStoreType)
	{
		this.keyStorePassword = keyStorePassword;
		this.keyStoreType = keyStoreType;
	}
	
	/**
	 * Load keyStore from a stream
	 * @param inputStream keyStore inputStream
	 * @throws IOException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 */
	public void loadCert(InputStream inputStream)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		if(inputStream == null)
		{
			throw new IllegalArgumentException("[SMimeCertManager.loadCert] InputStream cannot be null.");
		}
		// A new keystore replaces any earlier one on each load; a wrong password or bad data makes
		// load throw and leaves the new, unloaded instance in place.
		keyStore = KeyStore.getInstance(keyStoreType);
		keyStore.load(inputStream, keyStorePassword.toCharArray());
	}
	
	/**
	 * Get Encode certificate
	 * @return encoded certificate
	 * @throws MailException if the keyStore has not been loaded
	 * @throws KeyStoreException
	 * @throws CertificateEncodingException
	 */
	public String getEncodedCertificate()
		throws MailException, KeyStoreException, CertificateEncodingException
	{
		if(keyStore != null)
		{
			// Only the first alias is used; with several entries, which one comes first depends on
			// the keystore.
			Enumeration enumeration = keyStore.aliases();
			if(enumeration.hasMoreElements())
			{
				String keyAlias = (String) enumeration.nextElement();
				Certificate[] certs = keyStore.getCertificateChain(keyAlias);
				// Takes the leaf certificate of that alias's chain; an alias without a chain gives
				// null here and fails.
				return com.ixdaria.afc.codec.ByteEncoder.encode(certs[0].getEncoded());
				
			}
			
			// A loaded keystore with no entries returns null instead of throwing.
			return null;
		}
		else
		{
			throw new MailException("KeyStore equal to null. Please load again");
		}
		
	}
	
}
