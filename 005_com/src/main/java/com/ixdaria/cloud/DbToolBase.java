/*
 * Gives each external-tool subclass its own raw, untyped list named items, which starts out empty.
 */
package com.ixdaria.cloud;

import java.util.ArrayList;

abstract class DbToolBase extends ExternalTool
{
	protected ArrayList items = new ArrayList();
	
}
