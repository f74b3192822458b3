package com.ixdaria.obx.cxp.cpf.policy;

/**
 * Keys of the criteria a policy is looked up by (see Policy$Criteria). The key string is the
 * lower-case constant name, for example "enable" for ENABLE.
 */
public enum Policy$CriteriaType
{
    ENABLE;

    public String getName()
    {
        return this.name().toLowerCase();
    }
}
