/*
 * Form bean for the authenticator-app download page, holding an error message, a download link and
 * QR code data for the page to show. clone copies all three fields into a new or given bean.
 * reset, run by Struts before it fills the form, clears only the error message.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class MfaAppDownloadBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(MfaAppDownloadBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];
	
	/**
	 * Starts empty rather than null, as does sQrCode; sDownloadLink starts null.
	 */
	private String sErrorMessage = "";
	private String sDownloadLink;
	private String sQrCode = "";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public MfaAppDownloadBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}
	
	public String getErrorMessage() 
	{
		return sErrorMessage;
	}

	public void setErrorMessage(String sErrorMessage) 
	{
		this.sErrorMessage = sErrorMessage;
	}
	
	public String getDownloadLink()
	{
		return sDownloadLink;
	}

	public void setDownloadLink(String sDownloadLink)
	{
		this.sDownloadLink = sDownloadLink;
	}

	public String getQrCode()
	{
		return sQrCode;
	}

	public void setQrCode(String sQrCode)
	{
		this.sQrCode = sQrCode;
	}

	@Override
	protected MfaAppDownloadBean clone()
	{
		// Creates a fresh bean and hands it to clone(bean), which copies the fields.
		return clone(new MfaAppDownloadBean());
	}

	protected MfaAppDownloadBean clone(final MfaAppDownloadBean bean)
	{
		if (bean == null)
		{
			// A null target falls back to the no-argument clone, which makes a new bean and
			// returns here with a non-null one, so there is no endless recursion.
			return clone();
		}
		
		bean.setDownloadLink(getDownloadLink());
		bean.setErrorMessage(getErrorMessage());
		bean.setQrCode(getQrCode());

		return bean;
	}
	
	@Override
	public void reset(final ActionMapping mapping, final HttpServletRequest request)
	{
		// The download link and QR code are not reset, so they stay from one request to the next;
		// only a stale error message is cleared.
		setErrorMessage("");
	}
}
