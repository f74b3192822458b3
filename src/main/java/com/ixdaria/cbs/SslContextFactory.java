/*
 * Builds SSLContext objects and loads certificates and private keys for TLS connections, leaving
 * certificate and key parsing to SslManager. createSslContextFromFiles opens the chain,
 * certificate and key files, parses each and passes them to createSslContext, which puts the
 * client key and certificate in an in-memory PKCS12 key store and the CA certificate in a trust
 * store before setting up a TLS context from both. The context builders print the stack trace and
 * return null on failure, while the loaders marked @SneakyThrows let their exceptions escape
 * unchecked.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.key.SslManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

import org.apache.struts.upload.FormFile;

public class SslContextFactory
{
	/**
	 * Create an SSLContext that trusts all certificates without verification (insecure).
	 */
	public static SSLContext createTrustAllContext()
	{
		try
		{
			TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager()
			{
				@Override
				public void checkClientTrusted(X509Certificate[] certs, String authType)
				{
					// Trust all client certs
				}

				@Override
				public void checkServerTrusted(X509Certificate[] certs, String authType)
				{
					// Trust all server certs
				}

				@Override
				public X509Certificate[] getAcceptedIssuers()
				{
					return new X509Certificate[0];
				}
			}};

			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustAllCerts, new SecureRandom());

			return sslContext;
		}
		catch (NoSuchAlgorithmException | KeyManagementException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static SSLContext createSslContextFromFiles(String certificateChainPath, String certificatePath, String privateKeyPath)
	{
		// Paths.get runs outside any try, so a null or invalid path throws here instead of
		// returning null.
		Path loCertificateChainPath = Paths.get(certificateChainPath);
		Path loCertificatePath = Paths.get(certificatePath);
		Path loPrivateKeyPath = Paths.get(privateKeyPath);
		return createSslContextFromPaths(loCertificateChainPath, loCertificatePath, loPrivateKeyPath);
	}

	private static SSLContext createSslContextFromPaths(Path certificateChainPath, Path certificatePath, Path privateKeyPath)
	{
		try
		{
			X509Certificate caCert;
			// Only the single certificate parseCertificate returns from the chain file becomes the
			// trust anchor.
			try (InputStream is = Files.newInputStream(certificateChainPath))
			{
				caCert = SslManager.parseCertificate(is);
			}

			X509Certificate clientCert;
			try (InputStream is = Files.newInputStream(certificatePath))
			{
				clientCert = SslManager.parseCertificate(is);
			}

			PrivateKey key;
			try (InputStream is = Files.newInputStream(privateKeyPath))
			{
				// The key file's name goes to readPrivateKey along with its bytes.
				key = SslManager.readPrivateKey(privateKeyPath.getFileName().toString(), is);
			}

			// Runs after all three streams are closed; any read or parse failure above returns
			// null instead.
			return createSslContext(caCert, clientCert, key);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static SSLContext createSslContext(X509Certificate caCert, X509Certificate clientCert, PrivateKey clientKey)
	{
		try
		{
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			// load with null arguments starts an empty in-memory store; no file is read or
			// written.
			keyStore.load(null, null);
			// The client key is stored with a chain holding only the client certificate; the key
			// manager below must be set up with the same password to recover it.
			keyStore.setKeyEntry("client", clientKey, "changeit".toCharArray(), new X509Certificate[]{clientCert});

			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
			keyManagerFactory.init(keyStore, "changeit".toCharArray());

			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			// The trust store holds only the CA entry, so the server's certificate must chain to
			// that CA.
			trustStore.setCertificateEntry("ca", caCert);

			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
			trustManagerFactory.init(trustStore);

			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Client authentication and server trust both come from the two factories set up
			// above.
			sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

			return sslContext;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@SneakyThrows
	public static X509Certificate loadCertificateFromPath(String certificatePath)
	{
		// The stream is closed once the certificate is parsed, even when parsing throws.
		try (InputStream is = Files.newInputStream(Paths.get(certificatePath)))
		{
			X509Certificate obj = SslManager.parseCertificate(is);

			return obj;
		}
	}

	@SneakyThrows
	public static X509Certificate loadCertificateFromUpload(FormFile certificate)
	{
		try (InputStream is = certificate.getInputStream())
		{
			X509Certificate obj = SslManager.parseCertificate(is);

			return obj;
		}
	}

	@SneakyThrows
	public static X509Certificate loadCertificateFromBytes(byte[] certificateBytes)
	{
		// Reads the certificate from memory, so no file or upload is involved.
		try (InputStream is = new ByteArrayInputStream(certificateBytes))
		{
			X509Certificate obj = SslManager.parseCertificate(is);

			return obj;
		}
	}

	@SneakyThrows
	public static PrivateKey loadPrivateKeyFromPath(String privateKeyPath)
	{
		PrivateKey loPrivateKey = null;
		Path loPath = Paths.get(privateKeyPath);
		try (InputStream is = Files.newInputStream(loPath))
		{
			// Stays null only if readPrivateKey itself returns null; read errors escape unchecked.
			loPrivateKey = SslManager.readPrivateKey(loPath.getFileName().toString(), is);
		}
		return loPrivateKey;
	}

	public static PrivateKey loadPrivateKeyFromUpload(FormFile privateKey)
	{
		// Parsing the uploaded key is left wholly to SslManager; this method adds no handling of
		// its own.
		PrivateKey obj = SslManager.parseUploadedPrivateKey(privateKey);
		return obj;
	}

	@SneakyThrows
	public static PrivateKey loadPrivateKeyFromBytes(byte[] privateKeyBytes, String fileName)
	{
		try (InputStream is = new ByteArrayInputStream(privateKeyBytes))
		{
			// Raw bytes have no path, so the caller supplies the file name readPrivateKey expects.
			PrivateKey obj = SslManager.readPrivateKey(fileName, is);
			return obj;
		}
	}

}
