/*
 * Form bean holding one successful login record for display: id, login type, IP address, phone
 * number, formatted time, device name, and whether to show the phone. Both constructors route
 * every value through the setters, and clone copies all seven fields into a new bean.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import org.apache.struts.action.ActionForm;

public class SuccessfulLoginInfoBean extends ActionForm
{
	private String infoId;
	private String type;
	private String ipAddress;
	private String phoneNumber;
	private String displayTime;
	private String deviceName;
	private boolean showPhone;

	public SuccessfulLoginInfoBean()
	{
		// Defaults are empty strings, except the display time, which is "--", and showPhone, which
		// is false.
		this("", "", "", "", "--", "", false);
	}

	public SuccessfulLoginInfoBean(String infoId, String type, String ipAddress, String phoneNumber, String displayTime, String deviceName, boolean showPhone)
	{
		setInfoId(infoId);
		setType(type);
		setIpAddress(ipAddress);
		setPhoneNumber(phoneNumber);
		setDisplayTime(displayTime);
		setDeviceName(deviceName);
		setShowPhone(showPhone);
	}

	public String getInfoId()
	{
		return infoId;
	}

	public void setInfoId(String infoId)
	{
		this.infoId = infoId;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public String getDisplayTime()
	{
		return displayTime;
	}

	public void setDisplayTime(String displayTime)
	{
		this.displayTime = displayTime;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public boolean isShowPhone()
	{
		return showPhone;
	}

	public void setShowPhone(boolean showPhone)
	{
		this.showPhone = showPhone;
	}

	@Override
	protected SuccessfulLoginInfoBean clone() {
		return clone(new SuccessfulLoginInfoBean());
	}

	/**
	 * Copies every field. The strings are immutable, so later changes to the copy leave this bean
	 * unchanged.
	 */
	private SuccessfulLoginInfoBean clone(SuccessfulLoginInfoBean bean)
	{
		bean.setInfoId(getInfoId());
		bean.setDisplayTime(getDisplayTime());
		bean.setPhoneNumber(getPhoneNumber());
		bean.setIpAddress(getIpAddress());
		bean.setType(getType());
		bean.setDeviceName(getDeviceName());
		bean.setShowPhone(isShowPhone());
		return bean;
	}
}
