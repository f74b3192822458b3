// Stand-in for the bundled EWS library's read-flag change of a SyncFolderItems response: an item id whose read state changed, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A change that only flips an item's read flag. It names the item by id and carries no item
 * properties, so a listing merges it with the item's other changes and never stores it as an item
 * of its own (ExchangeFolderIterator$ChangeAnalyser).
 */
public class ReadFlagChange extends ExchangeItem
{
}
