/*
 * Holds a CompareDestResult and its reason text, tied to an owning IntegrityChecker.
 */
package com.ixdaria.sharepoint;

public class DestCompareResult {
  private CompareDestResult result;
  
  private String reason;
  
  final IntegrityChecker owner;
  
  public DestCompareResult(IntegrityChecker owner, CompareDestResult result, String reason) {
    this.owner = owner;
    this.reason = "";
    this.result = result;
    this.reason = reason;
  }
  
  public CompareDestResult getResult() {
    return this.result;
  }
  
  public String getReason() {
    return this.reason;
  }
}
