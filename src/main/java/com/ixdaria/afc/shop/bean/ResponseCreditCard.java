/*
 * Key holding a card number and card type as strings. preWrite clears the key's values and stores
 * both fields under "card-number" and "card-type". postRead reads the same names back into the
 * fields.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCreditCard extends Key
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCreditCard.cardNum<br>
	 * credit card number
	 */
	private String cardNum;
	
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCreditCard.cardType<br>
	 * credit card type
	 */
	private String cardType;
	
	public ResponseCreditCard()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCreditCard", false, true);
	}

	/**
	 * constructor
	 * 
	 * @param p_cardNum
	 * @param p_cardType
	 */
	public ResponseCreditCard(String p_cardNum, String p_cardType)
	{
		// The no-argument constructor sets the key name first, then the two setters fill the
		// fields.
		this();
		
		this.setCardNum(p_cardNum);
		this.setCardType(p_cardType);
	}

	public String getCardNum()
	{
		return this.cardNum;
	}

	public void setCardNum(String p_cardNum)
	{
		this.cardNum = p_cardNum;
	}

	public String getCardType()
	{
		return this.cardType;
	}

	public void setCardType(String p_cardType)
	{
		this.cardType = p_cardType;
	}

	protected void preWrite()
	{
		// Clearing before writing leaves only the two card values stored after this hook.
		removeAllValues();

		updateValue("card-number", this.cardNum);
		updateValue("card-type", this.cardType);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Names must match preWrite exactly, or the field is read from a different value.
		this.cardNum = getStringValue("card-number");
		this.cardType = getStringValue("card-type");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCreditCard"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCreditCard");
		}
	}
}
