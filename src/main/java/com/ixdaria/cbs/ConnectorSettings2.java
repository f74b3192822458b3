/*
 * Holds four basic connector values as strings, namely scheme, port, address and protocol, with
 * setters, getters and a copy helper for subclasses.
 */
package com.ixdaria.cbs;

/**
 * This class holds the connector settings as exposed in the server.xml file.
 */
public abstract class ConnectorSettings2 {

	/**
	 * Both constructors overwrite these initial values; the no-argument constructor sets all four
	 * to empty strings.
	 */
	String scheme = "";
	String port    = "80";
	String address = "0.0.0.0";
	String protocol = "";

	public ConnectorSettings2() {
		this("", "", "", "");
	}

    public ConnectorSettings2(String aScheme, String aPort, String anAddress, String aProtocol) {
        scheme = aScheme;
        port = aPort;
        address = anAddress;
        protocol = aProtocol;
    }

	public void setScheme(String aScheme) { scheme = aScheme; 	}
	public String getScheme() { return scheme; 	}

    public void setPort(String aPort) { port = aPort; 	}
    public String getPort() { return port; 	}
    
    public void setAddress(String anAddress) { address = anAddress;	}
    public String getAddress() { return address; 	}
    
    public void setProtocol(String aProtocol) {	protocol = aProtocol; }
    public String getProtocol() { return protocol; }

    /**
     * Copies the four values into the given object and returns it, so a subclass can chain this
     * into its own copy.
     */
    protected ConnectorSettings2 copyInto(ConnectorSettings2 aCopy) {
    	aCopy.scheme = scheme;
    	aCopy.port = port;
    	aCopy.address = address;
    	aCopy.protocol = protocol;
    	return aCopy;
    }
}
