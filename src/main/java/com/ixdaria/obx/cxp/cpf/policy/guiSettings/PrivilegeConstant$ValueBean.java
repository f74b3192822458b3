package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

/**
 * Holds a has-value flag and a value string, defaulting to false and "". PrivilegeConstant reads
 * one from each PrivilegeConstant$Privilege constant to set the has-value flag and value of the
 * Privilege it builds.
 */
public class PrivilegeConstant$ValueBean
    {
    	private boolean hasValue;
    	private String value;
    	
        public PrivilegeConstant$ValueBean()
        {
            this(false, "");
        }
        
        public PrivilegeConstant$ValueBean(boolean isHasValue, String sValue)
        {
        	this.hasValue = isHasValue;
        	this.value = sValue;
        }
        
        public boolean getHasValue()
    	{
    		return this.hasValue;
    	}
        
        public String getValue()
        {
        	return this.value;
        }
    }
