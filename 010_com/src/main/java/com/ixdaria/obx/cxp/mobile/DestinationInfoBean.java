package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import org.xml.sax.Attributes;

public class DestinationInfoBean extends Key 
{
	/**
	 * Construct a Bean object with cloud storage provider as OBS.
	 */
	public DestinationInfoBean() 
	{
		// With no arguments, the provider is "OBS", every counter is 0 and every token field is an
		// empty string. clone() uses this as its blank target.
		this("OBS", 0, 0, 0, 0, 0, 0, 0, "", "", "", "", "");
	}
	
	/**
	 * Construct a Bean object with the given cloudSp and default last values.
	 * 
	 * @param cloudSp The cloud storage provider for each account.
	 */
	public DestinationInfoBean(String cloudSp) 
	{
		// Only the provider is set; all counters start at 0 and all token fields at an empty
		// string.
		this(cloudSp, 0, 0, 0, 0, 0, 0, 0, "", "", "", "", "");
	}
	
	/**
	 * Construct a Bean object with the given last values.
	 * 
	 * @param cloudSp The cloud storage provider for each account.
	 * @param photoLastBackupTime The photo last backup time.
	 * @param videoLastBackupTime The video last backup time.
	 * @param audioLastBackupTime The audio last backup time.
	 * @param contactLastBackupId The contact last backup id.
	 * @param bookmarkLastBackupTime The bookmark last backup time.
	 * @param smsLastBackupTime The sms last backup time.
	 * @param whatsappLastBackupTime The whatsapp last backup time.
	 */
	public DestinationInfoBean(String cloudSp, long photoLastBackupTime, long videoLastBackupTime,
			long audioLastBackupTime, long contactLastBackupId, long bookmarkLastBackupTime, long smsLastBackupTime, long whatsappLastBackupTime,
			String lastAccessToken, String lastRefreshToken, String lastTokenExpiry, String lastClientId, String lastClientSecret) 
	{
		this(DestinationInfoBean.class.getName(), cloudSp, photoLastBackupTime,
				videoLastBackupTime, audioLastBackupTime, contactLastBackupId, bookmarkLastBackupTime, smsLastBackupTime, whatsappLastBackupTime,
				lastAccessToken, lastRefreshToken, lastTokenExpiry, lastClientId, lastClientSecret);
	}
	
	/**
	 * Construct a Bean object with the given namespace and last values.
	 * 
	 * @param namespace
	 * @param cloudSp The cloud storage provider for each account.
	 * @param photoLastBackupTime
	 * @param videoLastBackupTime
	 * @param audioLastBackupTime
	 * @param contactLastBackupId
	 * @param bookmarkLastBackupTime
	 */
	protected DestinationInfoBean(String namespace, String cloudSp, long photoLastBackupTime, 
			long videoLastBackupTime, long audioLastBackupTime, long contactLastBackupId, long bookmarkLastBackupTime, long smsLastBackupTime, long whatsappLastBackupTime,
			String lastAccessToken, String lastRefreshToken, String lastTokenExpiry, String lastClientId, String lastClientSecret) 
	{
		// The namespace becomes the key name that validate checks. The public constructors always
		// pass this class's name.
		super(namespace, false, true);
		
		setCloudSp(cloudSp);
		
		setPhotoLastBackupTime(photoLastBackupTime);
		
		setVideoLastBackupTime(videoLastBackupTime);
		
		setAudioLastBackupTime(audioLastBackupTime);
		
		setContactLastBackupId(contactLastBackupId);
		
		setBookmarkLastBackupTime(bookmarkLastBackupTime);
		
		setSmsLastBackupTime(smsLastBackupTime);
		
		setWhatsappLastBackupTime(whatsappLastBackupTime);
		
		setLastAccessToken(lastAccessToken);
		setLastRefreshToken(lastRefreshToken);
		setLastTokenExpiry(lastTokenExpiry);
		setLastClientId(lastClientId);
		setLastClientSecret(lastClientSecret);
	}
	
	/**
	 * Get the cloud storage provider for the bean.
	 * 
	 * @return The cloud storage provider for the bean.
	 */
	public String getCloudSp() 
	{
		try 
		{
			// On a type mismatch the provider reads as an empty string, so getID never yields null
			// from that path.
			return getStringValue("cloudSp");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "";
		}
	}

	/**
	 * Set the cloud storage provider for the bean.
	 * 
	 * @param cloudSp The cloud storage provider for the bean.
	 */
	public void setCloudSp(String cloudSp) 
	{
		updateValue("cloudSp", cloudSp);
	}

	/**
	 * Get the photo last backup time.
	 * 
	 * @return The photo last backup time.
	 */
	public long getPhotoLastBackupTime() 
	{
		try 
		{
			// A stored value of the wrong type reads as 0, the same as the constructor default.
			// The time getters below share this rule.
			return getLongValue("photoLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the photo last backup time.
	 * 
	 * @param photoLastBackupTime The photo last backup time.
	 */
	public void setPhotoLastBackupTime(long photoLastBackupTime) 
	{
		updateValue("photoLastBackupTime", photoLastBackupTime);
	}

	/**
	 * Get the video last backup time.
	 * 
	 * @return The video last backup time.
	 */
	public long getVideoLastBackupTime() 
	{
		try 
		{
			return getLongValue("videoLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the video last backup time.
	 * 
	 * @param videoLastBackupTime The video last backup time.
	 */
	public void setVideoLastBackupTime(long videoLastBackupTime) 
	{
		updateValue("videoLastBackupTime", videoLastBackupTime);
	}
	
	/**
	 * Get the audio last backup time.
	 * 
	 * @return The audio last backup time.
	 */
	public long getAudioLastBackupTime() 
	{
		try 
		{
			return getLongValue("audioLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the audio last backup time.
	 * 
	 * @param audioLastBackupTime The audio last backup time.
	 */
	public void setAudioLastBackupTime(long audioLastBackupTime) 
	{
		updateValue("audioLastBackupTime", audioLastBackupTime);
	}
	
	/**
	 * Get the contact last backup id.
	 * 
	 * @return The contact last backup id.
	 */
	public long getContactLastBackupId() 
	{
		try 
		{
			// This value is an id rather than a time, but it shares the same 0 fallback.
			return getLongValue("contactLastBackupId");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the contact last backup id.
	 * 
	 * @param contactLastBackupId The contact last backup id.
	 */
	public void setContactLastBackupId(long contactLastBackupId) 
	{
		updateValue("contactLastBackupId", contactLastBackupId);
	}
	
	/**
	 * Get the bookmark last backup time.
	 * 
	 * @return The bookmark last backup time.
	 */
	public long getBookmarkLastBackupTime() 
	{
		try 
		{
			return getLongValue("bookmarkLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the bookmark last backup time.
	 * 
	 * @param bookmarkLastBackupTime The bookmark last backup time.
	 */
	public void setBookmarkLastBackupTime(long bookmarkLastBackupTime) 
	{
		updateValue("bookmarkLastBackupTime", bookmarkLastBackupTime);
	}
	
	/**
	 * Get the sms last backup time.
	 * 
	 * @return The sms last backup time.
	 */
	public long getSmsLastBackupTime() 
	{
		try 
		{
			return getLongValue("smsLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	/**
	 * Set the sms last backup time.
	 * 
	 * @param smsLastBackupTime The sms last backup time.
	 */
	public void setSmsLastBackupTime(long smsLastBackupTime) 
	{
		updateValue("smsLastBackupTime", smsLastBackupTime);
	}
	
	/**
	 * Get the whatsapp last backup time.
	 * 
	 * @return The whatsapp last backup time.
	 */
	public long getWhatsappLastBackupTime() 
	{
		try 
		{
			return getLongValue("whatsappLastBackupTime");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}
	
	/**
	 * Set the whatsapp last backup time.
	 * 
	 * @param whatsappLastBackupTime The whatsapp last backup time.
	 */
	public void setWhatsappLastBackupTime(long whatsappLastBackupTime) 
	{
		updateValue("whatsappLastBackupTime", whatsappLastBackupTime);
	}
	
	public String getLastAccessToken()
	{
		// Unlike getCloudSp, the token getters return null rather than an empty string on a type
		// mismatch. Callers must handle both null and "".
		String value;
		try 
		{
			value= getStringValue("lastAccessToken");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastAccessToken(String lastAccessToken)
	{
		updateValue("lastAccessToken", lastAccessToken);
	}
	
	public String getLastRefreshToken()
	{
		String value;
		try 
		{
			value= getStringValue("lastRefreshToken");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastRefreshToken(String lastRefreshToken)
	{
		updateValue("lastRefreshToken", lastRefreshToken);
	}
	
	public String getLastTokenExpiry()
	{
		String value;
		try 
		{
			value = getStringValue("lastTokenExpiry");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastTokenExpiry(String lastTokenExpiry)
	{
		updateValue("lastTokenExpiry", lastTokenExpiry);
	}
	
	public String getLastClientId()
	{
		String value;
		try 
		{
			value = getStringValue("lastClientId");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastClientId(String lastClientId)
	{
		updateValue("lastClientId", lastClientId);
	}
	
	public String getLastClientSecret()
	{
		String value;
		try 
		{
			value = getStringValue("lastClientSecret");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastClientSecret(String lastClientSecret)
	{
		updateValue("lastClientSecret", lastClientSecret);
	}

	@Override
	public void validate() throws SettingException 
	{
		// Only the exact class name passes as the key name. A subclass built through the protected
		// constructor with any other namespace fails here unless it overrides validate.
		if (!getKeyName().equals(DestinationInfoBean.class.getName()))
			throw new SettingException("Namespace must be " + DestinationInfoBean.class.getName());
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		// Subclass instances pass this check, so a subclass can compare equal to a plain bean when
		// all the fields below match.
		if (!(obj instanceof DestinationInfoBean))
			return false;
		
		// The base key state is compared before any of the fields read here.
		if (!super.equals(obj))
			return false;
		
		DestinationInfoBean objectToCompare = (DestinationInfoBean) obj;
		
		// Every stored field takes part in equality, including all five token fields. Any new
		// field must also be added here and in toString.
		if (!StringUtil.isEqual(getCloudSp(), objectToCompare.getCloudSp()))
			return false;
		
		if (getPhotoLastBackupTime() != objectToCompare.getPhotoLastBackupTime())
			return false;
		
		if (getVideoLastBackupTime() != objectToCompare.getVideoLastBackupTime())
			return false;
		
		if (getAudioLastBackupTime() != objectToCompare.getAudioLastBackupTime())
			return false;
		
		if (getContactLastBackupId() != objectToCompare.getContactLastBackupId())
			return false;
		
		if (getBookmarkLastBackupTime() != objectToCompare.getBookmarkLastBackupTime())
			return false;
		
		if (getSmsLastBackupTime() != objectToCompare.getSmsLastBackupTime())
			return false;
		
		if (getWhatsappLastBackupTime() != objectToCompare.getWhatsappLastBackupTime())
			return false;
		
		if (!StringUtil.isEqual(getLastAccessToken(), objectToCompare.getLastAccessToken()))
			return false;
		
		if (!StringUtil.isEqual(getLastRefreshToken(), objectToCompare.getLastRefreshToken()))
			return false;
		
		if (!StringUtil.isEqual(getLastTokenExpiry(), objectToCompare.getLastTokenExpiry()))
			return false;
		
		if (!StringUtil.isEqual(getLastClientId(), objectToCompare.getLastClientId()))
			return false;
		
		if (!StringUtil.isEqual(getLastClientSecret(), objectToCompare.getLastClientSecret()))
			return false;
		
		return true;
	}
	
	@Override
	public String toString() 
	{
		StringBuilder result = new StringBuilder();
		
		// The output includes the token and client secret values as stored.
		result.append("Last backup bean: Cloud SP = ")
		.append(getCloudSp())
		.append(", Photo Last Backup Time = ")
		.append(getPhotoLastBackupTime())
		.append(", Video Last Backup Time = ")
		.append(getVideoLastBackupTime())
		.append(", Audio Last Backup Time = ")
		.append(getAudioLastBackupTime())
		.append(", Contact Last Backup Id = ")
		.append(getContactLastBackupId())
		.append(", Bookmark Last Backup Time = ")
		.append(getBookmarkLastBackupTime())
		.append(", Sms Last Backup Time = ")
		.append(getSmsLastBackupTime())
		.append(", Whatsapp Last Backup Time = ")
		.append(getWhatsappLastBackupTime())
		.append(", Last Access Token = ")
		.append(getLastAccessToken())
		.append(", Last Refresh Token = ")
		.append(getLastRefreshToken())
		.append(", Last Token Expiry = ")
		.append(getLastTokenExpiry())
		.append(", Last Client Id = ")
		.append(getLastClientId())
		.append(", Last Client Secret = ")
		.append(getLastClientSecret());
		
		return result.toString();
	}
	
	@Override
	public DestinationInfoBean clone()
	{
		// Copies into a freshly built default bean, so fields that super.clone does not copy keep
		// their constructor defaults.
		return clone(new DestinationInfoBean());
	}
	
	public DestinationInfoBean clone(DestinationInfoBean bean)
	{
		// A null target falls back to a new bean rather than failing.
		if (bean == null)
		{
			return clone();
		}
		
		// The given bean is filled in and returned itself. The caller's object is changed, and no
		// new one is made.
		super.clone(bean);
		return bean;
	}
	
	@Override
	public void parse(String uri, String localName, String qName, Attributes attr) 
	{
		// No handling is added beyond Key.parse.
		super.parse(uri, localName, qName, attr);
	}
	
	@JsonIgnore
	@Override
	public String getID() 
	{
		// The provider name serves as this key's ID, so two beans with the same cloudSp report the
		// same ID.
		return getCloudSp();
	}
}
