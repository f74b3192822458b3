/*
 * Holds the mail backup settings form. Version and mode each carry a stored value, display text,
 * option list and select flag, alongside an applied module, read flags and a nested source form.
 * The no-argument constructor gives empty strings and lists and sets both select flags true. It
 * also builds the applied module from the MSEXMAIL page name, sets enableRead true and readOnly
 * false, and creates a new source. reset passes on to the source so its proxy flag is cleared
 * before request data is applied. clone(target) copies all twelve fields, merging the option lists
 * with ListMerger and cloning the applied module and the source.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditGeneralBean$MSExMailBean extends ActionForm
	{    
		/**
		 * version is the stored value and displayVersion its separate display text; clone copies
		 * both without checking them against versionList.
		 */
		private String version;
		
		private String displayVersion;
		
		private List<SelectOption> versionList;
		
		private boolean selectVersion;
		
		private String mode;
		
		private String displayMode;
		
		private List<SelectOption> modeList;
		
		private boolean selectMode;
		
		private AppliedModuleBean appliedModule;
		
		private boolean enableRead;
		
		private boolean readOnly;
		
	    /**
	     * Nested source form. reset and clone both pass through to it and accept a null source.
	     */
	    private EditGeneralBean$MSExMailBean$SourceBean source;
	    
	    public EditGeneralBean$MSExMailBean()
	    {
	        this("", "", new ArrayList<SelectOption>(), true, "", "", new ArrayList<SelectOption>(), true, 
	        		new AppliedModuleBean(AppliedModuleBean$Page.MSEXMAIL.getName()), true, false, new EditGeneralBean$MSExMailBean$SourceBean());
	    }
	    
	    public EditGeneralBean$MSExMailBean(String version, String displayVersion, List<SelectOption> versionList, boolean selectVersion, String mode,
	    		String displayMode, List<SelectOption> modeList, boolean selectMode, AppliedModuleBean appliedModule, 
	    		boolean enableRead, boolean readOnly, EditGeneralBean$MSExMailBean$SourceBean source)
	    {
			super();
			
			this.version = version;
			this.displayVersion = displayVersion;
			this.versionList = versionList;
			this.selectVersion = selectVersion;
			this.mode = mode;
			this.displayMode = displayMode;
			this.modeList = modeList;
			this.selectMode = selectMode;
			this.appliedModule = appliedModule;
			this.enableRead = enableRead;
			this.readOnly = readOnly;
			this.source = source;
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

		public String getDisplayMode()
		{
			return displayMode;
		}

		public void setDisplayMode(String displayMode)
		{
			this.displayMode = displayMode;
		}

		public List<SelectOption> getModeList()
		{
			return modeList;
		}

		public void setModeList(List<SelectOption> modeList)
		{
			this.modeList = modeList;
		}

		public boolean isSelectMode()
		{
			return selectMode;
		}

		public void setSelectMode(boolean selectMode)
		{
			this.selectMode = selectMode;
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
		
		public boolean isReadOnly()
		{
			return readOnly;
		}

		public void setReadOnly(boolean readOnly)
		{
			this.readOnly = readOnly;
		}

		public EditGeneralBean$MSExMailBean$SourceBean getSource()
		{
			return source;
		}

		public void setSource(EditGeneralBean$MSExMailBean$SourceBean source)
		{
			this.source = source;
		}
		
		/**
		 * Resets only the nested source. This form's own fields keep their values between
		 * requests.
		 */
		@Override
		public void reset(ActionMapping mapping, HttpServletRequest request)
		{
			if(source != null)
			{
				source.reset(mapping, request);
			}
		}
		
		/**
		 * Clones into a new default instance, whose option lists start empty before merging.
		 */
		@Override
		public EditGeneralBean$MSExMailBean clone()
		{
			return clone(new EditGeneralBean$MSExMailBean());
		}
		
		/**
		 * Writes this form's state into the target and returns the target. A null target falls
		 * back to clone().
		 */
		public EditGeneralBean$MSExMailBean clone(EditGeneralBean$MSExMailBean clone)
		{
			if(clone == null)
			{
				return clone();
			}
			
			clone.setVersion(getVersion());
			clone.setDisplayVersion(getDisplayVersion());
			// This form's list goes first and the target's second; ListMerger decides the result.
			// modeList below follows the same rule.
			clone.setVersionList(ListMerger.merge(getVersionList(), clone.getVersionList()));
			clone.setSelectVersion(isSelectVersion());
			clone.setMode(getMode());
			clone.setDisplayMode(getDisplayMode());
			clone.setModeList(ListMerger.merge(getModeList(), clone.getModeList()));
			clone.setSelectMode(isSelectMode());
			clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
			clone.setEnableRead(isEnableRead());
			clone.setReadOnly(isReadOnly());
			// The source is rebuilt with its no-argument clone, so any source the target already
			// held is replaced, not merged into.
			clone.setSource(getSource() == null ? null : getSource().clone());
			
			return clone;
		}
	}
