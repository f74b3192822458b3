/*
 * Abstract provider that only requires subclasses to expose their value as a byte array.
 */
package com.ixdaria.cbs;

public abstract class AbstractBlobValue extends PropertyProvider {

	public abstract byte[] serialize();

}
