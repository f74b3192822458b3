package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstFile;
import com.ixdaria.cbs.DataBlockBuilder;

import java.io.IOException;

/**
 * 
 * NBD node iterator:
 * 
 * 
 * 
 */
public abstract class NdbNodeIterator
{

    /**
     * The pst file
     */
    protected PstFile file;

    /**
     * The data block reader
     */
    protected DataBlockBuilder blockReader;

    /**
     * Constructor for NBD node iterator
     * 
     * @param file
     *            the pst file the search on
     */
    protected NdbNodeIterator(PstFile file)
    {
        // The block reader is built once from the same file and shared by subclasses for load.
        super();
        this.file = file;
        this.blockReader = new DataBlockBuilder(file);
    }

    /**
     * Method used to accept the node in the iteration or not
     * 
     * @param nid
     *            the nid of given node
     * @return true, accept the node
     */
    protected abstract boolean accept(long nid);

    /**
     * Load leaves
     * 
     * @throws IOException
     *             In case of reading error
     */
    protected abstract void load() throws IOException;

}
