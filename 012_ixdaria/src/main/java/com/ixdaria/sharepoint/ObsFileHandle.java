/*
 * Access token built from a storage node's bucket and access key, with null for the last argument.
 * isExpired always returns false.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class ObsFileHandle extends AccessToken implements ApiConstants {

    protected CloudConfigBase node;

    public ObsFileHandle(AbstractCachedCloudManager parent, CloudConfigBase node) {
        super(parent, node.getBucket(), node.getAccessKey(), null);
        this.node = node;
    }

    @Override
    protected boolean isExpired() {
        return false;
    }
}
