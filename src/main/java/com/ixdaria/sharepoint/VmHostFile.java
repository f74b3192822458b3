/*
 * A VMFile that also carries an identifier and an optional alias. It counts as equal to another
 * VmHostFile when the identifiers match and the other file's name or alias matches this file's
 * name or alias.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.VMFile;

public class VmHostFile
  extends VMFile
{
  private String identifier;
  private String alias;
  
  private VmHostFile(String identifier, String name, boolean temporary)
  {
    this(identifier, name, null, temporary);
  }
  
  private VmHostFile(String identifier, String name, String alias, boolean temporary)
  {
    super(name, temporary);
    this.identifier = identifier;
    this.alias = alias;
  }
  
  public String getIdentifier()
  {
    return this.identifier;
  }
  
  private String getAlias()
  {
    return this.alias;
  }
  
  /**
   * A null identifier on either side gives false, so a file with no identifier does not even equal
   * itself.
   */
  @Override
  public boolean equals(Object obj)
  {
    if ((obj instanceof VmHostFile))
    {
      VmHostFile hostFile = (VmHostFile)obj;
      String otherIdentifier = hostFile.getIdentifier();
      if (otherIdentifier != null) {
        return (otherIdentifier.equals(getIdentifier())) && 
          ((matchesName(hostFile.getName())) || (matchesName(hostFile.getAlias())));
      }
    }
    return false;
  }
  
  private boolean matchesName(String name)
  {
    if (name != null) {
      return (name.equals(getName())) || (name.equals(getAlias()));
    }
    return false;
  }
  
  /**
   * Keeps this file's identifier, takes the new name, drops the alias and marks the result
   * temporary.
   */
  @Override
  public VMFile createPersistent(String name)
  {
    return new VmHostFile(this.identifier, name, true);
  }
  
  /**
   * Marks the file as not temporary, whereas createTemporary marks it temporary.
   */
  public static VmHostFile createPersistent(String identifier, String name)
  {
    return new VmHostFile(identifier, name, false);
  }
  
  public static VmHostFile createTemporary(String identifier, String name)
  {
    return new VmHostFile(identifier, name, true);
  }
}
