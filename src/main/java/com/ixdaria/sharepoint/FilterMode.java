/*
 * Filter modes; ALL is the only value, and SearchFilter always sets it.
 */
package com.ixdaria.sharepoint;

public enum FilterMode {
  ALL
}
