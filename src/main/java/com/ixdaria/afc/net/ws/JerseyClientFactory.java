/*
 * Builds a JAX-RS client with a 60-second read timeout and a 15-second connect timeout, a TLS
 * context and hostname verifier chosen by the relaxed flag, a cached thread pool as its executor,
 * and RedirectFollowFilter registered. Checked TLS setup errors are rethrown wrapped in a
 * RuntimeException.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.net.RelaxedX509TrustManager;

import jakarta.ws.rs.client.Client;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.glassfish.jersey.client.JerseyClientBuilder;

public class JerseyClientFactory
{  
	static Client createClient(boolean relaxedCertValidation)
	{
		// The one-argument form passes true for relaxedHostname.
		return createClient(relaxedCertValidation, true);
	}

	static Client createClient(boolean relaxedCertValidation, boolean relaxedHostname)
	{
		try
		{
			SSLContext ctx = SSLContext.getInstance("TLS");
			SecureRandom rand = new SecureRandom();
			// A new cached pool is created for each client built.
			ExecutorService es = Executors.newCachedThreadPool();

			JerseyClientBuilder builder = (JerseyClientBuilder) new JerseyClientBuilder()
					.readTimeout(60, TimeUnit.SECONDS)
					.connectTimeout(15, TimeUnit.SECONDS);

			if (relaxedCertValidation)
			{
				ctx.init(null, new X509TrustManager[]{new RelaxedX509TrustManager()}, rand);

				builder.sslContext(ctx);
				builder.hostnameVerifier(new CertificateHostnameVerifier(relaxedHostname));
			}
			else
			{
				// This path uses the shared trust managers and hostname verifier from IConstants,
				// so relaxedHostname has no effect here.
				ctx.init(null, IConstants.trustManagers, rand);

				builder.sslContext(ctx);
				builder.hostnameVerifier(IConstants.hostnameVerifier);
			}
			return builder
					.executorService(es)
					.build().register(RedirectFollowFilter.class);
		}
		catch (NoSuchAlgorithmException | KeyManagementException e)
		{
			throw new RuntimeException(e);
		}
	}
}
