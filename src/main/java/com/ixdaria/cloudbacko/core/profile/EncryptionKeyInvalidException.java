package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.cxp.cloud.CloudException;

public class EncryptionKeyInvalidException extends CloudException {
	
	public EncryptionKeyInvalidException()
	{
		super(Messages.MESSAGES.getMessage("INVALID_ENCRYPTION_KEY_MSG"));
	}
}
