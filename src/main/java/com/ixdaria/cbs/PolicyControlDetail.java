/*
 * Adds a detail name and value to PolicyControlException. Both getters return null, because
 * nothing assigns the private fields.
 */
package com.ixdaria.cbs;

public class PolicyControlDetail extends PolicyControlException
{
    private String detailName;
    private String detailValue;

    public PolicyControlDetail()
    {

    }

    public String getDetailName()
    {
        return detailName;
    }

    public String getDetailValue()
    {
        return detailValue;
    }
}
