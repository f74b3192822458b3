package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * OBC custom files tab: the installer bitmaps of the OBC build (UpdateBranding.updateCustomFiles
 * for OBC), the installer icon comes from the base class.
 */
public class EditObcCustomFilesBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = EditObcCustomFilesBean.initSetterMethods(EditObcCustomFilesBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditObcCustomFilesBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditObcCustomFilesBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public CustomFileBean getAcbSplashBmp()     { return getCustomFile(FileType.ACB_SPLASH_BMP); }
	public CustomFileBean getObcBackgroundBmp() { return getCustomFile(FileType.OBC_BACKGROUND_BMP); }
	public CustomFileBean getObcSplashBmp()     { return getCustomFile(FileType.OBC_SPLASH_BMP); }
	public CustomFileBean getObmSplashBmp()     { return getCustomFile(FileType.OBM_SPLASH_BMP); }

	@Override
	public EditObcCustomFilesBean clone()
	{
		return (EditObcCustomFilesBean) this.clone(new EditObcCustomFilesBean());
	}
}
