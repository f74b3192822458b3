package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Writes pages to a PST file.
 */
public abstract class PageWriter {

    protected PageWriter() {
    }

    public abstract int getEntriesPerPage();
    

    /**
     * Writes a page.
     * 
     * @param pst The PST file being constructed.
     * @param offset The offset where the page is to be written.
     */
    public abstract void write(HeapContext pst, long offset)
            throws IOException;

}
