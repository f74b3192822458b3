package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * ACB custom files tab: the shared client file getters of the base class plus the ACB-only Mac
 * logo and ACB icns (UpdateBranding.updateCustomFiles).
 */
public class EditAcbCustomFilesBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = EditAcbCustomFilesBean.initSetterMethods(EditAcbCustomFilesBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditAcbCustomFilesBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditAcbCustomFilesBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public CustomFileBean getMacLogoPng()  { return getCustomFile(FileType.MAC_ACB_LOGO_PNG); }
	public CustomFileBean getAcbLogoIcns() { return getCustomFile(FileType.ACB_LOGO_ICNS); }

	@Override
	public EditAcbCustomFilesBean clone()
	{
		return (EditAcbCustomFilesBean) this.clone(new EditAcbCustomFilesBean());
	}
}
