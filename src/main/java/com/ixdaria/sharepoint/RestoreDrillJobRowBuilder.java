/*
 * Chainable setters that fill a restore drill job row; each returns the same builder.
 */
package com.ixdaria.sharepoint;

public class RestoreDrillJobRowBuilder extends RecordRow
{
  private String userId;
  private String bsetId;
  private String destId;
  private long startTime;
  private String sessionId;

  public RestoreDrillJobRowBuilder setUserId(String userId)
  {
    this.userId = userId;
    return this;
  }

  public RestoreDrillJobRowBuilder setBsetId(String bsetId)
  {
    this.bsetId = bsetId;
    return this;
  }

  public RestoreDrillJobRowBuilder setDestId(String destId)
  {
    this.destId = destId;
    return this;
  }

  // truncated to whole seconds
  public RestoreDrillJobRowBuilder setStartTime(long startTime)
  {
    // For example, 1234567 becomes 1234000. Integer division rounds toward zero, so -1500 becomes
    // -1000.
    this.startTime = (startTime / 1000) * 1000;
    return this;
  }

  public RestoreDrillJobRowBuilder setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
    return this;
  }
}
