package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

/**
 * A value from which its key can be derived again.
 */
public interface IBptree$IValueWithKeyRebuildable extends IBptree$IValue
  {
  /*
  ** Rebuilds the key from the value components.
  **
  ** Returns:
  ** a IBptree.IKey object
  */
  public IBptree$IKey rebuildKey();
  }
