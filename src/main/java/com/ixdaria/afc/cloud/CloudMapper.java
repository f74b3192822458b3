/*
 * A single-method functional interface that maps one value of type T to a result of type R.
 */
package com.ixdaria.afc.cloud;

@FunctionalInterface
public interface CloudMapper<T, R> 
{
    R apply(T t);
}
