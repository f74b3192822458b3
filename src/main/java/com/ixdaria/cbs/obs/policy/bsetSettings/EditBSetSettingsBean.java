// Written for this build: the form bean of a policy's backup set settings page (no source in the tree), as its sibling EditGuiSettingsBean; members taken from its callers.
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the backup set settings part of a policy: the exclude file, destination option,
 * backup set type and cloud backup source beans (the EditBSetSettingsBean$... files) and the
 * Office 365 / Google Workspace customization beans, which are nested here. It has no tabs or
 * header buttons of its own. The values come from whoever sets them (ShowAccess fills the bean
 * from a policy; EditPolicy prepares the lists of a new one).
 */
public class EditBSetSettingsBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBSetSettingsBean.class);
	private static final boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	private EditBSetSettingsBean$ExcludeFileBean excludeFile;
	private EditBSetSettingsBean$DestOptBean destOpt;
	private EditBSetSettingsBean$BSetTypeBean bsetType;
	private EditBSetSettingsBean$CloudBackupSourceBean cloudBackupSource;
	private O365CustomizationSettingsBean o365CustomizationSettings;
	private GwsCustomizationSettingsBean gwsCustomizationSettings;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBSetSettingsBean()
	{
		this(new EditBSetSettingsBean$ExcludeFileBean(), new EditBSetSettingsBean$DestOptBean(),
			new EditBSetSettingsBean$BSetTypeBean(), new EditBSetSettingsBean$CloudBackupSourceBean(),
			new O365CustomizationSettingsBean(), new GwsCustomizationSettingsBean());
	}

	public EditBSetSettingsBean(EditBSetSettingsBean$ExcludeFileBean excludeFile, EditBSetSettingsBean$DestOptBean destOpt,
		EditBSetSettingsBean$BSetTypeBean bsetType, EditBSetSettingsBean$CloudBackupSourceBean cloudBackupSource,
		O365CustomizationSettingsBean o365CustomizationSettings, GwsCustomizationSettingsBean gwsCustomizationSettings)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.excludeFile = excludeFile;
		this.destOpt = destOpt;
		this.bsetType = bsetType;
		this.cloudBackupSource = cloudBackupSource;
		this.o365CustomizationSettings = o365CustomizationSettings;
		this.gwsCustomizationSettings = gwsCustomizationSettings;
	}

	public EditBSetSettingsBean$ExcludeFileBean getExcludeFile()
	{
		return excludeFile;
	}

	public void setExcludeFile(EditBSetSettingsBean$ExcludeFileBean excludeFile)
	{
		this.excludeFile = excludeFile;
	}

	public EditBSetSettingsBean$DestOptBean getDestOpt()
	{
		return destOpt;
	}

	public void setDestOpt(EditBSetSettingsBean$DestOptBean destOpt)
	{
		this.destOpt = destOpt;
	}

	public EditBSetSettingsBean$BSetTypeBean getBsetType()
	{
		return bsetType;
	}

	public void setBsetType(EditBSetSettingsBean$BSetTypeBean bsetType)
	{
		this.bsetType = bsetType;
	}

	public EditBSetSettingsBean$CloudBackupSourceBean getCloudBackupSource()
	{
		return cloudBackupSource;
	}

	public void setCloudBackupSource(EditBSetSettingsBean$CloudBackupSourceBean cloudBackupSource)
	{
		this.cloudBackupSource = cloudBackupSource;
	}

	public O365CustomizationSettingsBean getO365CustomizationSettings()
	{
		return o365CustomizationSettings;
	}

	public void setO365CustomizationSettings(O365CustomizationSettingsBean o365CustomizationSettings)
	{
		this.o365CustomizationSettings = o365CustomizationSettings;
	}

	public GwsCustomizationSettingsBean getGwsCustomizationSettings()
	{
		return gwsCustomizationSettings;
	}

	public void setGwsCustomizationSettings(GwsCustomizationSettingsBean gwsCustomizationSettings)
	{
		this.gwsCustomizationSettings = gwsCustomizationSettings;
	}

	/** The part beans that are forms are reset before request values are filled in; null parts are skipped. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (excludeFile != null)
		{
			excludeFile.reset(mapping, request);
		}
		if (destOpt != null)
		{
			destOpt.reset(mapping, request);
		}
		if (bsetType != null)
		{
			bsetType.reset(mapping, request);
		}
		if (cloudBackupSource != null)
		{
			cloudBackupSource.reset(mapping, request);
		}
	}

	@Override
	public EditBSetSettingsBean clone()
	{
		return clone(new EditBSetSettingsBean());
	}

	/** Copies clones of this bean's parts into the given bean (a null target gets a new bean); null parts stay null. */
	public EditBSetSettingsBean clone(EditBSetSettingsBean bean)
	{
		if (bean == null)
		{
			return clone();
		}
		bean.setExcludeFile(excludeFile == null ? null : excludeFile.clone());
		bean.setDestOpt(destOpt == null ? null : destOpt.clone());
		bean.setBsetType(bsetType == null ? null : bsetType.clone());
		bean.setCloudBackupSource(cloudBackupSource == null ? null : cloudBackupSource.clone());
		bean.setO365CustomizationSettings(o365CustomizationSettings == null ? null : o365CustomizationSettings.clone());
		bean.setGwsCustomizationSettings(gwsCustomizationSettings == null ? null : gwsCustomizationSettings.clone());
		return bean;
	}

	/** The Office 365 application customization of one region ("global", "china"). */
	public static class O365CustomizationBean implements Cloneable
	{
		private String region;

		public O365CustomizationBean(String region)
		{
			this.region = region;
		}

		public String getRegion() { return region; }

		@Override
		public O365CustomizationBean clone()
		{
			return new O365CustomizationBean(region);
		}
	}

	/** The Office 365 customizations of the policy, one per region. */
	public static class O365CustomizationSettingsBean implements Cloneable
	{
		private O365CustomizationBean globalCustomization;
		private O365CustomizationBean chinaCustomization;

		public O365CustomizationBean getGlobalCustomization() { return globalCustomization; }
		public void setGlobalCustomization(O365CustomizationBean globalCustomization) { this.globalCustomization = globalCustomization; }
		public O365CustomizationBean getChinaCustomization() { return chinaCustomization; }
		public void setChinaCustomization(O365CustomizationBean chinaCustomization) { this.chinaCustomization = chinaCustomization; }

		@Override
		public O365CustomizationSettingsBean clone()
		{
			O365CustomizationSettingsBean bean = new O365CustomizationSettingsBean();
			bean.setGlobalCustomization(globalCustomization == null ? null : globalCustomization.clone());
			bean.setChinaCustomization(chinaCustomization == null ? null : chinaCustomization.clone());
			return bean;
		}
	}

	/** The Google Workspace application customization of one scope ("organization", "user"). */
	public static class GWSCustomizationBean implements Cloneable
	{
		private String type;
		private boolean enable;
		private String clientID;
		private String clientSecret;
		private String redirectURI;

		public GWSCustomizationBean(String type)
		{
			this.type = type;
		}

		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public boolean isEnable() { return enable; }
		public void setEnable(boolean enable) { this.enable = enable; }
		public String getClientID() { return clientID; }
		public void setClientID(String clientID) { this.clientID = clientID; }
		public String getClientSecret() { return clientSecret; }
		public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
		public String getRedirectURI() { return redirectURI; }
		public void setRedirectURI(String redirectURI) { this.redirectURI = redirectURI; }

		@Override
		public GWSCustomizationBean clone()
		{
			GWSCustomizationBean bean = new GWSCustomizationBean(type);
			bean.setEnable(enable);
			bean.setClientID(clientID);
			bean.setClientSecret(clientSecret);
			bean.setRedirectURI(redirectURI);
			return bean;
		}
	}

	/** The Google Workspace customizations of the policy, one per scope. */
	public static class GwsCustomizationSettingsBean implements Cloneable
	{
		private GWSCustomizationBean orgCustomization;
		private GWSCustomizationBean userCustomization;

		public GWSCustomizationBean getOrgCustomization() { return orgCustomization; }
		public void setOrgCustomization(GWSCustomizationBean orgCustomization) { this.orgCustomization = orgCustomization; }
		public GWSCustomizationBean getUserCustomization() { return userCustomization; }
		public void setUserCustomization(GWSCustomizationBean userCustomization) { this.userCustomization = userCustomization; }

		/** The customizations that are set, organization first (EditPolicyTrigger checks each). */
		public List<GWSCustomizationBean> getCustomizationSettingsBeans()
		{
			List<GWSCustomizationBean> beans = new ArrayList<GWSCustomizationBean>();
			if (orgCustomization != null)
			{
				beans.add(orgCustomization);
			}
			if (userCustomization != null)
			{
				beans.add(userCustomization);
			}
			return beans;
		}

		@Override
		public GwsCustomizationSettingsBean clone()
		{
			GwsCustomizationSettingsBean bean = new GwsCustomizationSettingsBean();
			bean.setOrgCustomization(orgCustomization == null ? null : orgCustomization.clone());
			bean.setUserCustomization(userCustomization == null ? null : userCustomization.clone());
			return bean;
		}
	}
}
