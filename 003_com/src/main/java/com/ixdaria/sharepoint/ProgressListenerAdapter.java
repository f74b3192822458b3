/*
 * ConsoleLog that forwards printed messages to the owning builder's logger as warnings, and drops
 * them when that logger is null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;

class ProgressListenerAdapter extends ConsoleLog
	{
		final MsvmFullDeltaBuilder owner ;

		ProgressListenerAdapter(MsvmFullDeltaBuilder builder)
		{
			this.owner = builder;
		}

		@Override
		public int getLevel()
		{
			// Reports level 3 when MSVMManager debugging is on, and 0 otherwise.
			return MSVMManager.debugEnabled ? 3 : 0;
		}

		@Override
		public void print(String message)
		{
			if(owner.logger != null)
			{
				owner.logger.logWarning(message);
			}
		}
	}
