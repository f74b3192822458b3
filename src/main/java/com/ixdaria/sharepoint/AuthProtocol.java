/*
 * A class in this package that declares no fields or methods.
 */
package com.ixdaria.sharepoint;

public class AuthProtocol
{
}
