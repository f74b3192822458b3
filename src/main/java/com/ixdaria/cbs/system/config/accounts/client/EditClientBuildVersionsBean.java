/*
 * Pairs two version rows, one for v9 and one for v10, in a Struts form bean with no tabs or
 * buttons. reset passes through to each non-null row, and clone gives the target its own copies of
 * both rows. Setter methods are looked up once per class and returned through getSetterMethods.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditClientBuildVersionsBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once at class initialisation and shared by all instances.
	 */
	private static final Method SETTER_METHODS[] = EditClientBuildVersionsBean.initSetterMethods(EditClientBuildVersionsBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo TAB_LABELS[] = new TabInfo[] {};
	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo RIGHT_BUTTONS[] = new ButtonInfo[] {};

	private EditClientBuildVersionsBean$VersionBean v9, v10;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditClientBuildVersionsBean()
	{
		// The v9 row has its switch on and the v10 row has it off, so they report different
		// version constants. The enable arguments differ, but both rows read enabled because the
		// row's setter always stores true.
		this(new EditClientBuildVersionsBean$VersionBean(false, "v9", true), new EditClientBuildVersionsBean$VersionBean(true, "v10", false));
	}

	public EditClientBuildVersionsBean(EditClientBuildVersionsBean$VersionBean v9, EditClientBuildVersionsBean$VersionBean v10)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.v9 = v9;
		this.v10 = v10;
	}

	public EditClientBuildVersionsBean$VersionBean getV9()
	{
		return this.v9;
	}

	public void setV9(EditClientBuildVersionsBean$VersionBean v9)
	{
		this.v9 = v9;
	}

	public EditClientBuildVersionsBean$VersionBean getV10()
	{
		return this.v10;
	}

	public void setV10(EditClientBuildVersionsBean$VersionBean v10)
	{
		this.v10 = v10;
	}

	/**
	 * There is no flag of this bean's own to clear; only the rows are reset, and null rows are
	 * skipped.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (v9 != null)
		{
			v9.reset(mapping, request);
		}

		if (v10 != null)
		{
			v10.reset(mapping, request);
		}
	}

	public EditClientBuildVersionsBean clone()
	{
		return clone(new EditClientBuildVersionsBean());
	}

	/**
	 * Each non-null row is cloned rather than shared, so the copy and the source can be edited
	 * apart; null rows stay null. A null target falls back to a fresh default bean.
	 */
	public EditClientBuildVersionsBean clone(EditClientBuildVersionsBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setV9(getV9() == null ? null : getV9().clone());
		bean.setV10(getV10() == null ? null : getV10().clone());

		return bean;
	}
}
