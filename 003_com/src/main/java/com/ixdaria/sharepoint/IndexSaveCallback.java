/*
 * A save callback that also carries a keepChanges flag, which V6IndexMigration sets from the
 * migration result.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.SaveCallback;

class IndexSaveCallback extends SaveCallback
{
	final boolean keepChanges;

	IndexSaveCallback(V6IndexMigration migration, boolean debug, boolean keepChanges)
	{
		super(debug);

		this.keepChanges = keepChanges;
	}
}
