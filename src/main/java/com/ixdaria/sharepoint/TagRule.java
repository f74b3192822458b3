package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * While restricted is false, every attribute is allowed whatever the list holds.
 */
class TagRule
{
	List attributes = new LinkedList();  // attribute values are of type HTML.Attribute
	boolean restricted = false;
}
