/*
 * Access mode of a multi-value reader: undefined, then binary or item.
 */
package com.ixdaria.sharepoint;

enum ReadMode {
    Undefined,
    Binary,
    Item
}
