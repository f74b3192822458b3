/*
 * Holds the disk references of a VM file set: two sorted sets and a map from key to DiskRef, plus
 * a completeness flag. copy builds a deep copy by cloning each DiskRef through its own copy
 * method, and clone delegates to it.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.SortedSet;
import java.util.TreeSet;

public class VmFileSet {

  private SortedSet fileInfos;
  
  private SortedSet refInfos;
  
  private Map infoMap;
  
  /**
   * Never null, because both constructors box a primitive; copy relies on this when it unboxes the
   * flag.
   */
  private Boolean complete;
  
  
  public VmFileSet() {
    this(null,null,null,false);
  }
  
  
  public VmFileSet(SortedSet fileInfos,SortedSet refInfos,Map infoMap,boolean complete) {
    this.fileInfos = fileInfos;
    this.refInfos = refInfos;
    this.infoMap = infoMap;
    this.complete = complete;
  }

  
  public Map getFileMap()
  {
    return infoMap;
  }
  
  
  public void setFileMap(Map infoMap)
  {
    this.infoMap = infoMap;
  }
  
  
  public VmFileSet copy()
  {
    SortedSet fileInfos = null;
    SortedSet refInfos  = null;
    Map       infoMap  = null;
    
    if(this.fileInfos!=null)
    {
      // The fresh TreeSet orders the copies by their natural ordering, so each DiskRef must be
      // comparable. A null source set stays null in the copy.
      fileInfos = new TreeSet();
      for(Iterator i=this.fileInfos.iterator(); i.hasNext();)
      {
        DiskRef fi = (DiskRef)i.next();
        fileInfos.add(fi.copy());      
      }
    }
    
    if(this.refInfos!=null)
    {
      refInfos = new TreeSet();
      for(Iterator i=this.refInfos.iterator(); i.hasNext();)
      {
        DiskRef fi = (DiskRef)i.next();
        refInfos.add(fi.copy());      
      }
    }      
    
    if(this.infoMap!=null)
    {
      // LinkedHashMap keeps the source map's iteration order. The keys are reused and only the
      // values are copied.
      infoMap = new LinkedHashMap();
      for(Iterator i=this.infoMap.entrySet().iterator(); i.hasNext();)
      {
        Entry entry = (Entry)i.next();
        DiskRef fi = (DiskRef)entry.getValue();
        infoMap.put(entry.getKey(),fi.copy());      
      }
    }
    
    // Create new state structure
    VmFileSet vmfs = new VmFileSet(fileInfos,refInfos,infoMap,complete.booleanValue());
    
    return vmfs;
  }

  @Override
  public Object clone()
  {
    return copy();
  }
}
