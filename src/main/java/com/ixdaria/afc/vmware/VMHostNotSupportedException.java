// Written for this build: join of the v10 name onto its flattened copy's exception (sharepoint.ProtocolException2, which the copy's VmrunExecutor throws at the same places).
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.ProtocolException2;

/** The platform or the VMware product is not supported by vmrun. */
public class VMHostNotSupportedException extends ProtocolException2
{
	public VMHostNotSupportedException(String message)
	{
		super(message);
	}
}
