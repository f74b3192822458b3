/*
 * Package-private class with no members; nothing in these files refers to it.
 */
package com.ixdaria.sharepoint;

class ListPlaceholder
{
}
