// Written for this build (in no file): the two forms an SSL certificate is imported from on the New SSL
// page (NewSsl's Next trigger reads a PEM pair or a JKS keystore; its type list and the page script
// compare getValue with the form's importSslType; a new certificate defaults to PEM). The value and
// the name are the format's own name, the plainest value those uses imply.
package com.ixdaria.cbs.system.config.cert;

public enum NewSsl$ImportSslType
{
	PEM("PEM", "PEM"),
	JKS("JKS", "JKS");

	private final String name;
	private final String value;

	NewSsl$ImportSslType(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/** The label shown in the import type list. */
	public String getName()
	{
		return name;
	}

	/** The value the form's importSslType holds. */
	public String getValue()
	{
		return value;
	}
}
