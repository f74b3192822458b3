/*
 * Empty abstract root class that BatchAction extends.
 */
package com.ixdaria.sharepoint;

public abstract class BaseAction
{
}
