/*
 * Five plain constants with no fields or methods of their own.
 */
package com.ixdaria.sharepoint;

public enum SearchScope
{
  ALL,
  USERS,
  SITE_COLLECTIONS,
  GROUPS,
  SHARED_DRIVES;
}
