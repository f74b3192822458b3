package com.ixdaria.sharepoint;

/**
 * Names object storage classes by constant name, each with a readable label that toString returns.
 */
public enum S3StorageClass
{
    STANDARD("Standard Storage"),         
    STANDARD_IA("Standard - Infrequent Access Storage"),
    INTELLIGENT_TIERING("Intelligent - Tiering Storage"),
    ONEZONE_IA("One Zone - Infrequent Access Storage"),
    REDUCED_REDUNDANCY("Reduced Redundancy Storage (RRS)");
    
    String label;
    
    /**
     * Enum.valueOf matches the constant name exactly, so "STANDARD_IA" works but the label text
     * from toString does not; an unknown name throws IllegalArgumentException.
     */
    public static S3StorageClass fromName(String s) {
        return S3StorageClass.valueOf(S3StorageClass.class, s);
    }
    
    private S3StorageClass(String label) {
        this.label = label;
    }
    
    public String toString() {
        return label;
    }
}
