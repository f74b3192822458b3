/*
 * Holds the virtual machine backup settings form: a version value with display text, option list
 * and select flag, plus mode, applied module and a read flag. The no-argument constructor gives
 * empty strings, an empty list, selectVersion true, an applied module built from the MSHyper page
 * name and enableRead true. clone(target) copies all seven fields into the target, merges the
 * version lists with ListMerger and clones the applied module. No reset is declared, so
 * ActionForm's own reset applies.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditGeneralBean$MSHyperVBean extends ActionForm
    {    
    
        private String version;
        
        private String displayVersion;
        
        private List<SelectOption> versionList;
        
        private boolean selectVersion;
        
        private String mode;
        
        private AppliedModuleBean appliedModule;
        
        private boolean enableRead;

        
        public EditGeneralBean$MSHyperVBean()
        {
            this("", "", new ArrayList<SelectOption>(), true, "", new AppliedModuleBean(AppliedModuleBean$Page.MSHyper.getName()),true);
        }
        
        /**
         * Stores every argument as given, with no null checks; only the no-argument constructor
         * supplies non-null defaults.
         */
        public EditGeneralBean$MSHyperVBean(String version, String displayVersion, List<SelectOption> versionList, boolean selectVersion, String mode, AppliedModuleBean appliedModule, boolean enableRead)
        {
            super();
            
            this.version = version;
            this.displayVersion = displayVersion;
            this.versionList = versionList;
            this.selectVersion = selectVersion;
            this.mode = mode;
            this.appliedModule = appliedModule;
            this.enableRead = enableRead;
        }

        public String getVersion()
        {
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getDisplayVersion()
		{
			return displayVersion;
		}

		public void setDisplayVersion(String displayVersion)
		{
			this.displayVersion = displayVersion;
		}

		public List<SelectOption> getVersionList()
		{
			return versionList;
		}

		public void setVersionList(List<SelectOption> versionList)
		{
			this.versionList = versionList;
		}

		public boolean isSelectVersion()
		{
			return selectVersion;
		}

		public void setSelectVersion(boolean selectVersion)
		{
			this.selectVersion = selectVersion;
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

		/**
		 * Clones into a new default instance, so the merge starts from an empty version list.
		 */
		@Override
		public EditGeneralBean$MSHyperVBean clone()
		{
			return clone(new EditGeneralBean$MSHyperVBean());
		}
		
		/**
		 * Copies this form into the target and returns it; a null target falls back to clone().
		 */
		public EditGeneralBean$MSHyperVBean clone(EditGeneralBean$MSHyperVBean clone)
		{
			if(clone == null)
			{
				return clone();
			}
			
			clone.setVersion(getVersion());
			clone.setDisplayVersion(getDisplayVersion());
			// This form's list goes first and the target's second, and ListMerger decides the
			// result.
			clone.setVersionList(ListMerger.merge(getVersionList(), clone.getVersionList()));
			clone.setSelectVersion(isSelectVersion());
			clone.setMode(getMode());
			// The module is copied through its own clone rather than shared; null stays null.
			clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
			clone.setEnableRead(isEnableRead());
			
			return clone;
		}
    }
