/*
 * Holds the editable connection settings of a database-style backup source as a Struts form: host
 * type and region pick-lists, host, port, login, password, path, option and mode values, an
 * applied module and two read flags. Subclasses fix the concrete type through B and supply the
 * privilege names, dump-path resource, backup set type and a no-argument clone. The clone(B)
 * method copies every one of the fourteen fields into a given instance and returns it. The two
 * pick-lists go through ListMerger and the applied module through its own clone.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * B names the concrete subclass, so clone() and clone(B) hand back that subclass without a cast.
 */
public abstract class EditGeneralBean$AbstractSQLBean<B extends EditGeneralBean$AbstractSQLBean<?>> extends ActionForm
	{
		/**
		 * Options for hostType. Neither constructor sets this list, so it stays null until
		 * setHostTypeList or clone(B) fills it; amazonRegionList and region behave the same way.
		 */
		private List<SelectOption> hostTypeList;
		
		private String hostType;
		
		private List<SelectOption> amazonRegionList;
		
		private String region;
		
		private String host;
		
		private String port;
		
		private String loginID;
		
		private String password;
		
		private String path;

		private boolean enableOption;
		
		private String mode;
		
		private AppliedModuleBean appliedModule;
		
		private boolean enableRead;
		
		private boolean readOnly;
		
		/**
		 * Short form of the full constructor: enableOption true, mode "", a new applied module
		 * built from the given string, enableRead true and readOnly false.
		 */
		protected EditGeneralBean$AbstractSQLBean(String hostType, String host, String port, String loginID, String password, String path, 
				String appliedModule)
		{
			this(hostType, host, port, loginID, password, path, true, "", new AppliedModuleBean(appliedModule), true, false);
		}
		
		protected EditGeneralBean$AbstractSQLBean(String hostType, String host, String port, String loginID, String password, String path, 
				boolean enableOption, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
		{
			super();
			
			this.hostType = hostType;
			this.loginID = loginID;
			this.password = password;
			this.host = host;
			this.port = port;
			this.path = path;
			this.enableOption = enableOption;
			this.mode = mode;
			this.appliedModule = appliedModule;
			this.enableRead = enableRead;
			this.readOnly = readOnly;
		}
		
		/**
		 * Each subclass supplies these four values for its own kind of backup set; nothing in this
		 * class reads them.
		 */
		public abstract String getWritePrivilegeName();
		
		public abstract String getReadPrivilegeName();
		
		public abstract String getDumpPathResource();
		
		public abstract String getBackupSetType();
		
		public List<SelectOption> getHostTypeList()
		{
			return hostTypeList;
		}

		public void setHostTypeList(List<SelectOption> hostTypeList)
		{
			this.hostTypeList = hostTypeList;
		}

		public List<SelectOption> getAmazonRegionList()
		{
			return amazonRegionList;
		}

		public void setAmazonRegionList(List<SelectOption> amazonRegionList)
		{
			this.amazonRegionList = amazonRegionList;
		}

		public String getHostType()
		{
			return hostType;
		}

		/**
		 * A null argument is stored as "", so after any setter call getHostType never returns
		 * null. The constructors assign the field directly, so a null passed to a constructor is
		 * kept as is.
		 */
		public void setHostType(String hostType)
		{
			if(hostType == null)
			{
				hostType = "";
			}
			
			this.hostType = hostType;
		}

		public String getRegion()
		{
			return region;
		}

		public void setRegion(String region)
		{
			this.region = region;
		}

		public String getHost()
		{
			return host;
		}

		public void setHost(String host)
		{
			this.host = host;
		}

		public String getPort()
		{
			return port;
		}

		public void setPort(String port)
		{
			this.port = port;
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

		public String getPath()
		{
			return path;
		}

		public void setPath(String path)
		{
			this.path = path;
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

		public boolean isReadOnly()
		{
			return readOnly;
		}

		public void setReadOnly(boolean readOnly)
		{
			this.readOnly = readOnly;
		}

		/**
		 * Abstract so that each subclass returns its own type. clone(B) calls it when the target
		 * is null.
		 */
		@Override
		public abstract B clone();
		
		/**
		 * Writes this form's state into an existing target and returns that same target. With a
		 * null target it returns clone() instead, so a subclass's clone() must not pass null back
		 * here, or the two calls would loop.
		 */
		public B clone(B clone)
		{
			if(clone == null)
			{
				return clone();
			}
			
			// This form's list goes first and the target's list second. ListMerger decides how the
			// entries are combined.
			clone.setHostTypeList(ListMerger.merge(getHostTypeList(), clone.getHostTypeList()));
			clone.setAmazonRegionList(ListMerger.merge(getAmazonRegionList(), clone.getAmazonRegionList()));
			// Goes through setHostType, so a null here becomes "" on the copy.
			clone.setHostType(getHostType());
			clone.setRegion(getRegion());
			clone.setHost(getHost());
			clone.setPort(getPort());
			clone.setLoginID(getLoginID());
			clone.setPassword(getPassword());
			clone.setPath(getPath());
			clone.setEnableOption(isEnableOption());
			clone.setMode(getMode());
			// The module is copied through its own clone instead of being shared; a null module
			// stays null.
			clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
			clone.setEnableRead(isEnableRead());
			clone.setReadOnly(isReadOnly());
			
			return clone;
		}
	}
