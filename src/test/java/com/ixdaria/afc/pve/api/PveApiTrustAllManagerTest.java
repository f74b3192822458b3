package com.ixdaria.afc.pve.api;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class PveApiTrustAllManagerTest
{
	/** A self-signed API server certificate that no trusted authority issued is refused. */
	@Test
	void refusesAnUntrustedServerCertificate() throws Exception
	{
		KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		X500Principal name = new X500Principal("CN=localhost");
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(), new Date(System.currentTimeMillis() + 86400000L), name, key.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())));
		assertThrows(CertificateException.class, () -> new PveApiTrustAllManager().checkServerTrusted(new X509Certificate[] { cert }, "RSA"));
	}
}
