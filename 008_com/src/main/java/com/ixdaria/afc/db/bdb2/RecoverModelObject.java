package com.ixdaria.afc.db.bdb2;

import com.ixdaria.cloudbacko.JobContext;
import com.ixdaria.cloudbacko.JobEvent;

/**
 * Job event whose payload is one IBptree.IValueWithKeyRebuildable value.
 */
public class RecoverModelObject extends JobEvent<IBptree$IValueWithKeyRebuildable>
{

	public RecoverModelObject(JobContext aContext, IBptree$IValueWithKeyRebuildable value)
	{
		super(aContext, value);
	}

}
