/*
 * Copies a BackupFileLocal and also carries the hot-upload owner and tree node it was made with.
 * Each duplicate method makes a further copy of this object that keeps that same owner and node.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.IOException;

class BackupFileLocalNodeCopy extends BackupFileLocal {
   BackupFileLocalNodeCopy(NixBareMetalHotUpload out, BackupFileLocal b, LvmTreeView n) { super(b); this.out = out; this.node = n; }
   // the copy declares no checked exception; the unreachable throw keeps the IOException handler valid
   @Override
   public BackupFileLocal duplicate() { try { if (false) throw (IOException) null; return new BackupFileLocalNodeCopy(out,BackupFileLocalNodeCopy.this,node); } catch (IOException e) { throw (RuntimeException)new RuntimeException("[MiniUtil_NixBareMetal_Backup.BackupFileLocalNode.clone][IOException] Error='"+e.getMessage()+"'").initCause(e); } }
   final NixBareMetalHotUpload out;
   @Override
   public BackupFile duplicateItem() { return duplicate(); }
   @Override
   public Object duplicateObject() { return duplicate(); }
   /**
    * Unlike out, this field is not final, so it can be reassigned after construction; duplicate
    * passes on whatever value it holds at that moment.
    */
   LvmTreeView node;
}
