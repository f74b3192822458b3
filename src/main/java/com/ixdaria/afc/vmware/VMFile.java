// Joined for this build: the flattened 003 sharepoint.VmFile (already built) under the v10 name and package its callers use; createTemporary under the v10 name fromPath (as the joined hosts call it).
package com.ixdaria.afc.vmware;

public class VMFile
{
  private String name;
  private boolean temporary;
  /**
   * Null until setAttachment is called. The protected accessors limit it to subclasses and this
   * package.
   */
  private Object attachment = null;
  
  protected VMFile(String name, boolean temporary)
  {
    this.name = name;
    this.temporary = temporary;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * The same as {@link #getName()}: the name a file is made with is its path (fromPath and
   * createPersistent are handed paths); the v10 callers read it under this name.
   */
  public String getPath()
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
  public VMFile createPersistent(String name)
  {
    return new VMFile(name, true);
  }
  
  public static VMFile fromPath(String name)
  {
    return new VMFile(name, false);
  }
}
