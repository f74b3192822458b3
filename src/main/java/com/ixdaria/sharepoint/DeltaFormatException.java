/*
 * Adds no members; it differs from DeltaException only by type, so callers can catch it
 * separately.
 */
package com.ixdaria.sharepoint;

public class DeltaFormatException extends DeltaException
{

}
