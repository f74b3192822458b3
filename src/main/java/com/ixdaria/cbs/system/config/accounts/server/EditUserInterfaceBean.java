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
 * User interface tab of the web console rebranding page: title, product name, mobile app links
 * and the console's logo and CSS files (Index.getEditUserInterfaceBean fills it,
 * UpdateBranding.updateUserInterfaceSettings saves it).
 */
public class EditUserInterfaceBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditUserInterfaceBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private String title = "";
	private String productName = "";
	private String iosLink = "";
	private String androidLink = "";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditUserInterfaceBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditUserInterfaceBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public String getIosLink()
	{
		return iosLink;
	}

	public void setIosLink(String iosLink)
	{
		this.iosLink = iosLink;
	}

	public String getAndroidLink()
	{
		return androidLink;
	}

	public void setAndroidLink(String androidLink)
	{
		this.androidLink = androidLink;
	}

	public CustomFileBean getUiLogo()     { return getCustomFile(FileType.CBS_UI_LOGO); }
	public CustomFileBean getReportLogo() { return getCustomFile(FileType.CBS_REPORT_LOGO); }
	public CustomFileBean getCbsLogo()    { return getCustomFile(FileType.CBS_CBS_LOGO); }
	public CustomFileBean getObmLogo()    { return getCustomFile(FileType.CBS_OBM_LOGO); }
	public CustomFileBean getAcbLogo()    { return getCustomFile(FileType.CBS_ACB_LOGO); }
	public CustomFileBean getCbsCss()     { return getCustomFile(FileType.CBS_CSS); }

	@Override
	public EditUserInterfaceBean clone()
	{
		EditUserInterfaceBean target = (EditUserInterfaceBean) this.clone(new EditUserInterfaceBean());
		target.setTitle(title);
		target.setProductName(productName);
		target.setIosLink(iosLink);
		target.setAndroidLink(androidLink);
		return target;
	}
}
