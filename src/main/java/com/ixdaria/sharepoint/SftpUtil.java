/*
 * Class extending the Base64 utility with no members of its own.
 */
package com.ixdaria.sharepoint;

public class SftpUtil extends com.ixdaria.ani.util.Base64
{
}
