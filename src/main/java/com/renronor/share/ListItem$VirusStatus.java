/*
 * Maps the string codes "0" through "6" to virus-scan statuses, each with a readable description;
 * findByValue turns a code back into its constant.
 */
package com.renronor.share;

public enum ListItem$VirusStatus {
  CLEAN("0", "This document is reported as clean from viruses."),
  INFECTED("1", "This document had a virus reported by the virus scanner plug-in."),
  INFECTED_CLEANABLE("2",
      "This document had a virus reported by the virus scanner plug-in, which the scanner determines that it can remove."),
  CLEANED("3",
      "This document had a virus previously reported, but the virus scanner determines that it successfully " +
          "removed it."),
  CLEAN_FAILED("4", "This document had a virus reported, and the virus scanner attempted to clean it but failed."),
  DELETED("5", "This document had a virus reported, and the scanner requested that the document be deleted."),
  TIMEOUT("6", "This document had a timeout from the virus scanner when it was last processed.");

  private final String value;
  private final String description;

  ListItem$VirusStatus(String value, String description) {
    this.value = value;
    this.description = description;
  }

  public String getValue() {
    return value;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Scans the constants in declaration order by exact string equality, so "03" or " 3" matches
   * nothing; an unknown or null code returns null rather than throwing, so callers must check the
   * result.
   */
  public static ListItem$VirusStatus findByValue(String value) {
    for (ListItem$VirusStatus status : values()) {
      if (status.getValue().equals(value)) {
        return status;
      }
    }
    return null;
  }
}
