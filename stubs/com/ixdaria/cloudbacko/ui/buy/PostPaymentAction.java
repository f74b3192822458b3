/*
 * Stand-in for the in-app buy wizard's post-payment step (not rebuilt; in no file; the 008 wizard
 * names it PostPaymentAction, the 006 copy was decompiled as RestoreFileTreeNode).
 *
 * After a paid receipt it would fetch the licence delivered for the receipt and apply it. This
 * build has no shop (BuyManager refuses every payment, so no paid receipt exists) and delivers no
 * licence: execute refuses and nothing is licensed.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;

public class PostPaymentAction
{
	private final Object wizard;
	private final String receiptId;
	private final ResponseLicenseInfo licenseInfo;

	public PostPaymentAction(Object wizard, String receiptId, ResponseLicenseInfo licenseInfo)
	{
		this.wizard = wizard;
		this.receiptId = receiptId;
		this.licenseInfo = licenseInfo;
	}

	/** Applies the licence delivered for the receipt: refused, no licence is delivered in this build. */
	public void execute()
	{
		throw new IllegalStateException("No licence is delivered for receipt " + receiptId + ": purchases are not available.");
	}
}
