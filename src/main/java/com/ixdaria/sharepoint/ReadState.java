package com.ixdaria.sharepoint;

/** Read state */
enum ReadState
{
    Undefined,
    Binary,
    Item
}
