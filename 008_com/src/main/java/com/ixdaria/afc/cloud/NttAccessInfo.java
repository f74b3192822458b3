/*
 * Adapts the S3-compatible access info so requests use path-style addressing with chunked encoding
 * disabled, under its own cloud type constant.
 */
package com.ixdaria.afc.cloud;

public class NttAccessInfo extends IAccessInfo.S3CompatibleCloud {

    @Override
    public boolean isChunkedEncodingEnabled() {
        return false;
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.NTT.name();
    }

    @Override
    public boolean isPathStyleAccess() {
        return true;
    }
}
