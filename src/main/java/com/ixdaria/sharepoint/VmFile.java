package com.ixdaria.sharepoint;

public class VmFile
{
  private String name;
  private boolean temporary;
  /**
   * Null until setAttachment is called. The protected accessors limit it to subclasses and this
   * package.
   */
  private Object attachment = null;
  
  VmFile(String name, boolean temporary)
  {
    this.name = name;
    this.temporary = temporary;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public boolean isTemporary()
  {
    return this.temporary;
  }
  
  protected Object getAttachment()
  {
    return this.attachment;
  }
  
  protected void setAttachment(Object attachment)
  {
    this.attachment = attachment;
  }
  
  /**
   * This is an instance method so subclasses can carry extra identity; VmHostFile keeps its
   * identifier.
   */
  public VmFile createPersistent(String name)
  {
    return new VmFile(name, true);
  }
  
  public static VmFile createTemporary(String name)
  {
    return new VmFile(name, false);
  }
}
