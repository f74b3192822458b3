/*
 * Extends the payment-to-server response with a co-branding flag, a drive storage size and one
 * AMBaaSCobranding sub key that carries the co-branding details. The constructor forwards the
 * shared payment fields to ResponseCbkGoPaymentToServer and then writes the new values with the
 * reset flag set to false, while the public setters pass true. The readers pass defaults of false
 * and 0 to the value lookup and return the same defaults on a type error.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponseAMBaaSPaymentToServer extends ResponseCbkGoPaymentToServer
{
	public ResponseAMBaaSPaymentToServer()
	{
		super("com.ixdaria.afc.shop.bean.ResponseAMBaaSPaymentToServer");
	}

	public ResponseAMBaaSPaymentToServer(
			String sessionID, String clientID, long timestamp, long variance,
			String invoiceID, String invoiceIDCookie, boolean atpEnabled, String paymentMethod, boolean isAutomaticDebtCollection,
			String paymentInfo, boolean isCobranding, int driveStorageSize, AMBaaSCobranding cobranding)
	{
		super("com.ixdaria.afc.shop.bean.ResponseAMBaaSPaymentToServer", sessionID, clientID, timestamp, variance, invoiceID, invoiceIDCookie, atpEnabled,
			  paymentMethod, isAutomaticDebtCollection, paymentInfo);
		setCobranding(isCobranding, false);
		// The cobranding object is added as given, passing false as the second argument to
		// addSubKey, like the value writes around it.
		addSubKey(cobranding, false);
		setDriveStorageSize(driveStorageSize);
	}

	public boolean isCobranding()
	{
		try
		{
			return getBooleanValue("subscription-with-co-branding", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return false;
	}

	/**
	 * Public callers always take the reset-true path, and the false path is reached only from the
	 * constructor.
	 */
	public void setCobranding(boolean isCobranding)
	{
		setCobranding(isCobranding, true);
	}

	private void setCobranding(boolean isCobranding, boolean isReset)
	{
		updateValue("subscription-with-co-branding", isCobranding, isReset);
	}

	public int getDriveStorageSize()
	{
		try
		{
			return getIntegerValue("drive-storage-size", 0);
		}
		catch (SettingException$InvalidValueTypeExpt invalidValueTypeExpt)
		{
		}
		return 0;
	}

	public void setDriveStorageSize(int driveStorageSize)
	{
		setDriveStorageSize(driveStorageSize, true);
	}

	private void setDriveStorageSize(int driveStorageSize, boolean isReset)
	{
		updateValue("drive-storage-size", driveStorageSize, isReset);
	}

	public AMBaaSCobranding getCobrandingInfo()
	{
		List<AMBaaSCobranding> subKeyList = getSubKeys(AMBaaSCobranding.class);
		// With no AMBaaSCobranding sub key present, a new empty instance is returned without being
		// added, so edits to it are kept only if it is passed to setCobrandingInfo.
		return subKeyList.isEmpty() ? new AMBaaSCobranding() : subKeyList.get(0);
	}

	public void setCobrandingInfo(AMBaaSCobranding cobranding)
	{
		// Uses setSubKey, whereas the constructor uses addSubKey.
		setSubKey(cobranding);
	}
}
