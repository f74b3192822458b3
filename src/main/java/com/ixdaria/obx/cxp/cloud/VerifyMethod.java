/*
 * Verification methods, each with a camel-case string value returned by getValue.
 */
package com.ixdaria.obx.cxp.cloud;

public enum VerifyMethod
{
    HASH("hash"),
    PLAIN_TEXT("plainText"),
    ENCRYPT("encrypt");

    private String value;

    VerifyMethod(String aValue)
    {
        value = aValue;
    }

    public String getValue()
    {
        return value;
    }
}
