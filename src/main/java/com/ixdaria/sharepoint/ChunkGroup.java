/*
 * Named collection of IntegrityStats chunks; getChunks returns the live list, so changes made
 * through it alter the group.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class ChunkGroup {
  private String name;
  
  private String path;
  
  private ArrayList chunks = new ArrayList();
  
  public ChunkGroup(String name, String path) {
    this.name = name;
    this.path = path;
  }
  
  public ArrayList getChunks() {
    return this.chunks;
  }
  
  public void addChunk(IntegrityStats chunk) {
    this.chunks.add(chunk);
  }
}
