/*
 * Accumulates integrity counters on top of FileStatistics: an entry count, size sums, seven byte
 * totals, progress totals and four flags. Callers add or set values one at a time. mergeFrom folds
 * one instance into another by summing every counter and ANDing the flags. Progress is read back
 * as pending bytes and a pending ratio.
 */
package com.ixdaria.sharepoint;

public class IntegrityStats extends FileStatistics {
  private String name;
  
  private String path;
  
  private long count = 0L;
  
  private long sizeA = 0L;
  
  private long sizeB = 0L;
  
  private int countB = 0;
  
  private long bytesA = 0L;
  
  private long bytesB = 0L;
  
  private long bytesC = 0L;
  
  private long bytesD = 0L;
  
  private long bytesE = 0L;
  
  private long bytesF = 0L;
  
  private long bytesG = 0L;
  
  private long totalBytes = 0L;
  
  private long doneBytes = 0L;
  
  private int opCount = 0;
  
  private boolean flagA = false;
  
  private boolean flagB = false;
  
  private boolean flagC = false;
  
  private boolean flagD = false;
  
  public ChunkSummary detail;
  
  public IntegrityStats(String name, String path) {
    this.name = name;
    this.path = path;
  }
  
  public String getName() {
    return this.name;
  }
  
  public long getCount() {
    return this.count;
  }
  
  public void incrementCount() {
    this.count++;
  }
  
  public long getSizeA() {
    return this.sizeA;
  }
  
  public void addSizeA(long iValue) {
    this.sizeA += iValue;
  }
  
  public long getSizeB() {
    return this.sizeB;
  }
  
  public int getCountB() {
    return this.countB;
  }
  
  public void setBytesA(long bytesA) {
    this.bytesA = bytesA;
  }
  
  /**
   * Each call also adds one to countB, so addSizeB(10) then addSizeB(20) leaves sizeB at 30 and
   * countB at 2.
   */
  public void addSizeB(long iValue) {
    this.sizeB += iValue;
    this.countB++;
  }
  
  public long getBytesA() {
    return this.bytesA;
  }
  
  public void addBytesA(long lValue) {
    this.bytesA += lValue;
  }
  
  public long getBytesB() {
    return this.bytesB;
  }
  
  public void setBytesB(long bytesB) {
    this.bytesB = bytesB;
  }
  
  public long getBytesC() {
    return this.bytesC;
  }
  
  public void addBytesB(long lValue) {
    this.bytesB += lValue;
  }
  
  public long getBytesD() {
    return this.bytesD;
  }
  
  public void setBytesC(long bytesC) {
    this.bytesC = bytesC;
  }
  
  public long getBytesE() {
    return this.bytesE;
  }
  
  public void addBytesC(long lValue) {
    this.bytesC += lValue;
  }
  
  public long getBytesF() {
    return this.bytesF;
  }
  
  public void setBytesD(long bytesD) {
    this.bytesD = bytesD;
  }
  
  public long getBytesG() {
    return this.bytesG;
  }
  
  public void setBytesE(long bytesE) {
    this.bytesE = bytesE;
  }
  
  public long getPendingBytes() {
    return this.totalBytes - this.doneBytes;
  }
  
  public void setBytesF(long bytesF) {
    this.bytesF = bytesF;
  }
  
  public long getTotalBytes() {
    return this.totalBytes;
  }
  
  public void setBytesG(long bytesG) {
    this.bytesG = bytesG;
  }
  
  public long getDoneBytes() {
    return this.doneBytes;
  }
  
  public int getOpCount() {
    return this.opCount;
  }
  
  public double getRatio() {
    // Returns 0 when nothing is pending or the total is zero, which avoids dividing by zero. A
    // total of 200 with 50 done gives 150 / 200 = 0.75.
    if (getPendingBytes() == 0L || getTotalBytes() == 0L)
      return 0.0D; 
    return (double)getPendingBytes() / getTotalBytes();
  }
  
  public void addProgress(long total, long done) {
    this.totalBytes += total;
    this.doneBytes += done;
    // opCount counts calls, not bytes.
    this.opCount++;
  }
  
  public boolean isFlagA() {
    return this.flagA;
  }
  
  public void setFlagA(boolean flagA) {
    this.flagA = flagA;
  }
  
  public void setFlagB(boolean flagB) {
    this.flagB = flagB;
  }
  
  public boolean isFlagC() {
    return this.flagC;
  }
  
  public void setFlagC(boolean flagC) {
    this.flagC = flagC;
  }
  
  public boolean isFlagD() {
    return this.flagD;
  }
  
  public void setFlagD(boolean flagD) {
    this.flagD = flagD;
  }
  
  public boolean hasAnyResult() {
    // The regular and special entry counts come from FileStatistics. isFlagA is called as a
    // method, so a subclass that overrides it changes the outcome.
    return (getRegularEntryCount() != 0L || getSpecialEntryCount() != 0L || getCount() != 0L || isFlagA());
  }
  
  /**
   * Passes the six data and retain size values to the matching setters.
   */
  public void applyFrom(SizeStatistics sizeStats) {
    setDataFiles(sizeStats.dataFiles);
    setDataCompressed(sizeStats.dataCompressed);
    setDataUncompressed(sizeStats.dataUncompressed);
    setRetainFiles(sizeStats.retainFiles);
    setRetainCompressed(sizeStats.retainCompressed);
    setRetainUncompressed(sizeStats.retainUncompressed);
  }
  
  public void mergeFrom(IntegrityStats other) {
    super.mergeStatistics(other);
    this.count += other.count;
    this.sizeA += other.sizeA;
    this.sizeB += other.sizeB;
    this.countB += other.countB;
    this.bytesA += other.bytesA;
    this.bytesB += other.bytesB;
    this.bytesC += other.bytesC;
    this.bytesD += other.bytesD;
    this.bytesE += other.bytesE;
    this.bytesF += other.bytesF;
    this.bytesG += other.bytesG;
    this.totalBytes += other.totalBytes;
    this.doneBytes += other.doneBytes;
    this.opCount += other.opCount;
    // Flags combine with AND, so a flag stays true only if both sides hold it; merging into a
    // fresh instance, whose flags start false, keeps every flag false. The fields are read
    // directly, so an overridden isFlagA has no effect on the merge.
    this.flagB &= other.flagB;
    this.flagC &= other.flagC;
    this.flagA &= other.flagA;
    this.flagD &= other.flagD;
  }
}
