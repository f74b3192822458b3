/*
 * An IOException subtype, through DeltaIOException, with no added state.
 */
package com.ixdaria.afc.microsoft;

public class DeltaFailureException extends DeltaIOException
{
}
