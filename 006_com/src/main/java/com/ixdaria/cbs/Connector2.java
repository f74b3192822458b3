/*
 * Holds one connector's scheme, port, address and protocol as strings, set while the server XML is
 * parsed. Only port and address can be read back.
 */
package com.ixdaria.cbs;

public class Connector2
{
	String scheme ;
	String port ;
	String address ;
	String protocol;
	final ServerXmlParser parser;
	
	public Connector2(ServerXmlParser serverxmlparser)
	{
		this(serverxmlparser, "", "", "", "");
	}

	public Connector2(ServerXmlParser serverxmlparser, String s, String s1, String s2,
			String s3)
	{
		port = "80";
		address = "0.0.0.0";
		protocol = "";
		parser = serverxmlparser;
		scheme = s;
		port = s1;
		address = s2;
		protocol = s3;
	}

	public void setScheme(String s)
	{
		scheme = s;
	}
	public void setPort(String s)
	{
		port = s;
	}
	public String getPort()
	{
		return port;
	}
	
	public String getAddress()
	{
		return address;
	}
	
  public void setAddress(String s)
  {
		address = s;
	}

	public void setProtocol(String s)
	{
		protocol = s;
	}		
}
