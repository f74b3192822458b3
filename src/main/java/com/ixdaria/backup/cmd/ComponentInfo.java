/*
 * Holds a name, a path, and component and writer path lists that both start empty.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

class ComponentInfo
{
	String name = null;
	String path = null;
	ArrayList<String> componentPaths = new ArrayList<String>();
	ArrayList<String> writerPaths = new ArrayList<String>();
}
