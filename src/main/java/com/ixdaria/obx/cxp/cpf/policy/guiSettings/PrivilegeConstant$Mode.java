package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

/**
 * Gives the suffixes "Read" and "Write", which Privilege appends to its policy name in getReadName
 * and getWriteName.
 */
public enum PrivilegeConstant$Mode
    {
        READ("Read"), WRITE("Write");

        private String sName;

        private PrivilegeConstant$Mode(String sName)
        {
            this.sName = sName;
        }

        public String getName()
        {
            return this.sName;
        }
    }
