/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.cloudbacko.core.action;

class EmptyPlaceholder {}
