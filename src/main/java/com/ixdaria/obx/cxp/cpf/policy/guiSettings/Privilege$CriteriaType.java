/*
 * Lists the criteria types Privilege.isMatch accepts.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

public enum Privilege$CriteriaType
    {
        ID;

        /**
         * Gives "id" for ID, the lowercase form a criteria type must equal.
         */
        public String getName()
        {
            return this.name().toLowerCase();
        }
    }
