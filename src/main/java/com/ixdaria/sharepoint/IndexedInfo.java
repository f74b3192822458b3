/*
 * Indexed info content; all behaviour comes from SharePointFilterAllItems.
 */
package com.ixdaria.sharepoint;

public class IndexedInfo extends SharePointFilterAllItems {
}
