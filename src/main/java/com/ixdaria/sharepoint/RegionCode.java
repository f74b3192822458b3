package com.ixdaria.sharepoint;

/**
 * Lists region identifiers, each stored as a code together with an alias; toString prints the
 * alias.
 */
public enum RegionCode
{
    US_WEST_1("us-west-1"),
    AP_NORTHEAST_1("ap-northeast-1"),
    AP_NORTHEAST_2("ap-northeast-2"),
    AP_SOUTHEAST_1("ap-southeast-1"),
    AP_SOUTHEAST_2("ap-southeast-2"),
    CA_CENTRAL_1("ca-central-1"),
    EUROPE_CENTRAL_1("eu-central-1"),
    EUROPE_CENTRAL_2("eu-central-2"),
    EU_WEST_1("eu-west-1"),
    EU_WEST_2("eu-west-2"),
    EU_WEST_3("eu-west-3"),
    EU_SOUTH_1("eu-south-1"),
    US_CENTRAL_1("us-central-1"),
    US_EAST_1("us-east-1"),
    US_EAST_2("us-east-2");

    String code;
    String alias;
    
    private RegionCode(String code) {
        this.code = code;
        // The alias is set to the code itself for every constant, so getAlias, getCode and
        // toString return the same string, e.g. "eu-west-1" for EU_WEST_1.
        this.alias = code;
    }

    public String getCode() {
        return code;
    }

    public String getAlias() {
        return alias;
    }
    
    public String toString() {
        return getAlias();
    }
}
