/*
 * Labels the two access kinds. Privilege appends them to a policy name to form its read and write
 * names.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

/**
 * Privilege Access Mode Name
 *
 */
public enum AccessType
{
    READ("Read"),
    WRITE("Write"),

    ;

    private String label;

    AccessType(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }
}
