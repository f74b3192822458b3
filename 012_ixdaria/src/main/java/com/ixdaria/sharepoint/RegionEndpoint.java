package com.ixdaria.sharepoint;

/**
 * Class for region setting in OSS
 *
 */
public class RegionEndpoint implements CloudConstants {

    private String region; // the OSS region

    public RegionEndpoint() {
        this(OssRegion.HANGZHOU.getEndpoint());
    }

    public RegionEndpoint(String sRegion) {
        region = sRegion;
    }
}
