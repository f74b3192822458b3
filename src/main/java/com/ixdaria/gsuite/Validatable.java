/*
 * Lets GcsDestination and ObsDestination report whether their required keys or endpoint are
 * present.
 */
package com.ixdaria.gsuite;

public interface Validatable
{
	public boolean isValid();
}
