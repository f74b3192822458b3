/*
 * DeltaItemList subclass with no members; it only adds a distinct type.
 */
package com.ixdaria.sharepoint;

public class DeltaFileList extends DeltaItemList {

}
