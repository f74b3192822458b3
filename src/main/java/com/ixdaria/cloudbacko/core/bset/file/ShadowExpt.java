/*
 * Base checked exception for shadow-copy failures. The one-argument form treats its argument as a
 * message key, while the two-argument form joins the message and the cause's message with a space.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.cloudbacko.core.ObcRes;

public class ShadowExpt extends Exception {
	public ShadowExpt() {
		super("Unspecified exception");
	}

	public ShadowExpt(String aMessage) {
		super(ObcRes.instance.getMessage(aMessage));
	}

	public ShadowExpt(String aCommontMessage, Throwable e) {
		super(aCommontMessage + " " + e.getMessage());
	}
}
