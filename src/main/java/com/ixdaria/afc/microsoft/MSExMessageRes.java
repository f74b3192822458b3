/*
 * Message resource class with no entries of its own; its static block only moves the inherited
 * sequence counter forward.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.BaseRes;

import java.util.Locale;

public class MSExMessageRes
    extends BaseRes
{
	
	/**
	 * Set once in the static block to an empty table, so getContents never returns entries from
	 * this class.
	 */
	private static final Object[][] contents;
	
    public MSExMessageRes()
    {
    }

    public MSExMessageRes(Locale l)
    {
        super(l);
    }

    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Runs once when the class initializes, and the nineteen counter steps finish before contents
     * is assigned. Changing how many calls there are changes how far the counter moves.
     */
    static
    {
        // Advances the inherited message sequence counter once per reserved entry
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        nextSeq();
        // An outer array with zero rows, so nothing can be looked up through this class.
        contents = new Object[0][];
    }
}
