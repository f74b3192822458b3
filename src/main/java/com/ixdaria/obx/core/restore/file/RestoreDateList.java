package com.ixdaria.obx.core.restore.file;

import java.util.ArrayList;

/** The dates of a backup set's restores, as the file restorer lists them. */
public class RestoreDateList extends ArrayList<RestoreDateEntry>
{
	private static final long serialVersionUID = 1L;
}
