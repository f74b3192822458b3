/*
 * An IOException subtype with no added state, extended by DeltaFailureException.
 */
package com.ixdaria.afc.microsoft;

import java.io.IOException;

public class DeltaIOException extends IOException
{
}
