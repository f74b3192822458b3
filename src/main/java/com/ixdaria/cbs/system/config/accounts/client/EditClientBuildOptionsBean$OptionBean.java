/*
 * Holds one option row as a Struts form: an enable flag, a label, a file name and a last build
 * time as text. reset clears the flag before each request is bound, and clone copies all four
 * values into another instance.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditClientBuildOptionsBean$OptionBean extends ActionForm
{
	private boolean enable;
	private String label;
	private String filename;
	private String lastBuildTime;

	public EditClientBuildOptionsBean$OptionBean()
	{
		// Defaults to disabled with empty strings, so no getter returns null unless a setter
		// stores null.
		this(false, "", "", "");
	}

	public EditClientBuildOptionsBean$OptionBean(boolean enable, String label, String filename, String lastBuildTime)
	{
		this.enable = enable;
		this.label = label;
		this.filename = filename;
		this.lastBuildTime = lastBuildTime;
	}

	public boolean isEnable()
	{
		return this.enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getFilename()
	{
		return this.filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public String getLastBuildTime()
	{
		return this.lastBuildTime;
	}

	public void setLastBuildTime(String lastBuildTime)
	{
		this.lastBuildTime = lastBuildTime;
	}

	public EditClientBuildOptionsBean$OptionBean clone()
	{
		return clone(new EditClientBuildOptionsBean$OptionBean());
	}

	/**
	 * Copies the four values into the given bean and returns it; the strings are shared, which is
	 * harmless because they are immutable. A null target falls back to clone(), which builds a
	 * fresh bean and re-enters here with it, so the recursion ends after one step.
	 */
	public EditClientBuildOptionsBean$OptionBean clone(EditClientBuildOptionsBean$OptionBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setEnable(isEnable());
		bean.setLabel(getLabel());
		bean.setFilename(getFilename());
		bean.setLastBuildTime(getLastBuildTime());

		return bean;
	}

	/**
	 * Struts calls reset before copying request parameters in, and an unchecked checkbox sends no
	 * parameter, so clearing enable here is what lets a box the user unticked end up false.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
	}
}
