package com.ixdaria.afc.microsoft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

/** Ending a snapshot closes the session even when the native end fails. */
class MSVMManagerTest
{
	@Test
	void failedNativeEndStillClosesTheSnapshot()
	{
		MSVMManager manager = new MSVMManager("HOST01", "Backup Set 1")
		{
			@Override
			public void loadDLL()
			{
			}

			@Override
			public ArrayList list(String sPath, VSSDatabaseEvent callback)
			{
				return new ArrayList();
			}

			@Override
			public MSClusterManager$ClusterGroup getClusterGroup(String sName)
			{
				return null;
			}

			@Override
			public void endShadowCopy(long pointer, boolean backupSuccess, VSSDatabaseEvent callback)
			{
				throw new IllegalStateException("writer failed");
			}
		};
		manager.shadowCopyPointer = 42;
		manager.snapshotCreated = true;

		assertThrows(IllegalStateException.class, () -> manager.endShadowCopy(false, null));

		assertFalse(manager.snapshotCreated);
	}
}
