/*
 * A PstItemSource subtype that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public interface PstItemSourceView extends PstItemSource
{
}
