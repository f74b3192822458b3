/*
 * Static argument guards that throw IllegalArgumentException with a message of the form
 * "[location] param cannot be null." or "... cannot be empty."
 */
package com.ixdaria.cloud;

public class ArgumentChecks {

  public static void requireNonNull(String sLocation, String sParam, Object value) {
    if (value == null) {
      throw new IllegalArgumentException("[" + sLocation + "] " + sParam + " cannot be null.");
    }
  }

  public static void requireNonEmpty(String sLocation, String sParam, String sValue) {
    requireNonNull(sLocation, sParam, sValue);

    if (sValue.isEmpty()) {
      throw new IllegalArgumentException("[" + sLocation + "] " + sParam + " cannot be empty.");
    }
  }
}
