/*
 * Package-private class that declares no members and adds no behavior.
 */
package com.ixdaria.aua;

class RecordFileHelper
{

	
}
