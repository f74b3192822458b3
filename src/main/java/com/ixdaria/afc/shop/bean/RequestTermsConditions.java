/*
 * Request bean for the "GetTC" call that adds one invoice id to the shared shop request fields.
 * The full constructor passes the call name and the connection, credential and fraud-proof
 * arguments to AbstractShopReqApi, then sets the invoice id. preWrite stores the field as
 * "invoice-id" after the superclass has written its own values. postRead reads it back after the
 * superclass read, so the two hooks must use the same name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestTermsConditions extends AbstractShopReqApi
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.RequestTermsConditions.invoiceId<br>
	 * unique id for invoice
	 */
	private String invoiceId;

	/**
	 * Sets only the key name. invoiceId stays null until a setter or postRead fills it.
	 */
	public RequestTermsConditions()
	{
		super("com.ixdaria.afc.shop.bean.RequestTermsConditions");
	}

	/**
	 * constructor
	 * 
	 * @param p_dest
	 * @param p_productID
	 * @param p_clientID
	 * @param p_clientPwd
	 * @param p_resellerId
	 * @param p_uuid
	 * @param p_fraudProofRandom
	 * @param p_fraudProofTimestamp
	 * @param p_invoiceId
	 */
	public RequestTermsConditions(String p_dest, String p_productID, String p_clientID, String p_clientPwd,
	String p_resellerId, byte[] p_uuid, long p_fraudProofRandom, long p_fraudProofTimestamp, String p_invoiceId)
	{
		super("com.ixdaria.afc.shop.bean.RequestTermsConditions", "GetTC",
		p_dest, p_productID, p_clientID, p_clientPwd, p_resellerId, p_uuid, p_fraudProofRandom, p_fraudProofTimestamp);

		// Goes through the setter after super(...) returns, so the superclass is fully built
		// before this field is assigned.
		this.setInvoiceId(p_invoiceId);
	}

	public String getInvoiceId()
	{
		return this.invoiceId;
	}

	public void setInvoiceId(String p_invoiceId)
	{
		this.invoiceId = p_invoiceId;
	}

	protected void preWrite()
	{
		super.preWrite();

		updateValue("invoice-id", this.invoiceId);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		super.postRead();

		this.invoiceId = getStringValue("invoice-id");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException with a fixed
		// message.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.RequestTermsConditions"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.RequestTermsConditions");
		}
	}
}
