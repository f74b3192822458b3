/*
 * Keys under which PstFile stores and looks up special folders.
 */
package com.ixdaria.sharepoint;

public enum SpecialFolder {
  ROOT_FOLDER, TOP_PERSONAL_FOLDER, DELETE_ITEMS_FOLDER, SEARCH_FOLDER, SPAM_SEARCH_FOLDER
}
