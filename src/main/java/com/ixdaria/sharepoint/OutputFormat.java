/*
 * Two constants, PST and EML; FormatOption starts with PST.
 */
package com.ixdaria.sharepoint;

public enum OutputFormat{
  PST,EML
}
