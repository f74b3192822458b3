/*
 * Form bean for a tabbed page that edits client rebranding settings, built on EditTabsBean with 11
 * tabs and empty button sets. It gathers a list of EditPropertiesBean entries and a
 * ListPropertiesBean for Product.OBC. It also holds one sub-bean each for app settings, three
 * custom-file sets, the authenticator, colour scheme, digital signature and build options.
 * Property entries are looked up by key and group or by hash code. reset passes the Struts reset
 * call on to four of the sub-beans, and clone copies every part into a target bean, reusing the
 * target's property list and any entries there that share a key.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class EditBrandingOBCBean extends EditTabsBean implements IConstant, com.ixdaria.cbs.IConstant 
{
	/**
	 * Resolved once, when the class loads, through EditTabsBean.initSetterMethods for this class.
	 * getSetterMethods then returns it, so all instances share one array.
	 */
	private static final Method[] SETTER_METHODS = EditTabsBean.initSetterMethods(EditBrandingOBCBean.class);
	
	/**
	 * Each entry pairs a message key for the tab label with the ordinal of a help mapping. The
	 * array order is the order handed to EditTabsBean.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
		new TabInfo("jsp.system.config.sysUser.CustomProperties"                                               , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES.ordinal()                   ),
		new TabInfo("jsp.system.config.sysUser.applicationSettings.OBM"                                        , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_APP_SETTING_OBM.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.applicationSettings.ACB"                                        , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_APP_SETTING_ACB.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.customFiles.OBM"                                                , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_OBM.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.customFiles.ACB"                                                , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_ACB.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.customFiles.OBC"                                                , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_OBC.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.mobileFeature.MobileFeature"                                    , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_MOBILE_FEATURE.ordinal()                     ),
		new TabInfo("jsp.system.config.sysUser.styleSchemeSettings.OBM"                                        , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_COLOR_SCHEME_SETTINGS_OBM.ordinal()          ),
		new TabInfo("jsp.system.config.sysUser.styleSchemeSettings.ACB"                                        , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_COLOR_SCHEME_SETTINGS_ACB.ordinal()          ),
		new TabInfo("jsp.system.config.sysUser.DigitalSignature"                                               , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_DIGITAL_SIGNATURE.ordinal()                  ),
		new TabInfo("jsp.system.config.sysUser.BuildInstallers"                                                , null, false, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_BUILD_INSTALLERS.ordinal()                   ),
	};

	/**
	 * Zero-length arrays passed to the superclass as the left, middle and right button sets. Being
	 * empty and static, one instance of each serves every bean.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private boolean logValid;

	// Custom properties
	private ArrayList<EditPropertiesBean> editPropertiesBeanList;
	private ListPropertiesBean listPropertiesBean;
	
	// For the rest of other Usage
	private EditAppSettingsBean editAppSettingsBean;
	private EditObmCustomFilesBean editObmCustomFilesBean;
	private EditAcbCustomFilesBean editAcbCustomFilesBean;
	private EditObcCustomFilesBean editObcCustomFilesBean;
	private EditAuthenticatorBean editAuthenticatorBean;
	private EditColorSchemeSettings editColorSchemeSettings;
	private EditDigitalSignatureBean editDigitalSignatureBean;
	private EditClientBuildOptionsBean editClientBuildOptionsBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBrandingOBCBean() 
	{
		// The defaults are logValid false, an empty property list, a ListPropertiesBean for
		// Product.OBC and a freshly built sub-bean for every other field, so no field starts null.
		this(false,
			 new ArrayList<EditPropertiesBean>(),
			 new ListPropertiesBean(Product.OBC),
			 new EditAppSettingsBean(),
			 new EditObmCustomFilesBean(),
			 new EditAcbCustomFilesBean(),
			 new EditObcCustomFilesBean(),
			 new EditAuthenticatorBean(),
			 new EditColorSchemeSettings(),
			 new EditDigitalSignatureBean(),
			 new EditClientBuildOptionsBean()
			);
	}

	public EditBrandingOBCBean(final boolean logValid,
							   final ArrayList<EditPropertiesBean> editPropertiesBeanList,
							   final ListPropertiesBean listPropertiesBean,
							   final EditAppSettingsBean editAppSettingsBean,
							   final EditObmCustomFilesBean editObmCustomFilesBean,
							   final EditAcbCustomFilesBean editAcbCustomFilesBean,
							   final EditObcCustomFilesBean editObcCustomFilesBean,
							   final EditAuthenticatorBean editAuthenticatorBean,
							   final EditColorSchemeSettings editColorSchemeSettings,
							   final EditDigitalSignatureBean editDigitalSignatureBean,
							   final EditClientBuildOptionsBean editClientBuildOptionsBean)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		this.logValid = logValid;
		// All arguments are stored as given, without copying, so the caller's list and sub-beans
		// are shared with this bean.
		this.editPropertiesBeanList = editPropertiesBeanList;
		this.listPropertiesBean = listPropertiesBean;
		this.editAppSettingsBean = editAppSettingsBean;
		this.editObmCustomFilesBean = editObmCustomFilesBean;
		this.editAcbCustomFilesBean = editAcbCustomFilesBean;
		this.editObcCustomFilesBean = editObcCustomFilesBean;
		this.editAuthenticatorBean = editAuthenticatorBean;
		this.editColorSchemeSettings = editColorSchemeSettings;
		this.editDigitalSignatureBean = editDigitalSignatureBean;
		this.editClientBuildOptionsBean = editClientBuildOptionsBean;
	}

	public boolean isLogValid()
	{
		return logValid;
	}
	
	public void setLogValid(boolean logValid)
	{
		this.logValid = logValid;
	}

	public ArrayList<EditPropertiesBean> getEditPropertiesBeanList()
	{
		return editPropertiesBeanList;
	}
	
	public void setEditPropertiesBeanList(ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		this.editPropertiesBeanList = editPropertiesBeanList;
	}
	
	/**
	 * Returns the first entry whose key equals key and whose group equals group.getName(). A null
	 * group or key returns null without searching. Example: with entries (g1, k1) and (g2, k1),
	 * asking for group g2 and key k1 skips the first entry and returns the second.
	 */
	public EditPropertiesBean getEditPropertiesBean(CustomPropertiesBean$Group group, String key)
	{
		if (group == null || key == null)
		{
			return null;
		}
		
		for (EditPropertiesBean bean : editPropertiesBeanList)
		{
			if (key.equals(bean.getKey()) && group.getName().equals(bean.getGroup()))
			{
				return bean;
			}
		}
		
		return null;
	}
	
	/**
	 * Linear search by EditPropertiesBean.hashCode(); returns the first entry with an equal hash,
	 * or null if there is none.
	 */
	public EditPropertiesBean getEditPropertiesBean(int hashCode)
	{
		for (EditPropertiesBean bean : editPropertiesBeanList)
		{
			if (hashCode == bean.hashCode())
			{
				return bean;
			}
		}
		
		return null;
	}
	
	/**
	 * The long argument is compared with each entry's int hash code widened to long, so only
	 * values within int range can ever match.
	 */
	public void removeEditPropertiesBean(long hashCode)
	{
		// Removing through the iterator keeps the loop valid, and the break stops after the first
		// match, so at most one entry is removed per call.
		for (Iterator<EditPropertiesBean> iterator = editPropertiesBeanList.iterator(); iterator.hasNext();)
		{
			if (hashCode == iterator.next().hashCode())
			{
				iterator.remove();
				
				break;
			}
		}
	}

	/**
	 * The JavaBeans property exposed here is named listProperties, and likewise appSettings,
	 * obmCustomFiles and the rest below, rather than the field names. Nested form fields are
	 * addressed by these property names.
	 */
	public ListPropertiesBean getListProperties()
	{
		return listPropertiesBean;
	}
	
	public void setListProperties(ListPropertiesBean listPropertiesBean)
	{
		this.listPropertiesBean = listPropertiesBean;
	}
	
	public EditAppSettingsBean getAppSettings()
	{
		return editAppSettingsBean;
	}
	
	public void setAppSettings(EditAppSettingsBean editAppSettingsBean)
	{
		this.editAppSettingsBean = editAppSettingsBean;
	}

	public EditObmCustomFilesBean getObmCustomFiles() 
	{
		return editObmCustomFilesBean;
	}
	
	public void setObmCustomFiles(EditObmCustomFilesBean editObmCustomFilesBean)
	{
		this.editObmCustomFilesBean = editObmCustomFilesBean;
	}

	public EditAcbCustomFilesBean getAcbCustomFiles() 
	{
		return editAcbCustomFilesBean;
	}
	
	public void setAcbCustomFiles(EditAcbCustomFilesBean editAcbCustomFilesBean)
	{
		this.editAcbCustomFilesBean = editAcbCustomFilesBean;
	}

	public EditObcCustomFilesBean getObcCustomFiles() 
	{
		return editObcCustomFilesBean;
	}
	
	public void setObcCustomFiles(EditObcCustomFilesBean editObcCustomFilesBean)
	{
		this.editObcCustomFilesBean = editObcCustomFilesBean;
	}

	public EditAuthenticatorBean getAuthenticator() 
	{
		return editAuthenticatorBean;
	}
	
	public void setAuthenticator(EditAuthenticatorBean editAuthenticatorBean)
	{
		this.editAuthenticatorBean = editAuthenticatorBean;
	}

	public EditColorSchemeSettings getColorSchemeSettings()
	{
		return editColorSchemeSettings;
	}

	public void setColorSchemeSettings(EditColorSchemeSettings editColorSchemeSettings)
	{
		this.editColorSchemeSettings = editColorSchemeSettings;
	}
	
	public EditDigitalSignatureBean getDigitalSignature()
	{
		return editDigitalSignatureBean;
	}

	public void setDigitalSignature(EditDigitalSignatureBean editDigitalSignatureBean)
	{
		this.editDigitalSignatureBean = editDigitalSignatureBean;
	}

	public EditClientBuildOptionsBean getClientBuildOptions()
	{
		return editClientBuildOptionsBean;
	}
	
	public void setClientBuildOptions(EditClientBuildOptionsBean editClientBuildOptionsBean)
	{
		this.editClientBuildOptionsBean = editClientBuildOptionsBean;
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only these four sub-beans are reset. Each is null-checked because the setters and clone
		// can store null.
		if (editAppSettingsBean != null)
		{
			editAppSettingsBean.reset(mapping, request);
		}
		
		if (editDigitalSignatureBean != null)
		{
			editDigitalSignatureBean.reset(mapping, request);
		}
		
		if (editColorSchemeSettings != null)
		{
			editColorSchemeSettings.reset(mapping, request);
		}
		
		if (editClientBuildOptionsBean != null)
		{
			editClientBuildOptionsBean.reset(mapping, request);
		}
	}

	@Override
	public EditBrandingOBCBean clone()
	{
		// Delegates to clone(target) with a fresh bean. That bean's no-arg constructor builds
		// default sub-beans, which the copy then replaces.
		return this.clone(new EditBrandingOBCBean());
	}
	
	/**
	 * Make a clone of this EditBrandingOBCBean onto the instance of target EditBrandingOBCBean given.<br>
	 * <br>
	 * If target is null, this method will create a new clone.<br>
	 * If target is not null, this method will place a clone within the same target.<br>
	 * 
	 * @param target EditBrandingOBCBean to place cloned contents onto.
	 * 
	 * @return EditBrandingOBCBean which is a clone of this.
	 */
	public EditBrandingOBCBean clone(EditBrandingOBCBean target)
	{
		if (target == null)
		{
			return this.clone();
		}
		
		// The property list is merged into the target's own list. Each sub-bean, by contrast, is
		// replaced by a new clone of this bean's sub-bean, and a null sub-bean stays null in the
		// target.
		target.setLogValid(this.isLogValid());
		target.setEditPropertiesBeanList(cloneEditPropertiesList(this.getEditPropertiesBeanList(), target.getEditPropertiesBeanList()));
		target.setAppSettings(this.getAppSettings() == null ? null : this.getAppSettings().clone());
		target.setObmCustomFiles(this.getObmCustomFiles() == null ? null : this.getObmCustomFiles().clone());
		target.setAcbCustomFiles(this.getAcbCustomFiles() == null ? null : this.getAcbCustomFiles().clone());
		target.setObcCustomFiles(this.getObcCustomFiles() == null ? null : this.getObcCustomFiles().clone());
		target.setDigitalSignature(this.getDigitalSignature() == null ? null : this.getDigitalSignature().clone());
		target.setAuthenticator(this.getAuthenticator() == null ? null : this.getAuthenticator().clone());
		target.setColorSchemeSettings(this.getColorSchemeSettings() == null ? null : this.getColorSchemeSettings().clone());
		target.setClientBuildOptions(this.getClientBuildOptions() == null ? null : this.getClientBuildOptions().clone());
		
		return target;
	}
	
	/**
	 * Make a clone of list onto the list of target editPropertiesBeanList given.<br>
	 * <br>
	 * If target is null, this method will create a new clone of an empty ArrayList.<br>
	 * If target is not null, this method will place a clone within the same target.<br>
	 * 
	 * @param list ArrayList&lt;EditPropertiesBean&gt; to clone from.
	 * @param target ArrayList&lt;EditPropertiesBean&gt; to place cloned contents onto.
	 * 
	 * @return ArrayList&lt;EditPropertiesBean&gt; which is a clone of list.
	 */
	public static ArrayList<EditPropertiesBean> cloneEditPropertiesList(ArrayList<EditPropertiesBean> list, ArrayList<EditPropertiesBean> target)
	{
		// A null source list returns null, so clone sets the target's list to null.
		if (list == null)
		{
			return null;
		}
		
		if (target == null)
		{
			target = new ArrayList<EditPropertiesBean>(list.size());
		}
		
		// Entries are matched by key alone; the group is not compared. A matching target entry is
		// removed and overwritten through clone(target); otherwise a new clone is made. Because of
		// the removal, each target entry is reused at most once. Example: list [A, B] and target
		// [B, C] yield [A (new), B (reused)], and C is discarded.
		ArrayList<EditPropertiesBean> cloneList = new ArrayList<EditPropertiesBean>(list.size());
		
		for (EditPropertiesBean bean : list)
		{
			int index = -1;
			
			for (int i = 0; i < target.size(); i++)
			{
				if (bean.getKey().equals(target.get(i).getKey()))
				{
					index = i;
					break;
				}
			}
			
			EditPropertiesBean cloneBean;
			
			if (index == -1)
			{
				cloneBean = bean.clone();
			}
			else
			{
				cloneBean = bean.clone(target.remove(index));
			}
			
			cloneList.add(cloneBean);
		}
		
		// Calling clear and then addAll keeps the same target list object, now holding only the
		// clones, in source order.
		target.clear();
		target.addAll(cloneList);
		
		return target;
	}
}
