package com.ixdaria.cbs;

/**
 * One named part of a tree (a path level, a component); id is the text that identifies it.
 */
public class StatusItem
{
	protected String id;
}
