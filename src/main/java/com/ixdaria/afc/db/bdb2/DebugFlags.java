package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BlockDBConstants;

/**
 * The debug switches of this package's trees and files: the block database's own debug, info,
 * change and performance settings of BlockDBConstants.
 */
public interface DebugFlags extends BlockDBConstants
{
}
