package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Mobile feature (authenticator app) tab of the client rebranding page: the Android download
 * link, the redeem-code sheet and app icon files (Index.getEditAuthenticatorBean) and the branded
 * app names per language (EditSysUser, UpdateBranding.updateMobileFeatureSettings).
 */
public class EditAuthenticatorBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = EditAuthenticatorBean.initSetterMethods(EditAuthenticatorBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	/**
	 * The authenticator app's branded name: the English entry apart, the other languages in a
	 * list, and the app download link shown with them.
	 */
	public static class BrandingDetailsBean extends ActionForm
	{
		private EditAuthenticatorBean$UIMessageBean englishAppNameBean;
		private ArrayList<EditAuthenticatorBean$UIMessageBean> nonEnglishAppNameBeanList = new ArrayList<EditAuthenticatorBean$UIMessageBean>();
		private String redirectLink = "";

		public EditAuthenticatorBean$UIMessageBean getEnglishAppNameBean()
		{
			return englishAppNameBean;
		}

		public void setEnglishAppNameBean(EditAuthenticatorBean$UIMessageBean englishAppNameBean)
		{
			this.englishAppNameBean = englishAppNameBean;
		}

		public ArrayList<EditAuthenticatorBean$UIMessageBean> getNonEnglishAppNameBeanList()
		{
			return nonEnglishAppNameBeanList;
		}

		public void setNonEnglishAppNameBeanList(ArrayList<EditAuthenticatorBean$UIMessageBean> nonEnglishAppNameBeanList)
		{
			this.nonEnglishAppNameBeanList = nonEnglishAppNameBeanList;
		}

		public String getRedirectLink()
		{
			return redirectLink;
		}

		public void setRedirectLink(String redirectLink)
		{
			this.redirectLink = redirectLink;
		}

		@Override
		public BrandingDetailsBean clone()
		{
			BrandingDetailsBean target = new BrandingDetailsBean();
			target.setEnglishAppNameBean(englishAppNameBean == null ? null
				: new EditAuthenticatorBean$UIMessageBean(englishAppNameBean.getValue(), englishAppNameBean.getLanguageName()));
			ArrayList<EditAuthenticatorBean$UIMessageBean> list = new ArrayList<EditAuthenticatorBean$UIMessageBean>();
			for (EditAuthenticatorBean$UIMessageBean bean : nonEnglishAppNameBeanList)
			{
				list.add(new EditAuthenticatorBean$UIMessageBean(bean.getValue(), bean.getLanguageName()));
			}
			target.setNonEnglishAppNameBeanList(list);
			target.setRedirectLink(redirectLink);
			return target;
		}
	}

	private static final String AUTH_EXCEL_NAME = "redeemCode.xls";

	private String androidDownloadLink = "";
	private BrandingDetailsBean brandingDetailsBean = new BrandingDetailsBean();

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditAuthenticatorBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditAuthenticatorBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public String getAndroidDownloadLink()
	{
		return androidDownloadLink;
	}

	public void setAndroidDownloadLink(String androidDownloadLink)
	{
		this.androidDownloadLink = androidDownloadLink;
	}

	public BrandingDetailsBean getBrandingDetailsBean()
	{
		return brandingDetailsBean;
	}

	public void setBrandingDetailsBean(BrandingDetailsBean brandingDetailsBean)
	{
		this.brandingDetailsBean = brandingDetailsBean;
	}

	public CustomFileBean getMobileAppIconPng() { return getCustomFile(FileType.OBC_MOBILE_APP_ICON_PNG); }

	/**
	 * The redeem-code spreadsheet entry ("redeemCode.xls", the 005 BrandResource AUTH_EXCEL file),
	 * looked up by name: the built FileType enum has no constant for it.
	 */
	public CustomFileBean getExcelFileBean()
	{
		for (CustomFileBean bean : getCustomFileBeanList())
		{
			if (AUTH_EXCEL_NAME.equals(bean.getName()))
			{
				return bean;
			}
		}
		return null;
	}

	@Override
	public EditAuthenticatorBean clone()
	{
		EditAuthenticatorBean target = (EditAuthenticatorBean) this.clone(new EditAuthenticatorBean());
		target.setAndroidDownloadLink(this.getAndroidDownloadLink());
		target.setBrandingDetailsBean(this.getBrandingDetailsBean() == null ? null : this.getBrandingDetailsBean().clone());
		return target;
	}
}
