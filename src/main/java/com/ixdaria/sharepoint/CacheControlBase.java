/*
 * Empty abstract base that FileCacheControl extends; it declares no members.
 */
package com.ixdaria.sharepoint;

public abstract class CacheControlBase
{

}
