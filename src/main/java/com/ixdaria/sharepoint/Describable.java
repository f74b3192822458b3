/*
 * Anything that can give a text description of itself through describe().
 */
package com.ixdaria.sharepoint;

public interface Describable
{
	String describe();
}
