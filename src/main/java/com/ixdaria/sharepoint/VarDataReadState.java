/*
 * Consumption mode of a variable-multiple reader; Binary and Item exclude each other.
 */
package com.ixdaria.sharepoint;

enum VarDataReadState
{
    Undefined, Binary, Item
}
