/*
 * getMessage joins the base message, code and optional detail: "Open failed", code 5 and an empty
 * detail give "Open failed (5)".
 */
package com.ixdaria.cbs;

public class VddkLibException extends Exception {

  private String detail;
  private long code;
  private String baseMessage;

  public long getCode() {
    return code;
  }

  @Override
  public String getMessage() {
    String msg = baseMessage + " (" + code;

    if (detail != null && detail.length() > 0) {
      msg += ", " + detail;
    }

    return msg + ")";
  }

}
