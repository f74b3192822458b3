/*
 * Abstract Struts form base for cloud destination beans that carries two flags: immutable, which
 * is also reported as isDeleteDisabled, and cloudImmutable, which is left out of JSON. Subclasses
 * supply clone(). clone(bean) copies both flags into a given bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Locale;

import net.minidev.json.annotate.JsonIgnore;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public abstract class CloudDestinationBean extends ActionForm
{
	private boolean immutable;
	private boolean cloudImmutable;
	
	protected CloudDestinationBean(boolean immutable)
	{
		this.immutable = immutable;
		this.cloudImmutable = false;
	}

	public boolean isImmutable()
	{
		return immutable;
	}

	public void setImmutable(boolean immutable)
	{
		this.immutable = immutable;
	}

	@JsonIgnore
	public boolean isDeleteDisabled()
	{
		return immutable;
	}

	@JsonIgnore
	public boolean isCloudImmutable()
	{
		return this.cloudImmutable;
	}

	@JsonIgnore
	public void setCloudImmutable(boolean cloudImmutable)
	{
		this.cloudImmutable = cloudImmutable;
	}

	@Override
	public void reset(ActionMapping mapping,HttpServletRequest request)
	{
		// Only immutable is cleared between form submissions. cloudImmutable keeps its value.
		setImmutable(false);
	}

	@Override
	public abstract CloudDestinationBean clone();

	public CloudDestinationBean clone(CloudDestinationBean bean)
	{
		// A null target falls back to the subclass clone(). Otherwise the flags are written into
		// the bean passed in, and that bean is returned.
		if (bean == null)
		{
			return clone();
		}

		bean.setImmutable(isImmutable());
		bean.setCloudImmutable(isCloudImmutable());
		return bean;
	}

	public void validateCloudAccessInfo(Locale locale) {};
}
