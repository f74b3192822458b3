package com.ixdaria.cbs.core.key;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;

import lombok.SneakyThrows;

/**
 * Imports the key and certificates of a Java keystore (the keystoreFile of a v6/v7 HTTPS
 * connector) as the PEM files the v8.5 connector format names (written for this build: in no
 * file; members as HttpsNioConnector.migrateToV85Format and MigrateV6 use them). The default
 * keystore is not imported: the connector keeps the shared conf/ssl.key, ssl.crt and ca.crt. Any
 * other keystore gets a new 13-digit key ID; its private key, certificate and CA chain are
 * written to conf/cert/&lt;id&gt;.key, &lt;id&gt;.crt and &lt;id&gt;.ca of the given conf directory, the
 * files SslManager.getSslKeyPath/getSslCertPath/getCaCertPath(id, CUSTOM) name.
 */
public class SslKeyStoreImport
{
	private final File confDir;
	private final boolean defaultKey;
	private String keyPath = null;
	private boolean configured = false;

	/**
	 * @param confDir    the conf directory of the server the files are written for
	 * @param defaultKey true when the keystore is the connector's default one
	 */
	public SslKeyStoreImport(File confDir, boolean defaultKey)
	{
		this.confDir = confDir;
		this.defaultKey = defaultKey;
	}

	/**
	 * Loads the keystore and writes its key entry (the alias given, else the first key entry) as
	 * PEM files under a new key ID. Nothing is written for the default keystore. A keystore that
	 * cannot be read, or has no key entry, fails (the callers' migration reports it).
	 */
	@SneakyThrows // KeyStore/IO checked exceptions; the connector migration declares none
	public void importKeyStore(File keyStoreFile, String keyPass, String keyStoreType, String keyAlias)
	{
		if (defaultKey)
		{
			configured = true;
			return;
		}

		char[] password = keyPass != null ? keyPass.toCharArray() : new char[0];
		KeyStore keyStore = KeyStore.getInstance(keyStoreType != null && !"".equals(keyStoreType) ? keyStoreType : KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(keyStoreFile))
		{
			keyStore.load(in, password);
		}

		String alias = (keyAlias != null && !"".equals(keyAlias)) ? keyAlias : findKeyAlias(keyStore);
		if (alias == null || !keyStore.isKeyEntry(alias))
		{
			throw new IllegalArgumentException("[SslKeyStoreImport.importKeyStore] No key entry '" + keyAlias + "' in " + keyStoreFile);
		}

		Key key = keyStore.getKey(alias, password);
		if (!(key instanceof PrivateKey))
		{
			throw new IllegalArgumentException("[SslKeyStoreImport.importKeyStore] Entry '" + alias + "' in " + keyStoreFile + " holds no private key");
		}
		Certificate[] chain = keyStore.getCertificateChain(alias);
		if (chain == null || chain.length == 0)
		{
			throw new IllegalArgumentException("[SslKeyStoreImport.importKeyStore] Entry '" + alias + "' in " + keyStoreFile + " has no certificate");
		}

		String id = newKeyId();
		File certDir = new File(confDir, "cert");
		if (!certDir.exists())
		{
			certDir.mkdirs();
		}

		writePem(new File(certDir, SslManager.getKeyFileName(id)), new Object[] { key });
		writePem(new File(certDir, SslManager.getSslCertFileName(id)), new Object[] { chain[0] });
		Object[] caCerts = new Object[chain.length - 1];
		for (int i = 1; i < chain.length; i++)
		{
			caCerts[i - 1] = (X509Certificate) chain[i];
		}
		writePem(new File(certDir, SslManager.getCaCertFileName(id)), caCerts);

		keyPath = id;
		configured = true;
	}

	/** True for the default keystore (the shared key files stay in use). */
	public boolean isDefaultKey()
	{
		return defaultKey;
	}

	/** The imported key's ID (SslManager's sId); null for the default keystore or before an import. */
	public String getKeyPath()
	{
		return keyPath;
	}

	/** True once a key is in place: the default one, or an imported one. */
	public boolean isConfigured()
	{
		return configured;
	}

	private static String findKeyAlias(KeyStore keyStore) throws java.security.KeyStoreException
	{
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements())
		{
			String alias = aliases.nextElement();
			if (keyStore.isKeyEntry(alias))
			{
				return alias;
			}
		}
		return null;
	}

	/** A 13-digit ID (SslManager.sIdPattern): the current time in milliseconds, unused in the cert folder. */
	private String newKeyId() throws InterruptedException
	{
		File certDir = new File(confDir, "cert");
		while (true)
		{
			String id = Long.toString(System.currentTimeMillis());
			if (SslManager.sIdPattern.matcher(id).matches() && !new File(certDir, SslManager.getKeyFileName(id)).exists())
			{
				return id;
			}
			Thread.sleep(1);
		}
	}

	private static void writePem(File file, Object[] objects) throws java.io.IOException
	{
		try (JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(file)))
		{
			for (Object o : objects)
			{
				writer.writeObject(o);
			}
		}
	}
}
