/*
 * Represents one selectable version as a Struts form row: a label, an enable flag and a v9 switch
 * that picks which pair of major and minor version constants the getters report. Because the
 * enable setter always stores true, every instance reads enabled, whatever the constructor, clone
 * or reset passes.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.ProductVersion;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditClientBuildVersionsBean$VersionBean extends ActionForm
{
	private boolean enable;
	private String label;
	private boolean v9;

	public EditClientBuildVersionsBean$VersionBean()
	{
		// The default row has the v9 switch on and an empty label.
		this(false, "", true);
	}

	public EditClientBuildVersionsBean$VersionBean(boolean enable, String label, boolean v9)
	{
		this.setV9(v9);
		this.setLabel(label);
		this.setEnable(enable);
	}

	public boolean isEnable()
	{
		return this.enable;
	}

	public void setEnable(boolean enable)
	{
		// always enabled; the argument is ignored
		this.enable = true;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public boolean isV9()
	{
		return this.v9;
	}

	public void setV9(boolean v9)
	{
		this.v9 = v9;
	}

	public String getMajorVersion()
	{
		return v9 ? ProductVersion.V9_MAJOR_VERSION : ProductVersion.MAJOR_VERSION;
	}

	public String getMinorVersion()
	{
		return v9 ? ProductVersion.V9_MINOR_VERSION : ProductVersion.MINOR_VERSION;
	}

	/**
	 * Joins the two parts with a dot, so a major of "10" and a minor of "2" would give "10.2".
	 */
	public String getFullVersion()
	{
		return getMajorVersion() + "." + getMinorVersion();
	}

	public EditClientBuildVersionsBean$VersionBean clone()
	{
		return clone(new EditClientBuildVersionsBean$VersionBean());
	}

	/**
	 * Copies v9, label and enable into the target and returns it; a null target is swapped for a
	 * new default instance.
	 */
	public EditClientBuildVersionsBean$VersionBean clone(EditClientBuildVersionsBean$VersionBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setV9(isV9());
		bean.setLabel(getLabel());
		bean.setEnable(isEnable());

		return bean;
	}

	/**
	 * The value passed depends on v9, but the setter ignores it, so the row stays enabled.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(!v9);
	}
}
