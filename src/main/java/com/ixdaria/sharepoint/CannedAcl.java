/*
 * Lists canned access-control settings, each holding the string getValue returns, which differs
 * from the constant name, e.g. PUBLIC_R gives "public-read".
 */
package com.ixdaria.sharepoint;

public enum CannedAcl
{
    PUBLIC_RW("public-read-write"),
    PUBLIC_R("public-read"),
    PRIVATE("private"),
    BUCKET_OWNER_FULL_CONTROL("bucket-owner-full-control"),
    BUCKET_OWNER_READ("bucket-owner-read"),
    AUTHENTICATED_READ("authenticated-read"),;

    private String value;
    
    private CannedAcl(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
