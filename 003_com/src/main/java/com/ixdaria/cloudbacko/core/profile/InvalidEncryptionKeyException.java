package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.obx.cxp.cloud.CloudException;

public class InvalidEncryptionKeyException extends CloudException {
	
	public InvalidEncryptionKeyException()
	{
		super(MessageResources.RESOURCES.getMessage("INVALID_ENCRYPTION_KEY_MSG"));
	}
}
