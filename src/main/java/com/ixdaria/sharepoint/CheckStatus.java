/*
 * Check status with a string value: "1" when incomplete, null once completed.
 */
package com.ixdaria.sharepoint;

enum CheckStatus {
  INCOMPLETE("1"),
  COMPLETED(null);

  private String value;

  private CheckStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
