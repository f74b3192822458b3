/*
 * A predicate that is true when the given object, cast to AbstractDestination, is a cloud
 * destination of the Pooled type; the constructor argument is ignored.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.function.Predicate;

class EditUser$3 implements Predicate
{
	EditUser$3(EditUser user)
	{
	}

	public boolean isPooled(AbstractDestination dest)
	{
		return CloudDestinationSupport.isCloudType(dest, IConstant$Cloud.Pooled);
	}

	@Override
	public boolean test(Object o)
	{
		return isPooled((AbstractDestination) o);
	}
}
