/*
 * HTTPS socket factory that uses the given TLS context and hostname verifier, and applies SSL
 * parameters derived from the same trust managers to each socket it prepares.
 */
package com.ixdaria.cbs;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import com.ixdaria.afc.cloud.CertificateTrustManager;
import com.ixdaria.afc.net.FilteredSslSocketFactory;

class RelaxedSslSocketFactory extends SSLSocketFactory
{
   private FilteredSslSocketFactory sslConfig;

   private SSLParameters sslParameters;

   final CertificateTrustManager[] trustManagers;
   final AbstractCachedCloudManager owner;

   RelaxedSslSocketFactory(AbstractCachedCloudManager owner, SSLContext sslContext, X509HostnameVerifier hostnameVerifier, CertificateTrustManager trustManagers[])
   {
      super(sslContext, hostnameVerifier);         
      this.owner = owner;
      this.trustManagers = trustManagers;
      // The parameters are built once here and shared by every socket.
      sslConfig = new FilteredSslSocketFactory(null, this.trustManagers);
      sslParameters = sslConfig.getParameters();
   }

   protected void prepareSocket(SSLSocket socket)
   {
      // The Apache factory calls this for each socket it creates, so every pooled connection gets
      // these parameters.
      socket.setSSLParameters(sslParameters);  
   }
}
