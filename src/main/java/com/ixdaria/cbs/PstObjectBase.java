package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;

/**
 * <p>
 * Base class for instantiation of objects from the NDB layer
 * </p>
 * 
 */
public abstract class PstObjectBase<O>
{
  
  /**
   * PST file this object belongs to
   */
  protected PSTFileBase pstFile;
  
  /**
   *  Reference to the NDB block where this object is stored.
   */
  protected BlockIdBase ndbBlock = null;

  /**
   * Default constructor with parent PST file
   * 
   * @param pstFile
   */
  protected PstObjectBase(PSTFileBase pstFile)
  {
    // ndbBlock stays null until a subclass assigns it.
    this.pstFile = pstFile;
  }
  
}
