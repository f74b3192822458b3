package com.ixdaria.sharepoint;

/**
 * Empty placeholder class with no members.
 */
class NodeHeapRecords
{
}
