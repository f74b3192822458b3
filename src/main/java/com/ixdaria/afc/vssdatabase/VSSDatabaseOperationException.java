/*
 * VSSDatabaseException subtype for operation failures, with only the implicit no-argument
 * constructor.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseOperationException extends VSSDatabaseException
{
}
