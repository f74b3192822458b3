/*
 * Keeps the stored refresh tokens of OneDrive and OneDrive for Business predefined destinations up
 * to date, running during one set minute of each day. execute holds lockW while refreshAllTokens
 * walks every destination in the server configuration, including each member of every pool, and
 * passes the OneDrive kinds to refreshToken. refreshToken builds a cloud manager for the
 * destination and copies the secret key from the manager's access info into the bean. The
 * configuration is saved once, after the walk, and only if at least one destination received a
 * non-empty token.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudEvent; // CloudEventManager (006): the built cloud-operation event, as the 007 twin TokenRefreshJob passes it
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;

import java.util.Calendar;

public class OneDriveTokenRefresh extends ScheduledJob
{
	private ServerLogger log = ServerContext.getLogger();
	private boolean enabled;
	private int hour;
	private int minute;
	/**
	 * Set at the start of each execute and used as the prefix of every log line written during
	 * that run.
	 */
	private String threadName;
	
	public OneDriveTokenRefresh()
	{
		// Defaults to enabled, running at 00:00.
		this(true, 0, 0);
	}
	
	public OneDriveTokenRefresh(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}
	
	/**
	 * True for the whole matching minute in the default time zone, so with 00:00 any call from
	 * 00:00:00 through 00:00:59 returns true.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		return hour == this.hour && minute == this.minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().log(threadName + "Starting token refresh", "", "", Type.RoutineJobInfo);
		// The work runs while holding lockW, and any exception is logged instead of being passed
		// up; the end line is logged in both cases.
		synchronized (lockW)
		{
			log.log(threadName + " Start: Token refresh.", "", "", Type.RoutineJobInfo);
			try
			{
				refreshAllTokens();
			}
			catch (Exception ex)
			{
				log.logException(threadName + " Unknown Error", ex, "", "", Type.RoutineJobError);
			}
			finally
			{
				log.log(threadName + " End: Token refresh.", "", "", Type.RoutineJobInfo);
			}
		}
	}
	
	/**
	 * Entries of the configuration's destination array are cast to EditDestinationBean, and types
	 * other than "single" and "pool" are skipped.
	 */
	private void refreshAllTokens()
	{
		boolean needSave = false;
		Object[] destinations = InitFile2.getConfig().getDestinations();
		for (Object destination : destinations)
		{
			EditDestinationBean bean = (EditDestinationBean) destination;
			if (bean.getType().equals("single"))
			{
				if (bean.getDestination().equals(IConstant$Cloud.OneDrive.name()) ||
					bean.getDestination().equals(IConstant$Cloud.OneDrive4Biz.name()))
				{
					// The |= operator always evaluates refreshToken, so every destination is
					// refreshed even after an earlier one has already set needSave.
					needSave |= refreshToken(bean);
				}
			}
			else if (bean.getType().equals("pool"))
			{
				// Pool members are passed without a type check here because refreshToken tests the
				// destination name itself.
				for (EditDestinationBean e: bean.getPooledDestination().getEditDestinationBeanList())
					needSave |= refreshToken(e);
			}
		}
		
		if (needSave)
		{
			InitFile2.saveConfig();
		}
	}

	/**
	 * Returns true only when a non-empty new token was written to the bean. A destination that is
	 * not a OneDrive kind returns false, and so does any failure, which is logged.
	 */
	private boolean refreshToken(EditDestinationBean bean)
	{
		if (bean.getDestination().equals(IConstant$Cloud.OneDrive.name()) ||
			bean.getDestination().equals(IConstant$Cloud.OneDrive4Biz.name()))
		{
			AbstractDestination dest = EditUser.getDestination(bean, false, "", false, false);
			if (dest instanceof OneDriveDestination || dest instanceof OneDrive4BizDestination)
			{
				// Holds the old token in masked form, used only for the start log line.
				String refreshToken = "";
				if (dest instanceof OneDrive4BizDestination)
				{
					refreshToken = EditDestinationBean.maskLongKeyPartially(bean.getOneDrive4Biz().getToken());
				}
				else if (dest instanceof OneDriveDestination)
				{
					refreshToken = EditDestinationBean.maskLongKeyPartially(bean.getOneDrive().getToken());
				}
				
				log.log(threadName + " Refreshing predefined destination='" + bean.getName() + "', type='" + bean.getDestination() + "', refresh-token='" + EditDestinationBean.maskLongKeyPartially(refreshToken) + "'", "", "", Type.RoutineJobInfo);
				CloudStorage manager = null;
				try
				{
					// The access info is built with the configured proxy settings, and the manager
					// gets a new CloudEvent and the server temp directory.
					manager = ServerConfig.createCloudManager(dest.getAccessInfo("", InitFile2.getConfig().getProxySettings(InitFile2.getConfig().isUseProxy())), dest, new CloudEvent(), ServerContext.getTempDir().getPath(), null, null);
					
					IAccessInfo accessInfo = manager.getAccessInfo();
					// Cleared so that access info of any other type leaves it empty and the method
					// returns false.
					refreshToken = "";
					
					if (accessInfo instanceof OneDriveAccessInfo)
					{
						bean.getOneDrive().setToken(((OneDriveAccessInfo)accessInfo).getSecretKey());
						refreshToken = bean.getOneDrive().getToken();
					}
					else if (accessInfo instanceof OneDrive4BizAccessInfo)
					{
						bean.getOneDrive4Biz().setToken(((OneDrive4BizAccessInfo)accessInfo).getSecretKey());
						refreshToken = bean.getOneDrive4Biz().getToken();
					}

					// An empty key is still written into the bean, but on its own it does not
					// cause the configuration to be saved.
					if (refreshToken.length() > 0)
					{
						log.log(threadName + " Refreshed successfully, predefined destination='" + bean.getName() + "', " + 
										   "type='" + bean.getDestination() + "', " +
										   "new-refresh-token='" + EditDestinationBean.maskLongKeyPartially(refreshToken) + "'", "", "", Type.RoutineJobInfo);
						
						return true;
					}
				}
				catch (Exception e) 
				{
					log.log(threadName + " Failed to update refresh token of destination '" + bean.getName() + "'. " + e.getMessage(), "", "", Type.RoutineJobError);
				}
				finally
				{
					// Runs after the success return as well as after a failure, so every manager
					// that was created is shut down.
					if (manager != null)
						manager.shutdown();
				}
			}
		}
		return false;
	}
}
