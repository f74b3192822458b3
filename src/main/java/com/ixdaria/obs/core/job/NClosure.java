/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdaria.obs.core.job;

class NClosure
{
}
