/*
 * Consumption mode of a fixed-multiple reader; Binary and Item exclude each other.
 */
package com.ixdaria.sharepoint;

enum DataReadState
{
    Undefined, Binary, Item
}
