/*
 * Names the two lock reasons, MFA and PASSWORD, as enum constants.
 */
package com.ixdaria.cbs.account;

public enum Admin$LOCK_REASON
{
  MFA, PASSWORD;
}
