package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.obx.cxp.cloud.CloudException;

public class EncryptionSettingsNotDefinedException extends CloudException
{
	public EncryptionSettingsNotDefinedException()
	{
		super(MessageResources.RESOURCES.getMessage("ENCRYPTION_SETTINGS_NOT_DEFINED_MSG"));
	}
}
