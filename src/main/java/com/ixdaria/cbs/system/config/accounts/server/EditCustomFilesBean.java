package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom files tab of the web console rebranding page: the CBS installer files, the UBS images
 * and the UBS splash screens (Index.getEditCustomFilesBean fills it, UpdateBranding.updateCustomFiles
 * saves it). The login images of this tab are the UBS ones.
 */
public class EditCustomFilesBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditCustomFilesBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditCustomFilesBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditCustomFilesBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public CustomFileBean getCbsSplashBmp()       { return getCustomFile(FileType.CBS_SPLASH_BMP); }
	public CustomFileBean getRestartIco()         { return getCustomFile(FileType.RESTART_ICO); }
	public CustomFileBean getStartIco()           { return getCustomFile(FileType.START_ICO); }
	public CustomFileBean getStopIco()            { return getCustomFile(FileType.STOP_ICO); }
	public CustomFileBean getWebAdminIco()        { return getCustomFile(FileType.WEB_ADMIN_ICO); }
	public CustomFileBean getFaviconIco()         { return getCustomFile(FileType.FAVICON_ICO); }
	public CustomFileBean getFooterPng()          { return getCustomFile(FileType.FOOTER_PNG); }
	public CustomFileBean getHeaderBgPng()        { return getCustomFile(FileType.HEADER_BG_PNG); }
	public CustomFileBean getHeaderLogoPng()      { return getCustomFile(FileType.HEADER_LOGO_PNG); }
	@Override
	public CustomFileBean getLoginBgPng()         { return getCustomFile(FileType.UBS_LOGIN_BG_PNG); }
	@Override
	public CustomFileBean getLoginLogoPng()       { return getCustomFile(FileType.UBS_LOGIN_LOGO_PNG); }
	public CustomFileBean getSplash320x200Bmp()   { return getCustomFile(FileType.SPLASH_320X200_BMP); }
	public CustomFileBean getSplash1024x768Bmp()  { return getCustomFile(FileType.SPLASH_1024X768_BMP); }

	@Override
	public EditCustomFilesBean clone()
	{
		return (EditCustomFilesBean) this.clone(new EditCustomFilesBean());
	}
}
