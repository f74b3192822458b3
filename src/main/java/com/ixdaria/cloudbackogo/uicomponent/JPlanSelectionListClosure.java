/*
 * Empty package-private class with no members.
 */
package com.ixdaria.cloudbackogo.uicomponent;

class JPlanSelectionListClosure
{
}
