/*
 * An exception thrown when more than one mailbox account is configured but not allowed. Its
 * message is taken from a resource key and filled with the product name, the allowed count, the
 * failing account name and the edition name.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.backup.cmd.ObmProduct;
import com.ixdaria.core.ProjectInfo;

public class MultipleMailboxAccountsException extends Exception
{
	public MultipleMailboxAccountsException(int noOfMBForMailCount, String errorMailboxAccountName)
	{
		// ObmProduct editions take their name from the static ObmProduct.getEditionName(false);
		// other editions use the edition's own getEditionName().
		super(ObcRes.RESOURCE.getMessage("MULTIPLE_MAILBOX_ACCOUNTS_ARE_NOT_ALLOWED",
				ProjectInfo.getEdition().getProductName(),
				noOfMBForMailCount,
				errorMailboxAccountName,
				ProjectInfo.getEdition() instanceof ObmProduct ? ObmProduct.getEditionName(false) : ProjectInfo.getEdition().getEditionName()));
	}
}
