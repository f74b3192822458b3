/*
 * Holds a country and language pair; the no-argument constructor uses US and the STANDARD storage
 * class value as the language.
 */
package com.ixdaria.sharepoint;

public class RegionLocale implements GcsFileService {

    private String country;
    private String language;

    public RegionLocale() {
        this("US", GcsStorageClass.STANDARD.getValue());
    }

    public RegionLocale(String country, String language) {
        this.country = country;
        this.language = language;

    }
}
