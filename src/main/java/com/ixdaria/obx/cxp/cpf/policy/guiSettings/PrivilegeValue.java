/*
 * An immutable pair of a has-value flag and a value string, which PrivilegeRegistry reads when
 * building privileges. The default is no value and "".
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

/**
 * A value object for Privilege
 *
 */
public class PrivilegeValue
{
    private boolean hasValue;

    private String value;

    public PrivilegeValue()
    {
        this(false, "");
    }

    public PrivilegeValue(boolean hasValue, String value)
    {
        this.hasValue = hasValue;
        this.value = value;
    }

    public boolean hasValue()
    {
        return hasValue;
    }

    public String getValue()
    {
        return value;
    }
}
