// Written for this build: the refusal of a host whose VMware product is not the one the backup set names; the v10 name of the flattened 003 client's TimeoutException (the failure its VMwareBackupSource.connect reports as the product mismatch).
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.TimeoutException;

public class ProductMismatchException extends TimeoutException
{
	public ProductMismatchException(String message)
	{ super(message); }
}
