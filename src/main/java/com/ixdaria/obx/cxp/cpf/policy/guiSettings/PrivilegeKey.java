/*
 * Criteria keys for Privilege.isMatch; ID gives "id".
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

public enum PrivilegeKey
{
    ID,
    ;

    public String getLowerCaseName()
    {
        return this.name().toLowerCase();
    }
}
