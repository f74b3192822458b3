package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

/**
 * Shop API response to SendPayment (the RequestAMBaaSPayment BuyManager.sendPayment posts): the
 * invoice the shop opened and the path of its payment page. A plain data holder written from its
 * callers (OnIxdariaService.BuyManager parses it with ShopRespParser and checks its fraud proof
 * and status; OnIxdariaService.ResponseCbkGoPayment copies the invoice ID and path; TermsAndCondition
 * hands both to the page), on the pattern of ResponseCbkGoRegUser. Nothing here marks an invoice
 * paid: payment is confirmed only by the shop. Field names are in no file: "invoice-id", "path"
 * (plainest).
 */
public class ResponseCbkGoPaymentToClient extends AbstractShopRespApi
{
	public ResponseCbkGoPaymentToClient()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoPaymentToClient");
	}

	public ResponseCbkGoPaymentToClient(String returnCode, String message, long timeElapsed, long transactionID, String invoiceId, String path)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCbkGoPaymentToClient", returnCode, message, timeElapsed, transactionID);
		updateValue(INVOICE_ID, invoiceId, false);
		updateValue(PATH, path, false);
	}

	/** The shop's invoice ID; "" when none was given. */
	public String getInvoiceId()
	{
		try
		{
			return getStringValue(INVOICE_ID, "");
		}
		catch(SettingException$InvalidValueTypeExpt exception)
		{
			return "";
		}
	}

	public void setInvoiceId(String invoiceId)
	{
		updateValue(INVOICE_ID, invoiceId, true);
	}

	/** The path of the invoice's payment page on the shop; "" when none was given. */
	public String getPath()
	{
		try
		{
			return getStringValue(PATH, "");
		}
		catch(SettingException$InvalidValueTypeExpt exception)
		{
			return "";
		}
	}

	public void setPath(String path)
	{
		updateValue(PATH, path, true);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoPaymentToClient"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoPaymentToClient");
		}
	}

	// Private Constants -------------------------------------------------------------------------
	private final static String INVOICE_ID = "invoice-id";
	private final static String PATH = "path";
}
