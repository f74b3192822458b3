/*
 * Adds a fixed name to a counting stream that reports read progress, leaving the expected length
 * at -1.
 */
package com.ixdaria.afc.cloud;

import java.io.InputStream;

public class NamedInputStream extends CountingInputStream
{

private final String name;

public NamedInputStream(InputStream in, CloudEvent progressListener, String name)
{
	super(in, progressListener);
	this.name = name;
}

public String getName()
{  return name;  }

}
