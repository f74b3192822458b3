/*
 * Base entry keyed by node id. toBytes serializes through writeTo, which starts with the encoded
 * id widened to 8 bytes, and entries are ordered by that id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public abstract class PageEntry implements Comparable
{
    protected NodeId nodeId;
    
    protected PageEntry( NodeId nodeId)
    {
        this.nodeId = nodeId;
    }

    public byte[] toBytes()
    {
        PstVariableByteArray vbar = new PstVariableByteArray();
        writeTo( vbar);
        return vbar.toByteArray();
    }
    
    protected void writeTo( PstVariableByteArray vbar)
    {
        vbar.writeLong( (long) nodeId.encode());
    }
    
    public int compareNodeId( PageEntry other)
    {
        int id = nodeId.encode();
        int oid = other.nodeId.encode();
        
        // Signed int comparison of the encoded ids, e.g. 0x21 against 0x42 gives -1.
        return id < oid ? -1 : id == oid ? 0 : 1;
    }
    
    @Override
    public int compareTo( Object obj)
    {
        // The cast throws ClassCastException for any object that is not a PageEntry.
        return compareNodeId( (PageEntry) obj);
    }
}
