/*
 * Empty class with only the members inherited from Object.
 */
package com.ixdaria.sharepoint;

public class RestoreSetting 
{

}
