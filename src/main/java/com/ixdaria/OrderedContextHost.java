package com.ixdaria;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.catalina.Container;
import org.apache.catalina.core.ContainerBase;
import org.apache.catalina.core.StandardHost;

/**
 * Makes child contexts enumerate in the order they were added.
 */
public class OrderedContextHost extends StandardHost
{
	public OrderedContextHost()
	{
		// A HashMap is an unordered collection. However, LinkedHashMap is
		// implemented an ordered collection and will return elements for future enumeration in the
		// same order as first inserted.
		try
		{
			Class<ContainerBase> clazz = org.apache.catalina.core.ContainerBase.class;
			// ContainerBase keeps its children in a private field, so the map has to be swapped by
			// reflection before any child is added.
			Field field = clazz.getDeclaredField("children");
			field.setAccessible(true);
			
			Map<String, Container> children = new LinkedHashMap<String, Container>();
			field.set(this, children);
			
			field.setAccessible(false);
		}
		catch (Throwable t)
		{
			// If the swap fails, the trace is printed and the host keeps its default map.
			t.printStackTrace();
		}
	}
}
