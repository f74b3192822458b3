/*
 * Ownership scope of a search; SearchFilter picks PERSONAL when isPersonalDev is set.
 */
package com.ixdaria.sharepoint;

public enum Ownership {
  NON_PERSONAL, PERSONAL
}
