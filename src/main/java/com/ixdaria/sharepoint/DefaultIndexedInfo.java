/*
 * Adds nothing to IndexedInfo; only its type differs.
 */
package com.ixdaria.sharepoint;

public class DefaultIndexedInfo extends IndexedInfo {

}
