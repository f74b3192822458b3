/*
 * Keeps the PST file and a DataTree built from it at construction. Subclasses decide whether a
 * page offset is valid and how loading works.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.cbs.DataTree;

import java.io.IOException;

public abstract class AbstractNodeReader {

  protected PSTFileBase file;
  protected DataTree reader;

  protected AbstractNodeReader(PSTFileBase file) {
    this.file = file;
    reader = new DataTree(file);
  }

  protected abstract boolean isPageValid(long offset);

  protected abstract void load() throws IOException;
}
