package com.ixdaria.sharepoint;

/**
 * A {@link BlockInfo} used as a placeholder, with every number set to -1 and every flag set to true.
 */
class PlaceholderBlockInfo extends BlockInfo {
    /**
     * The -1 seq means this entry has no path.
     */
    PlaceholderBlockInfo() {
        super(-1,
              -1,
              -1,
              -1,
              true,
              -1,
              -1,
              -1,
              true,
              -1);
    }
}
