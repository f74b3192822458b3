package com.ixdaria.sharepoint;

/**
 * {@link ChangeItemCollection} is a collection of changed items.
 */
public class ChangeItemCollection extends SpCollection {
}
