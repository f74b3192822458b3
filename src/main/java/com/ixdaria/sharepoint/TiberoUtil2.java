/*
 * Package-private class that declares no members.
 */
package com.ixdaria.sharepoint;

class TiberoUtil2
{
	
}
