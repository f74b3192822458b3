/*
 * Package-private class with no fields, methods or behaviour.
 */
package com.ixdaria.cbs;

class GdClosure
{
}
