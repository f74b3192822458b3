// Written for this build: the base of the Office 365 managers (008 OutlookManager, ExchangeOnlineManager; the 003 copies call it ExchangeUserFilter); members taken from its callers.
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

/**
 * A cached cloud manager over Microsoft 365 that can hand out the Graph service it signs in with.
 * The subclasses build their caches with CACHE_OPTIONS and give the path resolver (a
 * FilePathValidator) to the constructor; debug output follows isDebugEnabled.
 */
public abstract class Office365CloudManager<F extends FileAttribute, I extends FileAttributeIterator> extends AbstractCachedCloudManager<F, I> implements IConstant
{
	/** The capacity (folder nodes) of the Office 365 managers' caches: the CloudCache default. */
	public static final int CACHE_OPTIONS = 256;

	/** A manager without a cache root or settings (ExchangeOnlineManager's unconnected form). */
	protected Office365CloudManager()
	{
	}

	public Office365CloudManager(File root, RuntimeContext ctxInfo, CloudOptions cloudOptions, ThrottleSetting throttleSetting, FilePathValidator pathResolver)
	{
		super(root, ctxInfo, cloudOptions, throttleSetting, pathResolver);
	}

	/** The Graph service of this manager's sign-in. */
	public abstract GraphService getGraphService();

	/** The manager's own debug switch; the cloud-wide switch by default. */
	protected boolean isDebugEnabled()
	{
		return debug;
	}

	@Override
	protected boolean isDebug()
	{
		return isDebugEnabled();
	}
}
