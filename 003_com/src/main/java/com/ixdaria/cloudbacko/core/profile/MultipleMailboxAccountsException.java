package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.ProProduct;
import com.ixdaria.sharepoint.MessageResources;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.BaseEdition;
import com.ixdaria.sharepoint.ObmEdition;

public class MultipleMailboxAccountsException extends Exception
{	
	public MultipleMailboxAccountsException(int sMax, String sDestType)
	{		
		super(MessageResources.RESOURCES.getMessage("MULTIPLE_MAILBOX_ACCOUNTS_ARE_NOT_ALLOWED", ProjectInfo.getEdition().getPrefix(), Integer.valueOf(sMax), sDestType, ProjectInfo.getEdition() instanceof BaseEdition? ObmEdition.getEditionName(false): ProProduct.getLocalizedName()));	
	}
	
}
