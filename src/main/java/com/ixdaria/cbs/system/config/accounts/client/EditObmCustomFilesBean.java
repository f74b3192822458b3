package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * OBM custom files tab: the shared client file getters of the base class plus the OBM-only Mac
 * logo and OBM icns (UpdateBranding.updateCustomFiles).
 */
public class EditObmCustomFilesBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = EditObmCustomFilesBean.initSetterMethods(EditObmCustomFilesBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditObmCustomFilesBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditObmCustomFilesBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public CustomFileBean getMacLogoPng()  { return getCustomFile(FileType.MAC_OBM_LOGO_PNG); }
	public CustomFileBean getObmLogoIcns() { return getCustomFile(FileType.OBM_LOGO_ICNS); }

	@Override
	public EditObmCustomFilesBean clone()
	{
		return (EditObmCustomFilesBean) this.clone(new EditObmCustomFilesBean());
	}
}
