/*
 * Empty implementation of SqlFilterSetItem that adds no members of its own.
 */
package com.ixdaria.sharepoint;

public class DefaultListener implements SqlFilterSetItem
{
}
