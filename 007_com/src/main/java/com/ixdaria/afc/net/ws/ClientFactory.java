/*
 * Builds Jersey JAX-RS clients with a 60 second read timeout, a 15 second connect timeout, a new
 * TLS context, a new cached thread pool and JsonServer registered. The one-argument overload
 * passes strictHostname as true.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.cloud.TrustAllX509Manager;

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

public class ClientFactory
{
	static Client createClient( boolean isTrustAllHostnameVerification )
	{
		return createClient( isTrustAllHostnameVerification, true );
	}

	@SuppressWarnings( "resource" )
	static Client createClient( boolean isTrustAllHostnameVerification, boolean strictHostname )
	{
		try
		{
			SSLContext sc = SSLContext.getInstance( "TLS" );
			SecureRandom sr = new SecureRandom();
			ExecutorService es = Executors.newCachedThreadPool();
			JerseyClientBuilder clientBuilder = new JerseyClientBuilder();
			clientBuilder.readTimeout( 60, TimeUnit.SECONDS );
			clientBuilder.connectTimeout( 15, TimeUnit.SECONDS );

			// Only this branch installs TrustAllX509Manager and a CertificateHostnameVerifier;
			// strictHostname has no effect otherwise.
			if( isTrustAllHostnameVerification )
			{
				sc.init( null, new X509TrustManager[] { new TrustAllX509Manager() }, sr );
				clientBuilder.sslContext( sc );
				// hostname checking is strict or not depending on strictHostname
				clientBuilder.hostnameVerifier(new CertificateHostnameVerifier( strictHostname ));
			}
			else
			{
				// Null trust managers make the TLS context use the platform's default trust
				// managers.
				sc.init( null, null, sr );
				clientBuilder.sslContext( sc );
			}

			// Every call creates a separate thread pool for the client it builds.
			Client c = clientBuilder.executorService( es ).build();
			c.register( JsonServer.class );

			return c;
		}
		catch( NoSuchAlgorithmException | KeyManagementException | CertificateException e )
		{
			throw new RuntimeException( e );
		}
	}
}
