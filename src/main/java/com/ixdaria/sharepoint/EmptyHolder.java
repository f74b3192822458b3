/*
 * Declares a package-private class with no fields or methods.
 */
package com.ixdaria.sharepoint;

class EmptyHolder {}
