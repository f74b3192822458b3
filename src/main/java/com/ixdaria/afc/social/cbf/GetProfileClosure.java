/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdaria.afc.social.cbf;

class GetProfileClosure
{
}
