package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class SSLCertificateTest
{
	@Test
	void certificatesWithDifferentIdsDiffer()
	{
		assertEquals(new SSLCertificate("cert1", new ArrayList<>()), new SSLCertificate("cert1", new ArrayList<>()));
		assertNotEquals(new SSLCertificate("cert1", new ArrayList<>()), new SSLCertificate("cert2", new ArrayList<>()));
	}
}
