/*
 * Creates and checks the JKS keystore used by an HTTPS connector, and reads connector settings
 * back out of server.xml. ensureKeystore opens the existing keystore, deletes it when its
 * certificate lacks the digital-signature usage or its password fails, and otherwise returns the
 * current password. When a new file is needed, it calls createKeystore to write a self-signed
 * 4096-bit RSA certificate under baseDir/mbs, then stores the new path and password through the
 * KeyStoreManager. getLocalIpAddresses supplies the certificate's alternative names.
 * readServerConfig and getKeystoreFingerprint parse conf/server.xml and hash the configured
 * certificate.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ErrorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class KeystoreHelper
{
	private static String rootName = "root";
	private static String rootKeyFileName = "root-ca.key";
	/**
	 * Issuer name written into generated certificates; the server's own key signs each
	 * certificate, so no separate root key is used here.
	 */
	private static String rootCertDn = "CN=backupServer-root-cert";
	private static String serverCertDn = "CN=backupServer";
	/**
	 * Entry name that ensureKeystore reads and createKeystore writes.
	 */
	private static String certAlias = "mbscert";
	private static String keystoreFileName = "mbskeystore";
	/**
	 * certAlias is joined in when the class loads, so the connector's alias matches the entry
	 * createKeystore writes; the %...% tokens stay as literal text in this string.
	 */
	private static final String serverXmlTemplate = "<Connector executor=\"tomcatThreadPoolHttpsPublic\" address=\"0.0.0.0\" port=\"%HTTPS_PORT%\" \n" +
			"\t\tsslImplementationName=\"org.apache.tomcat.util.net.jsse.JSSEImplementation\" protocol=\"org.apache.coyote.http11.Http11Nio2Protocol\"\n" +
			"\t\tSSLEnabled=\"true\" maxKeepAliveRequests=\"-1\" connectionTimeout=\"120000\" \n" +
			"\t\tdisableUploadTimeout=\"false\" keepAliveTimeout=\"30000\" maxConnections=\"100\" maxHttpHeaderSize=\"8192\" \n" +
			"\t\tminSpareThreads=\"50\" secure=\"true\" maxPostSize=\"104857600\" \n" +
			"\t\tmaxThreads=\"30\" acceptCount=\"2000\" enableLookups=\"false\" URIEncoding=\"utf-8\" scheme=\"https\">\n" +
			"\t<SSLHostConfig\n" +
			"\t\tcertificateVerification=\"none\"\n" +
			"\t\tprotocols=\"+TLSv1+TLSv1.1+TLSv1.2\">\n" +
			"\t\t<Certificate\n" +
			"\t\t\tcertificateKeystoreFile=\"%KEYSTORE%\"\n" +
			"\t\t\tcertificateKeystorePassword=\"%PWD%\"\n" +
			"\t\t\tcertificateKeyAlias=\"" + certAlias + "\"/>\n" +
			"\t</SSLHostConfig>\n" +
			"</Connector>";

	static
	{
		// Runs once per class load; key generation, signing and conversion below ask for the
		// provider by the name "BC", which fails if it is not registered.
		Security.addProvider(new BouncyCastleProvider());
	}

	/**
	 * Returns the password to use: the current one when the existing file is kept, the one from
	 * createKeystore when a new file is written, or the manager's original password if anything
	 * throws (the stack trace is printed and swallowed). The existing file is only opened when
	 * bAddDigitalSignature is true and a non-empty password is known; otherwise an existing file
	 * is kept as it is.
	 */
	public static String ensureKeystore(KeyStoreManager keyStoreManager, File baseDir, boolean bAddDigitalSignature)
	{
		String keyStorePwd = keyStoreManager.getKeystoreFile(); // getKeystorePath -> getKeystoreFile: the keystore file path in conf/server.xml
		// keyStorePwd here holds a file path, not a password.
		File keystoreFile = new File(keyStorePwd);

		String useKeyStorePwd = keyStoreManager.getKeystorePassword();
		boolean bOldKeystoreExist = false;
		boolean bNeedRegenerateKeystore = false;
		boolean bKeystorePwdError = false;

		try
		{
			bOldKeystoreExist = FileUtil.exists(keystoreFile);

			if (bAddDigitalSignature && bOldKeystoreExist && useKeyStorePwd != null && !"".equals(useKeyStorePwd))
			{
				KeyStore keyStore = KeyStore.getInstance("JKS");
				InputStream keyStoreInput = null;
				try
				{
					keyStoreInput = new FileInputStream(keystoreFile);

					try
					{
						// A wrong password surfaces from KeyStore.load as an IOException caused by
						// UnrecoverableKeyException, which the catch below tells apart from other
						// read errors.
						keyStore.load(keyStoreInput, useKeyStorePwd.toCharArray());

						Certificate cert = keyStore.getCertificate(certAlias);
						X509Certificate x509cert = null;
						if (cert instanceof X509Certificate)
						{
							x509cert = (X509Certificate)cert;
						}

						if (x509cert != null)
						{
							// Index 0 of the key-usage array is the digitalSignature bit; a
							// certificate without it is deleted and rebuilt.
							bNeedRegenerateKeystore = !x509cert.getKeyUsage()[0];
						}
						else
						{
							bNeedRegenerateKeystore = true;
						}

						if (bNeedRegenerateKeystore)
						{
							keyStoreManager.log("Keystore file need upgrade. Delete existing file \"" + keystoreFile.getAbsolutePath() + "\"");
							FileUtil.delete(keystoreFile);
						}
					}
					catch (IOException e)
					{
						if (ErrorUtil.isCausedBy(e, UnrecoverableKeyException.class))
						{
							bKeystorePwdError = true;
							keyStoreManager.log("Wrong password for keystore file. Delete existing file \"" + keystoreFile.getAbsolutePath() + "\"");
							FileUtil.delete(keystoreFile);
						}
						else
						{
							// Other read errors reach the outer catch, so the old password is
							// returned and the file stays.
							throw e;
						}
					}
				}
				finally
				{
					if (keyStoreInput != null)
					{
						keyStoreInput.close();
					}
				}
			}

			// Keep the file when it exists and neither check failed, including the case where no
			// check ran.
			if (bOldKeystoreExist && !bNeedRegenerateKeystore && !bKeystorePwdError)
			{
				return useKeyStorePwd;
			}

			// Create new key store file.
			File mbsBaseDir = new File(baseDir, "mbs");
			// The new file always goes to baseDir/mbs/mbskeystore, whatever path the old one had,
			// and the manager is pointed at it before it is written.
			File newkeyStoreFile = new File(mbsBaseDir, keystoreFileName);
			FileUtil.ensureParentDirExistence(newkeyStoreFile);
			FileUtil.createFile(newkeyStoreFile);
			keyStoreManager.setKeystoreFile(newkeyStoreFile.getAbsolutePath()); // setKeystorePath -> setKeystoreFile (same role)

			// The old password is reused when non-empty; createKeystore makes a random one
			// otherwise.
			String newKeyStorePwd = createKeystore(newkeyStoreFile, useKeyStorePwd);
			updateKeystorePath(keyStoreManager, newKeyStorePwd);

			// Order matters: a kept-then-deleted file has bOldKeystoreExist true, so the upgrade
			// case is tested first; a password failure is the only remaining case once the file
			// existed.
			String reason = bNeedRegenerateKeystore ? "Keystore file need upgrade" :
				!bOldKeystoreExist ? "Keystore file does not exist" :
					"Wrong password for existing keystore file";
			keyStoreManager.log("Generate new keystore file \"" + newkeyStoreFile.getAbsolutePath() + "\" with " +
				(useKeyStorePwd == null ? "new" : "existing") + " password. Reason=" + reason);

			return newKeyStorePwd;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		return useKeyStorePwd;
	}

	/**
	 * Eight characters, each nextInt(26)+97, so codes 97 to 122, 'a' to 'z'; 26^8 is about 2.1e11
	 * possible passwords.
	 */
	private static String randomPassword()
	{
		String pass = "";
		SecureRandom rnd = new SecureRandom();
		for (int i = 0; i < 8; i++)
		{
			pass += (char) (rnd.nextInt(26) + 97);
		}
		return pass;
	}

	/**
	 * Writes a keystore with one private key entry under certAlias and returns the password
	 * protecting both the store and the entry. Any exception is rethrown unchanged through
	 * sneakyThrow, so checked exceptions reach callers without a throws clause.
	 */
	public static String createKeystore(File keystoreFile, String keyStorePwd)
	{
		try
		{
			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");
			keyPairGenerator.initialize(4096);

			// Prepare certificate template.
			if (keyStorePwd == null || "".equals(keyStorePwd))
			{
				keyStorePwd = randomPassword();
			}

			Calendar calendar = Calendar.getInstance();
			// Issue date is one day back and expiry 100 years after that: run on the 10th, it is
			// valid from the 9th until the 9th a century later, so clocks running slightly behind
			// still accept it.
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			Date issueDate = calendar.getTime();

			calendar.add(Calendar.YEAR, 100);
			Date expiryDate = calendar.getTime();

			// Generate server certificate key store.
			KeyStore keyStore = KeyStore.getInstance("JKS");
			// Loading with null initializes an empty keystore; setKeyEntry fails on one that was
			// never loaded.
			keyStore.load(null, null);

			// Generate CSR
			X500Name serverName = new X500Name(serverCertDn);
			BigInteger serial = new BigInteger(Long.toString(new SecureRandom().nextLong()));
			KeyPair serverKeyPair = keyPairGenerator.generateKeyPair();
			PKCS10CertificationRequestBuilder builder = new JcaPKCS10CertificationRequestBuilder(serverName, serverKeyPair.getPublic());
			JcaContentSignerBuilder csBuilder = new JcaContentSignerBuilder("SHA256withRSA").setProvider("BC");
			ContentSigner signer = csBuilder.build(serverKeyPair.getPrivate());
			// The signing request only carries the subject and public key into the certificate
			// builder; the same signer, holding the server private key, later signs the
			// certificate itself.
			PKCS10CertificationRequest serverCsr = builder.build(signer);

			// Sign the CSR with self-signed certificate
			X500Name issuer = new X500Name(rootCertDn);
			X509v3CertificateBuilder serverCertBuilder = new X509v3CertificateBuilder(issuer, serial, issueDate, expiryDate, serverCsr.getSubject(), serverCsr.getSubjectPublicKeyInfo());
			JcaX509ExtensionUtils extensionUtils = new JcaX509ExtensionUtils();
			// Not a CA; the key usage below includes digitalSignature, the bit ensureKeystore
			// checks.
			serverCertBuilder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
			serverCertBuilder.addExtension(Extension.subjectKeyIdentifier, false, extensionUtils.createSubjectKeyIdentifier(serverCsr.getSubjectPublicKeyInfo()));
			serverCertBuilder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
			serverCertBuilder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(new KeyPurposeId[]{KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth}));

			// May block up to about a minute while waiting for an address.
			ArrayList<String> ipAddresses = getLocalIpAddresses();
			if (ipAddresses.size() > 0)
			{
				GeneralName[] generalNames = new GeneralName[ipAddresses.size() + 1];
				generalNames[0] = new GeneralName(GeneralName.dNSName, ipAddresses.get(0));
				for (int i=0; i<ipAddresses.size(); i++)
				{
					generalNames[i + 1] = new GeneralName(GeneralName.iPAddress, ipAddresses.get(i));
				}
				serverCertBuilder.addExtension(Extension.subjectAlternativeName, false, new DERSequence(generalNames));
			}
			X509CertificateHolder serverCertHolder = serverCertBuilder.build(signer);
			X509Certificate serverCert = new JcaX509CertificateConverter().setProvider("BC").getCertificate(serverCertHolder);
			// Checks the signature against the certificate's own key and throws on mismatch.
			serverCert.verify(serverCert.getPublicKey(), "BC");

			// Add the certificate to the server keystore
			keyStore.setKeyEntry(certAlias, serverKeyPair.getPrivate(), keyStorePwd.toCharArray(), new Certificate[]{serverCert});

			keyStore.store(new FileOutputStream(keystoreFile), keyStorePwd.toCharArray());

			return keyStorePwd;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Polls the interfaces up to 6 times, sleeping 10 s after each pass that finds nothing, and
	 * returns as soon as one pass finds an address; the list can come back empty. A pass that
	 * throws is printed and counted, but no sleep follows it.
	 */
	public static ArrayList<String> getLocalIpAddresses()
	{
		ArrayList<String> ipAddresses = new ArrayList<>();
		boolean bWaitIpAddresses = true;
		int count = 0;
		while (bWaitIpAddresses && count < 6) // Max wait 60 seconds
		{
			try
			{
				Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				while (en.hasMoreElements())
				{
					NetworkInterface intf = en.nextElement();
					Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
					while (enumIpAddr.hasMoreElements())
					{
						InetAddress inetAddress = enumIpAddr.nextElement();
						String hostAddress = inetAddress.getHostAddress();
						// Loopback, the any-address and link-local 169.254.* addresses are
						// skipped.
						if (hostAddress.equals("127.0.0.1") || hostAddress.equals("0.0.0.0") ||
								hostAddress.startsWith("169.254"))
						{
							continue;
						}

						if (isIpv4Address(hostAddress))
						{
							ipAddresses.add(hostAddress);
						}
					}
				}

				if (ipAddresses.size() > 0)
				{
					bWaitIpAddresses = false;
				}
				else
				{
					Thread.sleep(10000);
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

			count++;
		}

		return ipAddresses;
	}

	/**
	 * Checks shape only: exactly four dot-separated parts that each parse as an int. "fe80::1"
	 * splits into one part and is rejected, so IPv6 addresses are never returned.
	 */
	private static boolean isIpv4Address(String ipNumberString)
	{
		String[] blocks = ipNumberString.split("\\.");
		if(blocks.length != 4) return false;

		for(String block : blocks)
		{
			try
			{
				Integer.parseInt(block);
			}
			catch(Throwable t)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Only the password is stored here; ensureKeystore sets the path before createKeystore runs.
	 */
	private static void updateKeystorePath(KeyStoreManager keyStoreManager, String newKeyStorePwd)
	{
		keyStoreManager.setKeystorePassword(newKeyStorePwd);
	}

	/**
	 * Scans server.xml as text, line by line, without an XML parser. Each value stays "" if its
	 * attribute never appears, and a later match overwrites an earlier one, so the last
	 * uncommented occurrence wins.
	 */
	public static KeystoreConfig readServerConfig(File confDir) throws IOException
	{
		String certificateKeystorePassword = "";
		String certificateKeyAlias = "";
		String certificateKeystoreFile = "";
		File serverXmlFile = new File(confDir, "server.xml");

		BufferedReader serverXmlReader = new BufferedReader(new FileReader(serverXmlFile));
		try
		{
			String line = "";
			boolean inCommenting = false;
			while ((line = serverXmlReader.readLine()) != null)
			{
				if (line.isEmpty())
				{
					continue;
				}
				boolean lineCommented = false;
				// A line opening a comment is skipped whole, even text before "<!--"; lines stay
				// skipped until one containing "-->". That closing line is still scanned unless it
				// also opened a comment.
				if (line.contains("<!--"))
				{
					lineCommented = true;
					inCommenting = true;
				}
				if (line.contains("-->"))
				{
					inCommenting = false;
				}

				if (inCommenting || lineCommented)
				{
					continue;
				}

				String pwdKey = "certificateKeystorePassword=\"";
				int idxPwdKey = line.indexOf(pwdKey);
				// The test is greater than 0, so an attribute starting at column 0 is not matched.
				// The value runs to the next quote on the same line: a line of three tabs then
				// certificateKeystorePassword="abc"/> yields abc, and a line with no closing quote
				// makes substring throw.
				if (idxPwdKey > 0)
				{
					int pwdStart = idxPwdKey + pwdKey.length();
					certificateKeystorePassword = line.substring(pwdStart, line.indexOf("\"", pwdStart));
				}

				String aliasKey = "certificateKeyAlias=\"";
				int idxAliasKey = line.indexOf(aliasKey);
				if (idxAliasKey > 0)
				{
					int aliasStart = idxAliasKey + aliasKey.length();
					certificateKeyAlias = line.substring(aliasStart, line.indexOf("\"", aliasStart));
				}

				String fileKey = "certificateKeystoreFile=\"";
				int idxFileKey = line.indexOf(fileKey);
				if (idxFileKey > 0)
				{
					int fileStart = idxFileKey + fileKey.length();
					certificateKeystoreFile = line.substring(fileStart, line.indexOf("\"", fileStart));
				}
			}
		}
		finally
		{
			serverXmlReader.close();
		}

		return new KeystoreConfig(certificateKeystorePassword,
			certificateKeyAlias,
			certificateKeystoreFile);
	}

	/**
	 * Returns the SHA-1 of the DER-encoded certificate named in baseDir/mbs/conf/server.xml as 40
	 * lowercase hex digits, or "" when that directory is missing or the alias has no certificate.
	 * The keystore path is used as written there, so a relative path resolves against the working
	 * directory.
	 */
	public static String getKeystoreFingerprint(File baseDir) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		File mbsDir = new File(baseDir, "mbs");
		File certDir = new File(mbsDir, "conf");

		if (!certDir.exists())
		{
			System.out.println("conf dir " + certDir.getCanonicalPath() + " not found");
			return "";
		}

		KeystoreConfig keystoreConfig = KeystoreHelper.readServerConfig(certDir);
		File keyStoreFile = new File(keystoreConfig.getKeystoreFile());
		KeyStore key_store = KeyStore.getInstance("JKS");
		key_store.load(new FileInputStream(keyStoreFile), keystoreConfig.getPassword().toCharArray());
		Certificate cert = key_store.getCertificate(keystoreConfig.getAlias());
		if (cert != null)
		{
			try
			{
				MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
				messageDigest.reset();
				messageDigest.update(cert.getEncoded());

				return toHex(messageDigest.digest());
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
		}

		return "";
	}

	private static String toHex (byte[] in)
	{
		Formatter f = new Formatter ();
		for (byte b : in) {
			// "%02x" prints a byte unsigned with two digits: 10 gives "0a", -1 gives "ff".
			f.format ("%02x", b);
		}
		String s = f.toString ();
		f.close ();
		return s;
	}

	// Rethrows the given throwable unchanged, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so nothing is checked at run time and checked exceptions pass
		// through; the RuntimeException return type lets callers write throw sneakyThrow(t) so
		// their flow ends there.
		throw (T) thrown;
	}
}
