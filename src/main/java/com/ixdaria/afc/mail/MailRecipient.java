package com.ixdaria.afc.mail;

import java.security.Key;
import java.security.cert.Certificate;

/**
 * A receiver of a mail: the name shown, the address, and the key and certificate for mail that is
 * signed or encrypted for this receiver; see {@link MailAddress}.
 */
public class MailRecipient extends MailAddress {

	public MailRecipient() {
		super();
	}

	public MailRecipient(String name, String address) {
		super(name, address);
	}

	public MailRecipient(String personal, String address, Key key, Certificate cert) {
		super(personal, address, key, cert);
	}
}
