/*
 * Account states; AccountManager compares their names with the stored status string.
 */
package com.ixdaria.cbs.account;

public enum Admin$Status
{
  ENABLED,
  LOCKED,
  SUSPENDED
}
