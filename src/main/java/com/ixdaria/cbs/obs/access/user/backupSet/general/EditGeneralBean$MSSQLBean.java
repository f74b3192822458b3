/*
 * Holds the database backup settings form: server, login, password, option flag, mode, applied
 * module, read flag, a backup method choice (option list, value, display text and select flag) and
 * an authentication mode choice (option list and value). It extends ActionForm directly, with no
 * generic type. The no-argument constructor gives empty strings and lists, sets enableOption,
 * enableRead and selectMethodType true, and builds the applied module from the MSSQL page name.
 * clone(target) copies all thirteen fields, merging both option lists with ListMerger and cloning
 * the applied module.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditGeneralBean$MSSQLBean extends ActionForm
    {
        private String server;
        
        private String loginID;
        
        private String password;
        
        private boolean enableOption;
        
        private String mode;
        
        private AppliedModuleBean appliedModule;
        
        private boolean enableRead;
        
        private List<SelectOption> methodTypeList;
        
        private String methodType;
        
        private String displayMethodType;
        
        private boolean selectMethodType;
        
        private List<SelectOption> authenticationModeList;
        
        private String authenticationMode;
        
        /**
         * Arguments are positional. Here the first three "" are server, loginID and password; the
         * two "" after the first new list are methodType and displayMethodType; and the last "" is
         * authenticationMode.
         */
        public EditGeneralBean$MSSQLBean()
        {
            this("", "", "", true, "", new AppliedModuleBean(AppliedModuleBean$Page.MSSQL.getName()), true,
            	new ArrayList<SelectOption>(), "", "", true, new ArrayList<SelectOption>(), "");
        }
        
        /**
         * Stores every argument as given, with no null checks.
         */
        public EditGeneralBean$MSSQLBean(String server, String loginID, String password, boolean enableOption, String mode, 
        	AppliedModuleBean appliedModule, boolean enableRead, List<SelectOption> methodTypeList, String methodType,
            String displayMethodType, boolean selectMethodType, List<SelectOption> authenticationModeList, String authenticationMode)
        {
            super();
            
            this.server = server;
            this.loginID = loginID;
            this.password = password;
            this.enableOption = enableOption;
            this.mode = mode;
            this.appliedModule = appliedModule;
            this.enableRead = enableRead;
            this.methodTypeList = methodTypeList;
            this.methodType = methodType;
            this.displayMethodType = displayMethodType;
            this.selectMethodType = selectMethodType;
            this.authenticationModeList = authenticationModeList;
            this.authenticationMode = authenticationMode;
        }

        public String getServer()
        {
			return server;
		}

		public void setServer(String server)
		{
			this.server = server;
		}

		public boolean isEnableOption()
		{
			return enableOption;
		}

		public void setEnableOption(boolean enableOption)
		{
			this.enableOption = enableOption;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public boolean isEnableRead()
		{
			return enableRead;
		}

		public void setEnableRead(boolean enableRead)
		{
			this.enableRead = enableRead;
		}
		
		public List<SelectOption> getMethodTypeList()
		{
			return methodTypeList;
		}

		public void setMethodTypeList(List<SelectOption> methodTypeList)
		{
			this.methodTypeList = methodTypeList;
		}

		public String getMethodType()
		{
			return methodType;
		}

		public void setMethodType(String methodType)
		{
			this.methodType = methodType;
		}

		public String getDisplayMethodType()
		{
			return displayMethodType;
		}

		public void setDisplayMethodType(String displayMethodType)
		{
			this.displayMethodType = displayMethodType;
		}

		public boolean isSelectMethodType()
		{
			return selectMethodType;
		}

		public void setSelectMethodType(boolean selectMethodType)
		{
			this.selectMethodType = selectMethodType;
		}

		public List<SelectOption> getAuthenticationModeList()
		{
			return authenticationModeList;
		}

		public void setAuthenticationModeList(List<SelectOption> authenticationModeList)
		{
			this.authenticationModeList = authenticationModeList;
		}

		public String getAuthenticationMode()
		{
			return authenticationMode;
		}

		public void setAuthenticationMode(String authenticationMode)
		{
			this.authenticationMode = authenticationMode;
		}
		
		public String getLoginID()
		{
			return loginID;
		}

		public void setLoginID(String loginID)
		{
			this.loginID = loginID;
		}

		public String getPassword()
		{
			return password;
		}

		public void setPassword(String password)
		{
			this.password = password;
		}

		/**
		 * Clones into a new default instance, so both merges start from empty target lists.
		 */
		@Override
		public EditGeneralBean$MSSQLBean clone()
		{
			return clone(new EditGeneralBean$MSSQLBean());
		}
		
		/**
		 * Copies this form into the target and returns it; a null target falls back to clone().
		 */
		public EditGeneralBean$MSSQLBean clone(EditGeneralBean$MSSQLBean clone)
		{
			if(clone == null)
			{
				return clone();
			}
			
			clone.setServer(getServer());
			clone.setEnableOption(isEnableOption());
			clone.setMode(getMode());
			// The module is copied through its own clone rather than shared; null stays null.
			clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
			clone.setEnableRead(isEnableRead());
			// This form's list goes first and the target's second, and ListMerger decides the
			// result. The authentication mode list below is merged the same way.
			clone.setMethodTypeList(ListMerger.merge(getMethodTypeList(), clone.getMethodTypeList()));
			clone.setMethodType(getMethodType());
			clone.setDisplayMethodType(getDisplayMethodType());
			clone.setSelectMethodType(isSelectMethodType());
			clone.setAuthenticationModeList(ListMerger.merge(getAuthenticationModeList(), clone.getAuthenticationModeList()));
			clone.setAuthenticationMode(getAuthenticationMode());
			// Login and password are copied last; the result is the same because every setter
			// writes only its own field.
			clone.setLoginID(getLoginID());
			clone.setPassword(getPassword());
			
			return clone;
		}
    }
