/*
 * Builds its message from a localized resource template. The template is filled with the product
 * name, the maximum account count, the destination type, and an edition name chosen by whether the
 * product constant is a ProductBase.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.ProProduct;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ProductBase;
import com.ixdaria.backup.cmd.ObmProduct;

public class MultipleMailboxAccountsException extends Exception
{	
	public MultipleMailboxAccountsException(int sMax, String sDestType)
	{		
		super(ObcRes.RESOURCE.getMessage("MULTIPLE_MAILBOX_ACCOUNTS_ARE_NOT_ALLOWED", ProjectInfo.getConstant().getProductName(), Integer.valueOf(sMax), sDestType, ProjectInfo.getConstant() instanceof ProductBase? ObmProduct.getEditionName(false): ProProduct.getLocalizedName()));	
	}
	
}
