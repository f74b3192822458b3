/*
 * VSSDatabaseException subtype for initialization failures, with only the implicit no-argument
 * constructor.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseInitException extends VSSDatabaseException
{
}
