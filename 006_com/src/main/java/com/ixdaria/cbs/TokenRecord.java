/*
 * Records when a write token was acquired and the caller's message; WriteTokenGate keeps one per
 * thread name while debugging and lists them during freeze.
 */
package com.ixdaria.cbs;

class TokenRecord
{
  private long time;
  private String message;
  
  final WriteTokenGate tokenGate;

  public TokenRecord(WriteTokenGate tokenGate, long time, String message) {
    this.tokenGate = tokenGate;
    this.time = time;
    this.message = message;
  }
  
  public long getTime() {
    return time;
  }
  
  public String getMessage() {
    return message;
  }
  
} // end of class TokenRecord
