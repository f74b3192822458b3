package com.ixdaria;

import java.util.LinkedHashMap;

import org.apache.catalina.Container;
import org.apache.catalina.core.StandardHost;

/**
 * Host that keeps its child contexts in insertion order.
 */
public class OrderedContextHost extends StandardHost
{
	public OrderedContextHost()
	{
		children = new LinkedHashMap<String, Container>();
	}	
}
