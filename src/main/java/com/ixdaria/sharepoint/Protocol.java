package com.ixdaria.sharepoint;

/**
 * Names a network protocol choice; HTTP is its single constant.
 */
public enum Protocol
{
    HTTP
}
