/*
 * Placeholder type with no fields or behaviour at all.
 */
package com.ixdaria.sharepoint;

public class EmptyRecord
{
}
