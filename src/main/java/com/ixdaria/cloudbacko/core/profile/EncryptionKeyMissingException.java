package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.cxp.cloud.CloudException;

public class EncryptionKeyMissingException extends CloudException
{
	public EncryptionKeyMissingException()
	{
		super(Messages.MESSAGES.getMessage("ENCRYPTION_SETTINGS_NOT_DEFINED_MSG"));
	}
}
