/*
 * An unchecked exception, since it extends IllegalArgumentException.
 */
package com.ixdaria.cbs;

public class InvalidPropertyException extends IllegalArgumentException {}
