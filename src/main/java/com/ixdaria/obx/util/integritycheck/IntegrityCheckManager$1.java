/*
 * Listener that forwards every kind of model event it overrides to the matching log method of a
 * DefaultLogModel. A notify event is also logged, and then it stops the owning
 * IntegrityCheckManager.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.DefaultModelListener;

class IntegrityCheckManager$1
	extends DefaultModelListener
{
	final DefaultLogModel logModel;
	final IntegrityCheckManager manager;

	IntegrityCheckManager$1(IntegrityCheckManager manager, DefaultLogModel logModel)
	{
		this.manager = manager;
		this.logModel = logModel;
		super();
	}

			/**
			 * Each of these handlers relays the event object unchanged and adds no filtering or
			 * formatting.
			 */
			public void onLoadEvent(EventModel.ModelObject no)
			{
				this.logModel.logLoadEvent(no);
			}

			public void onDebugEvent(EventModel.ModelObject no)
			{
				this.logModel.logDebugEvent(no);
			}

			public void onGroupEvent(EventModel.ModelObject no)
			{
				this.logModel.logGroupEvent(no);
			}

			public void onHashEvent(EventModel.ModelObject no)
			{
				this.logModel.logHashEvent(no);
			}

			public void onMergeEvent(EventModel.ModelObject no)
			{
				this.logModel.logMergeEvent(no);
			}

			public void onNotifyEvent(EventModel.ModelObject no)
			{
				// Logging comes before stop, so the notify event is recorded even though the
				// manager halts right after.
				this.logModel.logNotifyEvent(no);
				this.manager.stop();
			}


}
