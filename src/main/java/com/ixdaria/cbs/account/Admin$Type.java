/*
 * Account roles; AccountManager.isAdminLevelType treats the first four as admin-level.
 */
package com.ixdaria.cbs.account;

public enum Admin$Type
{
  ADMIN,
  READ_ONLY_ADMIN,
  API_ONLY,
  API_READ_ONLY,
  RESELLER,
  USER_ONLY_RESELLER,
  READ_ONLY_RESELLER
}
