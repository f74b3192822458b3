/*
 * Form bean for the invoice page: no tabs, only a Cancel button on the right, and an invoice HTML
 * string. getInvoice(request, id) fetches the invoice text through BuyManager for the user held in
 * the session's EditSysUserBean, not for the logged-in operator. The plain getter and setter hold
 * the result the page shows.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.obc7.OnIxdariaService.BuyManager;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;

import lombok.SneakyThrows;

public class ShowInvoiceBean extends EditTabsBean implements IConstant, Serializable
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowInvoiceBean.class);

	private final static TabInfo[] TAB_LABELS = {};

	private final static ButtonInfo[] LEFT_BUTTONS = {
	};
	private final static ButtonInfo[] MID_BUTTONS = {
	};

	public final static ButtonInfo[] RIGHT_BUTTONS =
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowInvoice.cancelTrigger)
	};

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Invoice text shown by the page. It is empty until ShowInvoice stores a result or an error
	 * message.
	 */
	private String sInvoice = "";

	public ShowInvoiceBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@SneakyThrows
	public String getInvoice(HttpServletRequest request, String invoiceid)
	{
		String ret = "";
		// Returns an empty string, not null, when the request, the id or the session bean is
		// missing.
		if (request == null || invoiceid == null)
			return ret;

		EditSysUserBean editSysUserBean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
		if (editSysUserBean == null)
		{
			return ret;
		}

		// The edited user's numeric id is converted to a string for the lookup.
		Admin adm = AccountManager.getAdminByID(Long.toString(editSysUserBean.getGeneral().getEditGeneralBean().getId()));
		if (adm == null)
		{
			// SneakyThrows lets this checked Exception escape without a throws clause.
			// ShowInvoice.editInvoice catches it and shows its message.
			throw new Exception("Does not support view receipts for this user.");
		}
		BuyManager bm = new BuyManager(adm, "10.3.0.0");
		ret = bm.getInvoice(invoiceid);
		return ret;
	}

	public String getInvoice()
	{
		return sInvoice;
	}

	public void setInvoice(String invoice)
	{
		this.sInvoice = invoice;
	}

	@Override
	public ShowInvoiceBean clone()
	{
		return clone(new ShowInvoiceBean());
	}

	public ShowInvoiceBean clone(ShowInvoiceBean csBean)
	{
		// A null target falls back to a brand-new bean. Only the invoice text is copied.
		if (csBean == null)
		{
			return clone();
		}

		csBean.setInvoice(getInvoice());
		return csBean;
	}

}
