/*
 * Token source that also exposes a storage URL and the cache manager it belongs to.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public interface TokenCredentials extends AccessTokenProvider {
    String getAccessToken() throws CloudException;

    String getStorageUrl();

    AbstractCachedCloudManager<?, ?> getCache();
}
