package com.ixdaria.obs.obc7;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the session keys of the users.
 */
public class SessionKeyManager
{
	
	/** The session keys by user. */
	private static Map<String, SessionKey> sessionKeys = new ConcurrentHashMap<String, SessionKey>();
	
	/**
	 * Gets the existing session key.
	 *
	 * @param key the key
	 * 
	 * @return the existing session key
	 */
	public static SessionKey getExistingSessionKey(String key)
	{
		SessionKey value = sessionKeys.get(key);
		if (DebugFlags.sessionKeyDebug)
		{
			System.out.println("[SessionKeyManager.getExistingSessionKey] User = " + key + " Session Key = " + value);
		}
		return value;
	}
	
	/**
	 * Gets the existing valid session key.
	 *
	 * @param key the key
	 * 
	 * @return the existing valid session key
	 */
	public static SessionKey getExistingValidSessionKey(String key)
	{
		SessionKey sessionKey = getExistingSessionKey(key);
		// A key stays valid while last access plus the keep-alive is at or after now. For example,
		// a setting of "30" gives 30 * 60 * 1000 = 1,800,000 ms. A valid hit also moves the window
		// forward. A setting that is not a whole number throws NumberFormatException.
		if (sessionKey != null && sessionKey.getLastAccessTime() + (Long.parseLong(DebugFlags.sessionKeepAliveMinutes) * 60 * 1000) >= System.currentTimeMillis())
		{
			// sessionKey is valid... so update the last accessed time..
			sessionKey.setLastAccessTime(System.currentTimeMillis());
		}
		else
			sessionKey = null;
			
		return sessionKey;
	}
	
	/**
	 * Generate session key.
	 *
	 * @param key the key
	 * 
	 * @return the session key
	 */
	public static SessionKey generateSessionKey(String key)
	{
		SessionKey value = new SessionKey();
		if (DebugFlags.sessionKeyDebug)
		{
			System.out.println("[SessionKeyManager.generateSessionKey] User = " + key + " Session Key = " + value);
		}
		// Replaces any earlier key for the user, so the old key string stops matching.
		sessionKeys.put(key, value);
		return value;
	}
	
	/**
	 * Gets the session key.
	 *
	 * @param key the key
	 * 
	 * @return the session key
	 */
	public static SessionKey getSessionKey(String key)
	{
		// An absent or expired key is replaced by a freshly generated one. A valid key has its
		// access time refreshed by each lookup.
		SessionKey sessionKey = getExistingValidSessionKey(key);
		return sessionKey != null ? sessionKey : generateSessionKey(key);
	}
	
	/**
	 * Update keep alive.
	 *
	 * @param user the user
	 * @param sessionKeyStr the session key str
	 * 
	 * @throws Exception the exception
	 */
	public static void updateKeepAlive(String user, String sessionKeyStr) throws Exception
	{
		// If the user has no stored key, or only one past its keep-alive, this throws the
		// invalid-key exception.
		SessionKey realSessionKey = getExistingValidSessionKey(user);
		
		if (realSessionKey != null && realSessionKey.getSessionKey().equals(sessionKeyStr))
		{
			realSessionKey.setLastAccessTime(System.currentTimeMillis());
		}
		else
		{
			throw new Exception("INVALID SESSION KEY");
		}
	}
	
	/**
	 * Update keep alive.
	 *
	 * @param sessionKey the session key
	 */
	public static void updateKeepAlive(SessionKey sessionKey)
	{
		sessionKey.setLastAccessTime(System.currentTimeMillis());
	}
	
	/**
	 * Removes the session key for user.
	 *
	 * @param user the user
	 */
	public static void removeSessionKeyForUser(String user)
	{
		SessionKey sessionKey = sessionKeys.remove(user);
		if (sessionKey != null && DebugFlags.sessionKeyDebug)
		{
			System.out.println("[SessionKeyManager.removeSessionKeyForUser] User = " + user + " Session Key = " + sessionKey);
		}
	}
	
	/**
	 * Removes the session key.
	 *
	 * @param key the key
	 * @param sessionKeyStr the session key str
	 * 
	 * @throws Exception the exception
	 */
	public static void removeSessionKey(String key, String sessionKeyStr) throws Exception
	{
		SessionKey realSessionKey = getExistingSessionKey(key);
		
		if (realSessionKey != null && realSessionKey.getSessionKey().equals(sessionKeyStr))
		{
			// The two-argument remove only drops the entry if it still maps to this object. A key
			// regenerated in the meantime is kept.
			sessionKeys.remove(key, realSessionKey);
		}
		else
		{
			throw new Exception("INVALID SESSION KEY");
		}
		
	}
	
	/**
	 * Gets the sys user.
	 *
	 * @param sysConfig the sys config
	 * @param sysUserName the sys user name
	 * 
	 * @return the sys user
	 */
	public static EditSysUserBean getSysUser(EditConfigBean sysConfig, String sysUserName)
	{
		// Returns null for a missing config or when no name matches. Otherwise the first user with
		// an equal name wins.
		if (sysConfig == null)
		{
			return null;
		}
		for (Iterator it = sysConfig.getSysUsersCol().iterator(); it.hasNext();)
		{
			EditSysUserBean editSysUserBean = (EditSysUserBean)it.next();
			if (StringUtil.isEqual(sysUserName, editSysUserBean.getGeneral().getEditGeneralBean().getName()))
			{
				return editSysUserBean;
			}
		}
		return null;
	}
	
	/*
	 * Inner Class for Session Key
	 */
	public static class SessionKey
	{
		private String sessionKey;
		private long lastAccessTime;
		
		private String generateKey()
		{
			// Four uppercase letters, a dash and six digits, shaped like "ABCD-123456". That gives
			// 26^4 * 10^6 = 456,976,000,000 possible keys.
			return randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 4) + "-" + randomString("0123456789", 6);
		}
		
		protected String randomString(String elements, int len)
		{
			StringBuilder strSB = new StringBuilder();
			SecureRandom rnd = new SecureRandom();
			
			for (int i = 0; i < len; i++)
			{
				int index = rnd.nextInt(elements.length());
				strSB.append(elements.charAt(index));
			}
			
			return strSB.toString();
		}
		
		/**
		 * A new key counts as accessed at creation, so its keep-alive starts at once.
		 */
		public SessionKey()
		{
			sessionKey = generateKey();
			setLastAccessTime(System.currentTimeMillis());
		}
		
		/**
		 * @return the sessionKey
		 */
		public String getSessionKey()
		{
			return sessionKey;
		}
		
		/**
		 * @param sessionKey the sessionKey to set
		 */
		public void setSessionKey(String sessionKey)
		{
			this.sessionKey = sessionKey;
		}
		
		/**
		 * @param lastAccessTime the lastAccessTime to set
		 */
		public void setLastAccessTime(long lastAccessTime)
		{
			this.lastAccessTime = lastAccessTime;
		}
		
		/**
		 * @return the lastAccessTime
		 */
		public long getLastAccessTime()
		{
			return lastAccessTime;
		}
		
		public String toString()
		{
			// the key itself is masked so that it does not end up in logs
			return "sessionkey = ****, last accessed = " + getLastAccessTime();
		}
	}
}
