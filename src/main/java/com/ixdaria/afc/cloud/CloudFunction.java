/*
 * Single-method function from T to R that can serve as a lambda target.
 */
package com.ixdaria.afc.cloud;

@FunctionalInterface
public interface CloudFunction<T, R>
{
	R apply(T t);
}
