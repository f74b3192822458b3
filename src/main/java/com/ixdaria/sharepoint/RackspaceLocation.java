/*
 * Lists data-centre locations, each keyed by a three-letter code that fromCode resolves back to a
 * constant, with toString giving a city name for display.
 */
package com.ixdaria.sharepoint;

public enum RackspaceLocation
{
    LOCATION_NORTHERN_VIRGINIA("IAD"),
    LOCATION_DALLAS_FT_WORTH("DFW"),
    LOCATION_CHICAGO("ORD"),
    LOCATION_LONDON("LON"),
    LOCATION_HONG_KONG("HKG"),
    LOCATION_SYDNEY("SYD");

    String code;
    
    public static RackspaceLocation[] copyOfValues() {
        return RackspaceLocation.values().clone();
    }
    
    private RackspaceLocation(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The code, the name the console's destination pages use (shown after the region's label). */
    public String getLocation() {
        return code;
    }
    
    /**
     * Exact, case-sensitive match on the code: "LON" gives LOCATION_LONDON, while "lon" or null
     * throws RuntimeException rather than returning null.
     */
    public static RackspaceLocation fromCode(String sLocation) {
        for (RackspaceLocation s: copyOfValues()) {
            if (s.code.equals(sLocation)) {
                return s;            
            }
        }
        throw new RuntimeException("[RackspaceLocation.parse] sLocation " + sLocation + " does not exist");
    }
    
    /**
     * Each of the six constants has a case, so the name() fallback from super.toString is reached
     * only by a constant added without one.
     */
    public String toString() {
        switch (this) {
            case LOCATION_CHICAGO:
                return "Chicago";
            case LOCATION_DALLAS_FT_WORTH:
                return "Dallas/Ft. Worth";
            case LOCATION_HONG_KONG:
                return "Hong Kong";
            case LOCATION_LONDON:
                return "London";
            case LOCATION_NORTHERN_VIRGINIA:
                return "Northern Virginia";
            case LOCATION_SYDNEY:
                return "Sydney";
        }
        return super.toString();
    }
}
