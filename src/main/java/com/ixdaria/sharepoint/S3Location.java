package com.ixdaria.sharepoint;

/**
 * Lists object-storage regions, pairing each region code with a readable display name. fromCode
 * maps a stored code back to a constant and treats a missing code as the default region. toString
 * returns the display name for selection lists, and getCode and getLocation both return the code.
 */
public enum S3Location
{
    LOCATION_US_STANDARD("us-east-1", "US East (N. Virginia)"),
    LOCATION_US_EAST_OHIO("us-east-2", "US East (Ohio)"),
    LOCATION_US_WEST_NORTHERN_CALIFORNIA("us-west-1", "US West (Northern California)"),
    LOCATION_US_WEST_OREGON("us-west-2", "US West (Oregon)"),
    LOCATION_AFRICA_CAPE_TOWN("af-south-1", "Africa (Cape Town)"),
    LOCATION_ASIA_PACIFIC_HONG_KONG("ap-east-1", "Asia Pacific (Hong Kong)"),
    LOCATION_ASIA_PACIFIC_HYDERABAD("ap-south-2", "Asia Pacific (Hyderabad)"),
    LOCATION_ASIA_PACIFIC_JAKARTA("ap-southeast-3", "Asia Pacific (Jakarta)"),
    LOCATION_ASIA_PACIFIC_MALAYSIA("ap-southeast-5", "Asia Pacific (Malaysia)"),
    LOCATION_ASIA_PACIFIC_MELBOURNE("ap-southeast-4", "Asia Pacific (Melbourne)"),
    LOCATION_ASIA_PACIFIC_MUMBAI("ap-south-1", "Asia Pacific (Mumbai)"), // Mumbai
    LOCATION_ASIA_PACIFIC_OSAKA_LOCAL("ap-northeast-3", "Asia Pacific (Osaka-Local)"),
    LOCATION_ASIA_PACIFIC_SEOUL("ap-northeast-2", "Asia Pacific (Seoul)"), // Seoul
    LOCATION_ASIA_PACIFIC_SINGAPORE("ap-southeast-1", "Asia Pacific (Singapore)"), // Singapore
    LOCATION_ASIA_PACIFIC_SYDNEY("ap-southeast-2", "Asia Pacific (Sydney)"), // Sydney
    LOCATION_ASIA_PACIFIC_TOKYO("ap-northeast-1", "Asia Pacific (Tokyo)"), // Tokyo
    LOCATION_CANADA_CENTRAL("ca-central-1", "Canada (Central)"),
    LOCATION_CANADA_WEST_CALGARY("ca-west-1", "Canada West (Calgary)"), // Calgary
    LOCATION_CHINA_BEIJING("cn-north-1", "China (Beijing)"), // Beijing
    LOCATION_CHINA_NINGXIA("cn-northwest-1", "China (Ningxia)"), // Ningxia
    LOCATION_EUROPE_FRANKFURT("eu-central-1", "Europe (Frankfurt)"), // Frankfurt
    LOCATION_EUROPE("eu-west-1", "Europe (Ireland)"), // Ireland
    LOCATION_EUROPE_LONDON("eu-west-2", "Europe (London)"), // London
    LOCATION_EUROPE_MILAN("eu-south-1", "Europe (Milan)"), // Milan
    LOCATION_EUROPE_PARIS("eu-west-3", "Europe (Paris)"), // Paris
    LOCATION_EUROPE_SPAIN("eu-south-2", "Europe (Spain)"), // Spain
    LOCATION_EUROPE_STOCKHOLM("eu-north-1", "Europe (Stockholm)"), // Stockholm
    LOCATION_EUROPE_ZURICH("eu-central-2", "Europe (Zurich)"), // Zurich
    LOCATION_ISRAEL_TEL_AVIV("il-central-1", "Israel (Tel Aviv)"), // Tel Aviv
    LOCATION_MIDDLE_EAST_BAHRAIN("me-south-1", "Middle East (Bahrain)"), // Bahrain
    LOCATION_MIDDLE_EAST_UAE("me-central-1", "Middle East (UAE)"), // UAE
    LOCATION_SOUTH_AMERICA_SAO_PAULO("sa-east-1", "South America (Sao Paulo)"), // Sao Paulo
    LOCATION_GOVCLOUD_US_EAST("us-gov-east-1", "AWS GovCloud (US-East)"),
    LOCATION_GOVCLOUD_US_WEST("us-gov-west-1", "AWS GovCloud (US-West)");
    
    /**
     * Codes are distinct across all constants, so fromCode finds at most one match.
     */
    String code;
    String displayName;
    
    public static S3Location[] copyOfValues() {
        return S3Location.values().clone();
    }
    
    private S3Location(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    /** The region code under the name the v10 callers read it (getCode). */
    public String getLocation() {
        return code;
    }
    
    public static S3Location fromCode(String sLocation) {
        // The trimmed value is assigned back to sLocation so the loop compares the trimmed text: "
        // eu-west-1 " resolves to LOCATION_EUROPE. Null or blank input returns
        // LOCATION_US_STANDARD instead of failing.
        if (sLocation == null || "".equals((sLocation = sLocation.trim()))) {
            return S3Location.LOCATION_US_STANDARD;
        }
        for (S3Location s: copyOfValues()) {
            if (s.code.equals(sLocation)) {
                return s;            
            }
        }
        // A non-blank code not in the list, such as the uppercase "EU-WEST-1", reaches this throw
        // because matching is case-sensitive.
        throw new RuntimeException("[S3Location.parse] sLocation " + sLocation + " does not exist");
    }
    
    /**
     * Returns the display name, not the code, so use getCode when the value must be stored or
     * parsed again.
     */
    public String toString() {
        return displayName;
    }
}
