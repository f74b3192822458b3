package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

/**
 * Application settings tab of the client rebranding page: one settings bean for OBM and one for
 * ACB (Index.getEditAppSettings fills them, UpdateBranding.updateAppSettings saves them).
 */
public class EditAppSettingsBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = EditAppSettingsBean.initSetterMethods(EditAppSettingsBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	/**
	 * ACB settings have the same fields as the OBM ones; the Index helpers fill both through the
	 * OBM type.
	 */
	public static class ACBBean extends EditAppSettingsBean$OBMBean
	{
		@Override
		public ACBBean clone()
		{
			return (ACBBean) this.clone(new ACBBean());
		}
	}

	private EditAppSettingsBean$OBMBean obm;
	private ACBBean acb;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditAppSettingsBean()
	{
		this(new EditAppSettingsBean$OBMBean(), new ACBBean());
	}

	public EditAppSettingsBean(EditAppSettingsBean$OBMBean obm, ACBBean acb)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.obm = obm;
		this.acb = acb;
	}

	public EditAppSettingsBean$OBMBean getObm()
	{
		return obm;
	}

	public void setObm(EditAppSettingsBean$OBMBean obm)
	{
		this.obm = obm;
	}

	public ACBBean getAcb()
	{
		return acb;
	}

	public void setAcb(ACBBean acb)
	{
		this.acb = acb;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Each product bean clears its own checkboxes before a Struts fill.
		if (obm != null)
		{
			obm.reset(mapping, request);
		}
		if (acb != null)
		{
			acb.reset(mapping, request);
		}
	}

	@Override
	public EditAppSettingsBean clone()
	{
		return this.clone(new EditAppSettingsBean());
	}

	public EditAppSettingsBean clone(EditAppSettingsBean target)
	{
		if (target == null)
		{
			return this.clone();
		}
		target.setObm(this.getObm() == null ? null : this.getObm().clone(target.getObm()));
		target.setAcb(this.getAcb() == null ? null : (ACBBean) this.getAcb().clone(target.getAcb() == null ? new ACBBean() : target.getAcb()));
		return target;
	}
}
