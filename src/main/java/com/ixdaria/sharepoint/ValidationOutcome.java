package com.ixdaria.sharepoint;

/** Outcome of integrity validation after a restore drill run. */
public enum ValidationOutcome
{
  /**
   * Result of one restore drill validation run.
   */
  SUCCESS, UNVERIFIABLE_DETECTED, INVALID_DETECTED, WARN, INTERRUPTED, ERROR
}
