/*
 * Exposes the shared Base64 class in this package without added behaviour.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.util.Base64;

public class Base64Codec extends Base64
{
}
