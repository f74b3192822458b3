/*
 * Declares no fields, constructors or methods of its own.
 */
package com.ixdaria.rdr.core;

public class Config$CustomParam
{
}
