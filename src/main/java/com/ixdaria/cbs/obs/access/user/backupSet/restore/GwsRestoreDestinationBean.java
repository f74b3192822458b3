/*
 * Holds the Google Workspace restore destination state, with an alternate-location bean created
 * for the GWS cloud type and a cached list of setter methods used by the base class.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import java.lang.reflect.Method;

public class GwsRestoreDestinationBean extends MS365GwsRestoreDestinationBean
{
	/**
	 * Setter methods are looked up once per class through reflection and shared by all instances.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(GwsRestoreDestinationBean.class);

	public GwsRestoreDestinationBean()
	{
		super();

		EditDestinationBean alternateLocationBean = new EditDestinationBean(IConstant$Cloud.GWS.name(), false);
		this.setAlternativeLocationBean(alternateLocationBean);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	@Override
	public GwsRestoreDestinationBean clone()
	{
		return this.clone(new GwsRestoreDestinationBean());
	}

	/**
	 * With a null target, a fresh bean is created through clone(). Otherwise the superclass clone
	 * works on the given bean, which is then returned.
	 */
	public GwsRestoreDestinationBean clone(GwsRestoreDestinationBean bean)
	{
		if (bean == null)
		{
			return this.clone();
		}

		super.clone(bean);

		return bean;
	}
}
