/*
 * Maps TLS version strings to constants. DEFAULT holds an empty string and is returned for null or
 * any value that doesn't match exactly; for example, "tlsv1.2" gives DEFAULT.
 */
package com.ixdaria.afc.mail;

public enum SMTPMailer$TLS
{
	DEFAULT(""),
	TLS1_1("TLSv1.1"),
	TLS1_2("TLSv1.2"),
	TLS1_3("TLSv1.3");

	String sValue;
	
	SMTPMailer$TLS(String sValue)
	{
		this.sValue = sValue;
	}

	public String getValue()
	{
		return sValue;
	}
	
	public static SMTPMailer$TLS getByValue(String sValue)
	{
		if(sValue == null) { return DEFAULT; }
		
		for(SMTPMailer$TLS tls:values())
		{
			if(sValue.equals(tls.getValue())) { return tls; }
		}
		
		return DEFAULT;
	}
}
