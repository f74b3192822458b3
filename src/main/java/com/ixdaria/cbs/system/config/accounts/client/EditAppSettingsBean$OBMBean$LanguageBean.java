package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for one language entry of the OBM settings. Struts fills it from the request, and it
 * is copied between beans by clone().
 */
public class EditAppSettingsBean$OBMBean$LanguageBean extends ActionForm
{
	private boolean selected;
	private String name;
	private String propKey;
	
	public EditAppSettingsBean$OBMBean$LanguageBean()
	{
		// Defaults to an unselected English entry. propKey is looked up from the same abbreviation
		// that is stored as the name.
		this(false, 
			 IConstant.SupportedLanguages.ENGLISH.getAbbrev(), 
			 MessageLookup.getLanguagePropertyName(IConstant.SupportedLanguages.ENGLISH.getAbbrev()));
	}
	
	public EditAppSettingsBean$OBMBean$LanguageBean(final boolean selected, 
								 					final String name,
								 					final String propKey)
	{
		this.selected = selected;
		this.name = name;
		this.propKey = propKey;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String getPropKey()
	{
		return propKey;
	}

	public void setPropKey(String propKey)
	{
		this.propKey = propKey;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before it fills the form. An unchecked checkbox sends no parameter,
		// so without this a previous true would survive the submit.
		this.setSelected(false);
	}

	@Override
	public EditAppSettingsBean$OBMBean$LanguageBean clone()
	{
		return this.clone(new EditAppSettingsBean$OBMBean$LanguageBean());
	}

	/**
	 * Make a clone of this LanguageBean onto the instance of target LanguageBean given.<br>
	 * <br>
	 * If target is null, this method will create a new clone.<br>
	 * If target is not null, this method will place a clone within the same target.<br>
	 * 
	 * @param target LanguageBean to place cloned contents onto.
	 * 
	 * @return LanguageBean which is a clone of this.
	 */
	public EditAppSettingsBean$OBMBean$LanguageBean clone(EditAppSettingsBean$OBMBean$LanguageBean target)
	{
		if (target == null)
		{
			// No endless recursion: clone() always passes a fresh non-null instance back into this
			// method.
			return this.clone();
		}
		
		target.setSelected(this.isSelected());
		target.setName(this.getName());
		target.setPropKey(this.getPropKey());
		
		return target;
	}
}
