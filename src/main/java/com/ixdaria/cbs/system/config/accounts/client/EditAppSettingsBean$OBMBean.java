/*
 * Struts form bean holding one set of client application settings: a backup server with its
 * protocol and ports, a list of selectable languages and five on/off flags. Struts calls reset
 * before it fills the bean from a request, so reset clears every flag and each language's
 * selection first. clone copies every value into a target bean. It also merges the languages into
 * the target's own list, reusing language beans that share a name.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditAppSettingsBean$OBMBean extends ActionForm
{
	private String backupServer;
	private String backupProtocol;
	private String backupPort;
	private String customBackupPort;
	/**
	 * Holds the language choices shown on the form. The list is stored by reference, so the list
	 * passed to the constructor or setter is the same one this bean reads and reset walks.
	 */
	private ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> languages;
	private boolean showLanguageList;
	private boolean showBackupServerURL;
	private boolean showFreeTrialOption;
	private boolean showSavePwOption;
	private boolean stealthApplication;

	public EditAppSettingsBean$OBMBean() 
	{
		// The defaults are an empty server and custom port, protocol "http", port "80", an empty
		// language list, the four show flags on and stealthApplication off.
		this("",
			 "http",
			 "80",
			 "",
			 new ArrayList<EditAppSettingsBean$OBMBean$LanguageBean>(),
			 true,
			 true,
			 true,
			 true,
			 false);
	}
	
	public EditAppSettingsBean$OBMBean(final String backupServer,
									   final String backupProtocol,
									   final String backupPort,
									   final String customBackupPort,
									   final ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> languages,
									   final boolean showLanguageList,
									   final boolean showBackupServerURL,
							 		   final boolean showFreeTrialOption,
							 		   final boolean showSavePwOption,
							 		   final boolean stealthApplication)
	{
		this.backupServer = backupServer;
		this.backupProtocol = backupProtocol;
		this.backupPort = backupPort;
		this.customBackupPort = customBackupPort;
		this.languages = languages;
		this.showLanguageList = showLanguageList;
		this.showBackupServerURL = showBackupServerURL;
		this.showFreeTrialOption = showFreeTrialOption;
		this.showSavePwOption = showSavePwOption;
		this.stealthApplication = stealthApplication;
	}

	public String getBackupServer()
	{
		return backupServer;
	}

	public void setBackupServer(String backupServer)
	{
		this.backupServer = backupServer;
	}
	
	public String getBackupProtocol()
	{
		return backupProtocol;
	}
	
	public void setBackupProtocol(String backupProtocol)
	{
		this.backupProtocol = backupProtocol;
	}
	
	public String getBackupPort()
	{
		return backupPort;
	}

	public void setBackupPort(String backupPort)
	{
		this.backupPort = backupPort;
	}

	public String getCustomBackupPort()
	{
		return customBackupPort;
	}

	public void setCustomBackupPort(String customBackupPort)
	{
		this.customBackupPort = customBackupPort;
	}

	public ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> getLanguages()
	{
		return languages;
	}

	public void setLanguages(ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> languages)
	{
		this.languages = languages;
	}
	
	public boolean isShowLanguageList()
	{
		return showLanguageList;
	}
	
	public void setShowLanguageList(boolean showLanguageList)
	{
		this.showLanguageList = showLanguageList;
	}

	public boolean isShowBackupServerURL()
	{
		return showBackupServerURL;
	}

	public void setShowBackupServerURL(boolean showBackupServerURL)
	{
		this.showBackupServerURL = showBackupServerURL;
	}

	public boolean isShowFreeTrialOption()
	{
		return showFreeTrialOption;
	}

	public void setShowFreeTrialOption(boolean showFreeTrialOption)
	{
		this.showFreeTrialOption = showFreeTrialOption;
	}

	public boolean isShowSavePwOption()
	{
		return showSavePwOption;
	}

	public void setShowSavePwOption(boolean showSavePwOption)
	{
		this.showSavePwOption = showSavePwOption;
	}

	public boolean isStealthApplication()
	{
		return stealthApplication;
	}

	public void setStealthApplication(boolean stealthApplication)
	{
		this.stealthApplication = stealthApplication;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before copying request parameters in. An unchecked checkbox sends no
		// parameter, so clearing these flags first is what lets an unticked box end up false.
		this.setShowLanguageList(false);
		this.setShowBackupServerURL(false);
		this.setShowFreeTrialOption(false);
		this.setShowSavePwOption(false);
		this.setStealthApplication(false);
		
		// Each language bean's own reset clears its selected flag, for the same reason.
		for (EditAppSettingsBean$OBMBean$LanguageBean language : this.getLanguages())
		{
			language.reset(mapping, request);
		}
	}

	@Override
	public EditAppSettingsBean$OBMBean clone()
	{
		// Delegates to clone(target) with a fresh bean, so the null branch there never recurses
		// further.
		return this.clone(new EditAppSettingsBean$OBMBean());
	}
	
	/**
	 * Make a clone of this EditAppSettingsBean$OBMBean onto the instance of target EditAppSettingsBean$OBMBean given.<br>
	 * <br>
	 * If target is null, this method will create a new clone.<br>
	 * If target is not null, this method will place a clone within the same target.<br>
	 * 
	 * @param target EditAppSettingsBean$OBMBean to place cloned contents onto.
	 * 
	 * @return EditAppSettingsBean$OBMBean which is a clone of this.
	 */
	public EditAppSettingsBean$OBMBean clone(EditAppSettingsBean$OBMBean target)
	{
		if (target == null)
		{
			return this.clone();
		}
		
		target.setBackupServer(this.getBackupServer());
		target.setBackupProtocol(this.getBackupProtocol());
		target.setBackupPort(this.getBackupPort());
		target.setCustomBackupPort(this.getCustomBackupPort());
		// Passes in the target's current list so that language beans already there are refilled in
		// place. The result is null when this bean's list is null.
		target.setLanguages(this.cloneLanguageList(target.getLanguages()));
		target.setShowLanguageList(this.isShowLanguageList());
		target.setShowBackupServerURL(this.isShowBackupServerURL());
		target.setShowFreeTrialOption(this.isShowFreeTrialOption());
		target.setShowSavePwOption(this.isShowSavePwOption());
		target.setStealthApplication(this.isStealthApplication());
		
		return target;
	}
	
	/**
	 * Make a clone of the languages of this EditAppSettingsBean$OBMBean onto the target list given.<br>
	 * <br>
	 * If target is null, this method will create a new clone of an empty ArrayList.<br>
	 * If target is not null, this method will place a clone within the same target.<br>
	 * 
	 * @param target ArrayList&lt;EditAppSettingsBean$OBMBean$LanguageBean&gt; to place cloned contents onto.
	 * 
	 * @return ArrayList&lt;EditAppSettingsBean$OBMBean$LanguageBean&gt; which is a clone of the languages.
	 */
	private ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> cloneLanguageList(ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> target)
	{
		// A null source list yields null, so the target's list is replaced by null rather than
		// emptied.
		if (languages == null)
		{
			return null;
		}
		
		if (target == null)
		{
			target = new ArrayList<EditAppSettingsBean$OBMBean$LanguageBean>(languages.size());
		}
		
		// Each source bean is matched by name against the target beans. A match is removed from
		// target and overwritten through clone(target); an unmatched bean gets a new clone.
		// Because a match is removed, each target bean is reused at most once, so a second source
		// bean with the same name gets a fresh clone. Example: source [en, fr] and target [fr, de]
		// give [en (new), fr (reused)], and de is dropped.
		ArrayList<EditAppSettingsBean$OBMBean$LanguageBean> cloneList = new ArrayList<EditAppSettingsBean$OBMBean$LanguageBean>(languages.size());
		
		for (EditAppSettingsBean$OBMBean$LanguageBean bean : languages)
		{
			int index = -1;
			
			for (int i = 0; i < target.size(); i++)
			{
				if (bean.getName().equals(target.get(i).getName()))
				{
					index = i;
					break;
				}
			}
			
			EditAppSettingsBean$OBMBean$LanguageBean cloneBean;
			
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
		
		// Clearing and refilling keeps the target's list object, but leaves it holding only the
		// cloned beans, in source order.
		target.clear();
		target.addAll(cloneList);
		
		return target;
	}
}
