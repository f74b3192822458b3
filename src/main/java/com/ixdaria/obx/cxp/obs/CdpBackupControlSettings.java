/*
 * Holds six settings, stored as Key values, that say whether CPU usage, network traffic and user
 * input are considered, with a limit for each. Each getter reads its named value, and it returns
 * the constructor default when the stored value has the wrong type. Equality and text output go
 * through those getters, and cloning copies the values into a new or given instance.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keeps the listed bean properties, which are Key's internals, out of Jackson serialization and
 * deserialization.
 */
@JsonIgnoreProperties(value =
{ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes",
		"AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
		"InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class CdpBackupControlSettings extends Key
{
	/**
	 * Default constructor of CdpBackupControlSettings.
	 */
	public CdpBackupControlSettings()
	{
		// Defaults: CPU usage 5, network traffic 131072 and input observation 60, each with its
		// consider flag off; the getters fall back to these same numbers.
		this(false, 5, false, 131072L, false, 60);
	}

	public CdpBackupControlSettings(boolean considerCpuUsage, int cpuUsage,
			boolean considerNetworkTraffic, long networkTraffic, boolean considerInput,
			int observeInputForSecond)
	{
		super("com.ixdaria.obx.cxp.obs.CdpBackupControlSettings");

		setConsiderCpuUsage(considerCpuUsage);
		setCpuUsage(cpuUsage);
		setConsiderNetworkTraffic(considerNetworkTraffic);
		setNetworkTraffic(networkTraffic);
		setConsiderInput(considerInput);
		setObserveInputForSecond(observeInputForSecond);
	}

	public boolean isConsiderCpuUsage()
	{
		// A wrong-typed stored value reads as false, the same as the default flag.
		try
		{
			return getBooleanValue("consider-cpu-usage");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setConsiderCpuUsage(boolean enable)
	{
		updateValue("consider-cpu-usage", enable);
	}

	public int getCpuUsage()
	{
		try
		{
			return getIntegerValue("cpu-usage");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A non-integer stored under cpu-usage reads back as 5, matching the default
			// constructor.
			return 5;
		}
	}

	public void setCpuUsage(int percent)
	{
		updateValue("cpu-usage", percent);
	}

	public boolean isConsiderNetworkTraffic()
	{
		try
		{
			return getBooleanValue("consider-network-traffic");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setConsiderNetworkTraffic(boolean enable)
	{
		updateValue("consider-network-traffic", enable);
	}

	public long getNetworkTraffic()
	{
		try
		{
			return getLongValue("network-traffic");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed network-traffic value reads back as the default 131072.
			return 131072L;
		}
	}

	public void setNetworkTraffic(long byteTransfer)
	{
		updateValue("network-traffic", byteTransfer);
	}

	public boolean isConsiderInput()
	{
		try
		{
			return getBooleanValue("consider-input");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setConsiderInput(boolean enable)
	{
		updateValue("consider-input", enable);
	}

	public int getObserveInputForSecond()
	{
		try
		{
			return getIntegerValue("observe-input-for-second");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 60;
		}
	}

	public void setObserveInputForSecond(int observeSecond)
	{
		updateValue("observe-input-for-second", observeSecond);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.CdpBackupControlSettings"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.obx.cxp.obs.CdpBackupControlSettings");
		}
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof CdpBackupControlSettings))
		{
			return false;
		}

		CdpBackupControlSettings cdpIdleSettings = (CdpBackupControlSettings) o;
		// The comparison goes through the getters, so two objects whose invalid stored values fall
		// back to the same defaults compare equal.
		if (isConsiderCpuUsage() != cdpIdleSettings.isConsiderCpuUsage())
		{
			return false;
		}

		if (getCpuUsage() != cdpIdleSettings.getCpuUsage())
		{
			return false;
		}

		if (isConsiderNetworkTraffic() != cdpIdleSettings.isConsiderNetworkTraffic())
		{
			return false;
		}

		if (getNetworkTraffic() != cdpIdleSettings.getNetworkTraffic())
		{
			return false;
		}

		if (isConsiderInput() != cdpIdleSettings.isConsiderInput())
		{
			return false;
		}

		if (getObserveInputForSecond() != cdpIdleSettings.getObserveInputForSecond())
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("CDP Idle Settings: ");
		builder.append("Consider CPU Usage = ").append(isConsiderCpuUsage());
		builder.append(", CPU Usage = ").append(getCpuUsage());
		builder.append(", Consider Network Traffic = ").append(isConsiderNetworkTraffic());
		builder.append(", Network Traffic = ").append(getNetworkTraffic());
		builder.append(", Consider Input = ").append(isConsiderInput());
		builder.append(", Observe Input for Second = ").append(getObserveInputForSecond());

		return builder.toString();
	}

	public CdpBackupControlSettings clone()
	{
		return clone(new CdpBackupControlSettings());
	}

	public CdpBackupControlSettings clone(CdpBackupControlSettings cdpIdleSettings)
	{
		if (cdpIdleSettings == null)
		{
			return clone();
		}

		// Copies this object's values into the given instance through Key's clone and returns that
		// same instance.
		super.clone(cdpIdleSettings);

		return cdpIdleSettings;
	}
}
