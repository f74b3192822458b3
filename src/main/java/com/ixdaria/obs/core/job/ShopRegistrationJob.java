/*
 * Completes shop registrations that are still pending for admins and users, on a fixed interval or
 * on demand for one account. Each matching pending entry is registered with the shop service that
 * fits the account type. On success the returned UUID is stored on the account and the entry is
 * dropped. Entries whose account no longer exists are also dropped. Changes are saved to the
 * config and user store, and the job stops itself once nothing is pending.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.CbkGoService;
import com.ixdaria.obs.obc7.OnIxdariaService;

import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopRegistrationJob extends ObsJob
{

	private boolean enabled;

	private int intervalMinutes;

	private ServerLogger logger = ServerConfig.getSystemLogger();

	private String threadName;

	public ShopRegistrationJob()
	{
		this(true, 10);
	}

	public ShopRegistrationJob(boolean enabled, int intervalMinutes)
	{
		this.enabled = enabled;
		this.intervalMinutes = intervalMinutes;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// Minutes since midnight are tested against the interval; with the default 10, 14:30 is
		// 870 minutes and is due, while 14:35 is not.
		return (TimeUnit.MILLISECONDS.convert(hour, TimeUnit.HOURS) + TimeUnit.MILLISECONDS.convert(minute,
				TimeUnit.MINUTES)) % TimeUnit.MILLISECONDS.convert(intervalMinutes, TimeUnit.MINUTES) == 0;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Registers this account's pending entry, if it has one, then looks the account up again by
	 * id, so the profile returned carries any UUID just assigned rather than the caller's old
	 * object.
	 */
	public AccountProfile resolveAccount(AccountProfile account)
	{
		String id = account.getID();

		processPendingRegistrations(id);

		// returns the account's latest profile after the registration
		return (account instanceof Admin) ? AccountManager.getAdminByID(id) : ServerConfig.getUserManager().getUser(id);
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logEvent(threadName + "Starting to complete shop registration for admins/users.", "", "",
				SystemLog.Type.RoutineJobInfo);
		logger.logEvent(threadName + " Start to complete shop registration for admins/users.", "", "",
				SystemLog.Type.RoutineJobInfo);

		processPendingRegistrations((String) null);
	}

	private void processPendingRegistrations(String id)
	{
		try
		{

			boolean save = false;
			Iterator<EditConfigBean.PendingShopRegistrationBean> ite = CbsConfig.getConfig().getPendingShopRegistration().iterator();
			while (ite.hasNext())
			{

				EditConfigBean.PendingShopRegistrationBean pending = ite.next();
				// Handles only the entry whose id equals the given non-empty id; all other entries
				// stay pending.
				if (id == null || "".equals(id) || !id.equals(pending.getId()))
				{
					continue;
				}

				boolean isAdmin = pending.isAdmin();

				AccountProfile account = isAdmin ? AccountManager.getAdminByID(pending.getId())
						: ServerConfig.getUserManager().getUser(pending.getId());

				// A pending entry whose account has been deleted is removed, and that removal is
				// saved.
				if (account == null)
				{
					save = true;
					ite.remove();
					continue;
				}

				ResponseCbkGoRegUser resp = (isAdmin
						? new OnIxdariaService.BuyManager((Admin) account, pending.getRunVersion())
						: new CbkGoService.BuyManager((User) account, pending.getRunVersion())).registerUser();

				// Only a response with a non-empty UUID counts as success; otherwise the entry
				// stays for the next attempt.
				if ((resp != null && !"".equals(resp.getUUID())))
				{

					account.setUUID(resp.getUUID());

					if (!isAdmin)
					{
						ServerConfig.getUserManager().registerUuid((User) account); // updateUser -> the store's UUID index of the user (the UUID is what changed; save() below writes it)
					}

					save = true;
					// Removes through the iterator, because removing from the list directly while
					// looping over it would fail the iteration.
					ite.remove();
				}
			}

			if (save)
			{
				// Saves each store only if it has been loaded.
				if (ServerConfig.isCbsConfigLoaded())
				{
					CbsConfig.saveConfig();
				}

				if (ServerConfig.isUserManagerLoaded())
				{
					ServerConfig.getUserManager().save();
				}
			}

			List<EditConfigBean.PendingShopRegistrationBean> pendingShopRegistration = CbsConfig.getConfig()
					.getPendingShopRegistration();
			// With nothing left pending, the job asks the job manager to stop running it.
			if (pendingShopRegistration == null || pendingShopRegistration.isEmpty())
			{
				ServerConfig.getJobManager().stopShopRegistration();
			}
		}
		catch (NetworkException ex)
		{
			// ignored, the shop server cannot be reached
		}
		catch (UnknownHostException ex)
		{
			// ignored, the shop server cannot be reached
		}
		catch (Exception ex)
		{
			logger.logException(threadName + " Unknown Error ", ex, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			logger.logEvent(threadName + " Finished to complete shop registration for admins/users.", "", "",
					SystemLog.Type.RoutineJobInfo);
		}
	}
}
