/*
 * Criteria kinds for policy matching; getName lowercases, so OS gives "os".
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

public enum AbstractValueSettings$CriteriaType
{
    OS,
    MODULE,
    TYPE,
    VERSION,
    BACKUP_MODE;

    public String getName()
    {
        return name().toLowerCase();
    }
}
