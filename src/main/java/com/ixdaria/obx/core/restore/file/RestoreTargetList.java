package com.ixdaria.obx.core.restore.file;

import java.util.ArrayList;

/** The restores made on one date, as the file restorer lists them. */
public class RestoreTargetList extends ArrayList<RestoreTargetEntry>
{
	private static final long serialVersionUID = 1L;
}
