// Written for this build (in no file): the trust manager the cloud managers build when no certificate is pinned (GCSManager, S3Storage).
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.net.RelaxedX509TrustManager;

/**
 * Trusts a server chain as RelaxedX509TrustManager does: the built-in CAs and the CAs of the JVM's
 * trust store.
 */
public class CloudTrustManager extends RelaxedX509TrustManager
{
    public CloudTrustManager()
    {
        super();
    }
}
