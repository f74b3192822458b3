package com.ixdaria.sharepoint;

import java.io.IOException;

public class ErrorDescription extends IOException {

  /**
   * Describes the class and message of {@code e} followed by the messages
   * of its causes.
   */
  public static String describe(final Throwable e) {
    // Produces " class 'class X' msg, caused by 'inner'"; a null message prints as null.
    String s = " class '" + e.getClass() + "' " + e.getMessage();
    for (Throwable ce = e.getCause(); ce != null; ce = ce.getCause()) {
      s += ", caused by '" + ce.getMessage() + "'";
    }
    return s;
  }
}
