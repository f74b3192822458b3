/*
 * Builds a JDOM Listener element with the given class name, adding SSLEngine="on" only when
 * requested and leaving the attribute out otherwise.
 */
package com.ixdaria.connector.element;

import org.jdom.Element;

/**
 * Builds a Listener XML element.
 * 
 */
public class ListenerElement
{
	private String className;

	private boolean sslEngine = false;

	public ListenerElement( String className, boolean sslEngine )
	{
		this.className = className;
		this.sslEngine = sslEngine;
	}

	public Element toElement()
	{
		Element listener = new Element( "Listener" );
		listener.setAttribute( "className", className );
		if ( sslEngine )
		{
			listener.setAttribute( "SSLEngine", "on" );
		}
		return listener;
	}
}
