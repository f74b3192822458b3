package com.ixdaria.sharepoint;

/** Identifies a target file / chunk and its verification status. */
public abstract class NamedFileIdentifier extends FileIdentifier
{
  protected final String name;

  protected NamedFileIdentifier(VerifyStatus status, ChunkState detail, String name)
  {
    super(status, detail);
    this.name = name;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException 
  {
    return super.copyInstance();
  }
}
