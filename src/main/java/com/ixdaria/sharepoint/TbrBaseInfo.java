/*
 * Common base of the Tibero info classes, adding nothing to RestoreLocation.
 */
package com.ixdaria.sharepoint;

public class TbrBaseInfo extends RestoreLocation
{
}
