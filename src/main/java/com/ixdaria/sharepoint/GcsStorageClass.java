/*
 * Names the storage classes a bucket can use, pairing each API value with a display label and a
 * flag telling whether the class may be chosen. parse turns a stored value back into a constant,
 * while toString gives the label, so toString output is for display and cannot be passed to parse.
 */
package com.ixdaria.sharepoint;

public enum GcsStorageClass
{
    STANDARD("STANDARD", "Standard"),
    DURABLE_REDUCED_AVAILABILITY("DURABLE_REDUCED_AVAILABILITY", "Durable Reduced Availability (DRA)", false),
    MULTI_REGIONAL("MULTI_REGIONAL", "Multi-Regional", false),
    REGIONAL("REGIONAL", "Regional", false),
    NEARLINE("NEARLINE", "Nearline"),
    COLDLINE("COLDLINE", "Coldline"),
    ARCHIVE("ARCHIVE", "Archive");

    String value;
    String displayName;
    /**
     * False only for the constants built with the three-argument constructor:
     * DURABLE_REDUCED_AVAILABILITY, MULTI_REGIONAL and REGIONAL.
     */
    boolean allLocations;
    
    public static GcsStorageClass[] copyOfValues() {
        return GcsStorageClass.values().clone();
    }
    
    /**
     * The two-argument form defaults allLocations to true.
     */
    private GcsStorageClass(String value, String displayName) {
        this(value, displayName, true);
    }
    
    private GcsStorageClass(String value, String displayName, boolean allLocations) {
        this.value = value;
        this.displayName = displayName;
        this.allLocations = allLocations;
    }
    
    public String getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The class name as the storage API takes it (the stored value).
     */
    public String getName() {
        return value;
    }

    /**
     * Whether a new destination may choose the class: false for the legacy classes that are not
     * offered in all locations.
     */
    public boolean isSelectable() {
        return allLocations;
    }
    
    public String toString() {
        return getDisplayName();
    }

    /**
     * Compares against value exactly, case included: "NEARLINE" gives NEARLINE, while "Nearline"
     * or null throws RuntimeException.
     */
    public static GcsStorageClass parse(String sName) {
        for (GcsStorageClass k: copyOfValues()) {
            if (k.value.equals(sName)) {
                return k;            
            }
        }
        throw new RuntimeException("[GCSStorageClass.parse] sName " + sName + " does not exist");
    }
}
