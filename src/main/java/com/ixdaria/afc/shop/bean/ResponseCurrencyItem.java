/*
 * Key pairing a currency code with a label, attached under ResponseCurrency through
 * addResponseCurrencyItem. preWrite clears the key's values and writes both fields. postRead
 * restores them from the same two value names.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCurrencyItem extends Key
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCurrencyItem.currencyCode<br>
	 * 
	 */
	private String currencyCode;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCurrencyItem.label<br>
	 * 
	 */
	private String label;

	public ResponseCurrencyItem()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCurrencyItem", false, true);
	}

	/**
	 * constructor
	 * 
	 * @param p_currencyCode
	 * @param p_label
	 */
	public ResponseCurrencyItem(String p_currencyCode, String p_label)
	{
		// Sets the key name through the no-argument constructor before the setters run.
		this();

		this.setCurrencyCode(p_currencyCode);
		this.setLabel(p_label);
	}

	public String getCurrencyCode()
	{
		return this.currencyCode;
	}

	public void setCurrencyCode(String p_currencyCode)
	{
		this.currencyCode = p_currencyCode;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String p_label)
	{
		this.label = p_label;
	}

	protected void preWrite()
	{
		// Clearing first means only "currency-code" and "label" remain stored after this hook.
		removeAllValues();

		updateValue("currency-code", this.currencyCode);
		updateValue("label", this.label);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Reads the same names preWrite writes. Renaming one side alone leaves the field filled
		// from the wrong value.
		this.currencyCode = getStringValue("currency-code");
		this.label = getStringValue("label");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCurrencyItem"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCurrencyItem");
		}
	}
}
