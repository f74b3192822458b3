/*
 * Base for alternate-location info; getPaths defaults to a new empty list.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public abstract class AlternateInfo
{
	public List<String> getPaths()
	{
		return new LinkedList<>();
	}
}
