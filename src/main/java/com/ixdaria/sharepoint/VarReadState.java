package com.ixdaria.sharepoint;

/** Read state */
enum VarReadState
{
    Undefined,
    Binary,
    Item
}
