/*
 * Restore-file iterator that is always empty: hasNext returns false, next returns null and remove
 * does nothing. The util argument is not kept.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.RestoreFile;

import java.util.Iterator;

class RestoreJobListUtilClosure implements Iterator {
    
    RestoreJobListUtilClosure(RestoreJobListUtil util) {}
    
    @Override
    public boolean hasNext() { return false; }
    
    public RestoreFile nextRestoreFile() { return null; }
    
    @Override
    public void remove() {}
    
    @Override
    public Object next() { return nextRestoreFile(); }
}
