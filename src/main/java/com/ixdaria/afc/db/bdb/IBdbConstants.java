package com.ixdaria.afc.db.bdb;

/**
 * The constants of the block database that the tree interfaces (IBptree and its keys and values)
 * carry: the debug and trace switches and the block header marks of BlockDBConstants, and the
 * same settings under the names of BlockDbConstants.
 */
public interface IBdbConstants extends BlockDBConstants, BlockDbConstants
{
}
