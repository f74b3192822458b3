package com.ixdaria.afc.net;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class CaChainVerifierTest {

	/** The pinned-key check of JvmSocketFactory: a chain signed by a pinned key passes, any other key fails. */
	@Test
	void passesOnlyAChainSignedByAPinnedKey() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair ca = gen.generateKeyPair();
		KeyPair leaf = gen.generateKeyPair();
		X500Principal caName = new X500Principal("CN=Test CA");
		X509Certificate leafCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(caName,
				BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), new X500Principal("CN=localhost"),
				leaf.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate())));
		SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SSLSession.class },
				(proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[] { leafCert } : null);

		CaChainVerifier verifier = new CaChainVerifier();
		assertTrue(verifier.verifyCaChain(new PublicKey[] { leaf.getPublic(), ca.getPublic() }, session));
		assertFalse(verifier.verifyCaChain(new PublicKey[] { leaf.getPublic() }, session));
	}

	/** A certificate signed by a pinned key but past its end date is refused. */
	@Test
	void refusesAnExpiredCertificate() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair ca = gen.generateKeyPair();
		KeyPair leaf = gen.generateKeyPair();
		long now = System.currentTimeMillis();
		X509Certificate leafCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Principal("CN=Test CA"),
				BigInteger.ONE, new Date(now - 2 * 86400000L), new Date(now - 86400000L), new X500Principal("CN=localhost"),
				leaf.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate())));
		SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SSLSession.class },
				(proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[] { leafCert } : null);

		assertFalse(new CaChainVerifier().verifyCaChain(new PublicKey[] { ca.getPublic() }, session));
	}
}
