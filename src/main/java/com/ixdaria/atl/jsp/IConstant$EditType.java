package com.ixdaria.atl.jsp;

/**
 * The operation a privilege or a restriction applies to. The ordinals index the restriction
 * lists (IConstant.RESTRICT_*_IDX), so the order of the constants must not change.
 */
public enum IConstant$EditType
{
    READ("readPrivileges"), INSERT("insertPrivileges"), UPDATE("updatePrivileges"), DELETE("deletePrivileges");

    private final String key;

    private IConstant$EditType(String key)
    {
        this.key = key;
    }

    /**
     * The property of a Struts action mapping (set-property in struts-config.xml) that lists the
     * privileges the operation needs, comma separated.
     */
    public String getKey()
    {
        return key;
    }
}
