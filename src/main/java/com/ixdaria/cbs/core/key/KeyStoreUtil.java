package com.ixdaria.cbs.core.key;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.List;

import org.apache.struts.upload.FormFile;

/**
 * Keystore helpers of the New SSL page's keystore import (NewSsl, JKS): load the uploaded keystore,
 * pick its key entry, and turn a built certificate path into the CA list. Written for this build
 * from those callers (in no file); SslKeyStoreImport reads a keystore file the same way.
 */
public class KeyStoreUtil
{
	/** The uploaded keystore of the given type, opened with the store password (none = empty). */
	public static KeyStore loadKeyStore(String type, FormFile keyStoreFile, String password) throws GeneralSecurityException, IOException
	{
		KeyStore keyStore = KeyStore.getInstance(type);
		try (InputStream in = keyStoreFile.getInputStream())
		{
			keyStore.load(in, password != null ? password.toCharArray() : new char[0]);
		}
		return keyStore;
	}

	/**
	 * The alias of the key entry to import: the alias given when it names a key entry, else the first
	 * key entry of the keystore. No key entry fails.
	 */
	public static String resolveKeyAlias(KeyStore keyStore, String alias) throws GeneralSecurityException, SslKeyException
	{
		if (alias != null && !"".equals(alias))
		{
			if (keyStore.isKeyEntry(alias))
			{
				return alias;
			}
			throw new SslKeyException("No key entry '" + alias + "' in the keystore");
		}
		for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();)
		{
			String a = aliases.nextElement();
			if (keyStore.isKeyEntry(a))
			{
				return a;
			}
		}
		throw new SslKeyException("No key entry in the keystore");
	}

	/**
	 * Adds to caList the certificates of the built path other than the SSL certificate itself, then
	 * the path's trust anchor (the root), each once.
	 */
	public static void buildChainInto(PKIXCertPathBuilderResult result, List<X509Certificate> caList, X509Certificate sslCert)
	{
		if (result == null)
		{
			return;
		}
		for (Certificate c : result.getCertPath().getCertificates())
		{
			if (c instanceof X509Certificate x509 && !x509.equals(sslCert) && !caList.contains(x509))
			{
				caList.add(x509);
			}
		}
		X509Certificate root = result.getTrustAnchor().getTrustedCert();
		if (root != null && !root.equals(sslCert) && !caList.contains(root))
		{
			caList.add(root);
		}
	}
}
