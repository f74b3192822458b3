/*
 * Response that adds one delivery-status string to the shared response fields. The full
 * constructor hands status, message and fraud-proof values to AbstractShopRespApi, then sets the
 * field. preWrite writes it as "delivery-status" after the superclass values. postRead reads it
 * back after the superclass read.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseDeliveryStatus extends AbstractShopRespApi
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseDeliveryStatus.deliveryStatus<br>
	 * delivery status
	 */
	private String deliveryStatus;

	/**
	 * Leaves deliveryStatus null until a setter or postRead fills it.
	 */
	public ResponseDeliveryStatus()
	{
		super("com.ixdaria.afc.shop.bean.ResponseDeliveryStatus");
	}

	/**
	 * constructor
	 * 
	 * @param p_status
	 * @param p_message
	 * @param p_fraudproofRandomNumber
	 * @param p_fraudproofTimestamp
	 * @param p_deliveryStatus
	 */
	public ResponseDeliveryStatus(String p_status, String p_message, long p_fraudproofRandomNumber,
	long p_fraudproofTimestamp, String p_deliveryStatus)
	{
		super("com.ixdaria.afc.shop.bean.ResponseDeliveryStatus", p_status, p_message, p_fraudproofRandomNumber,
		p_fraudproofTimestamp);

		// Assigned through the setter after super(...) returns, so the base response is built
		// first.
		this.setDeliveryStatus(p_deliveryStatus);
	}

	public void setDeliveryStatus(String p_deliveryStatus)
	{
		this.deliveryStatus = p_deliveryStatus;
	}

	public String getDeliveryStatus()
	{
		return this.deliveryStatus;
	}

	protected void preWrite()
	{
		super.preWrite();

		updateValue("delivery-status", this.deliveryStatus);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		super.postRead();

		// Uses the same name that preWrite writes, so the two must change together.
		this.deliveryStatus = getStringValue("delivery-status");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseDeliveryStatus"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseDeliveryStatus");
		}
	}
}
