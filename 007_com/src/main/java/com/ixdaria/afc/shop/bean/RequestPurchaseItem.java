/*
 * Holds one line item of an order request as a Key with two values, an offer id string and an
 * integer buy quantity; RequestOrder.addPurchaseItem attaches it as a sub key.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestPurchaseItem extends Key
{
	public RequestPurchaseItem()
	{
		super("com.ixdaria.afc.shop.bean.RequestPurchaseItem", false, true);
	}

	public RequestPurchaseItem(String offerID, int buyQuantity)
	{
		// Runs the no-argument constructor first, so the key name is set before the two values are
		// written.
		this();
		setOfferId(offerID);
		setBuyQuantity(buyQuantity);
	}

	public String getOfferId()
	{
		try
		{
			return getStringValue("offer-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setOfferId(String offerId)
	{
		updateValue("offer-id", offerId);
	}

	public int getBuyQuantity()
	{
		try
		{
			return getIntegerValue("buy-quantity");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		// Returns -1 only when getIntegerValue throws InvalidValueTypeExpt.
		return -1;
	}

	public void setBuyQuantity(int buyQuantity)
	{
		updateValue("buy-quantity", buyQuantity);
	}

}
