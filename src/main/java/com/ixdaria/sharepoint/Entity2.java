/*
 * A subtype of CloudStorage that adds no members of its own.
 */
package com.ixdaria.sharepoint;

public interface Entity2
  extends CloudStorage
{
}
