package com.ixdaria.sharepoint;

class ObsFileHandle extends AccessToken implements ApiConstants {

    protected CloudConfigBase node;

    public ObsFileHandle(AbstractObsStorage parent, CloudConfigBase node) {
        super(parent, node.getBucket(), node.getAccessKey(), null);
        this.node = node;
    }

    @Override
    protected boolean isExpired() {
        // This handle never expires.
        return false;
    }
}
