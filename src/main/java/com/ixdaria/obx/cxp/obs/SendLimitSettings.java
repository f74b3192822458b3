/*
 * Keeps a send counter and the time of the last send as two long values in the key's value store.
 * The getters read them back and fall back to 0 and -1 when an entry is not a valid long. The
 * public setters write through the private overloads with the flag set, while the constructor
 * passes it cleared.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class SendLimitSettings extends Key
{
	/**
	 * These are the storage names of the two values; renaming them would leave entries already
	 * stored under the old names unread.
	 */
	public static final String SEND_COUNT      = "send-count";
	public static final String LAST_SEND_TIME  = "last-resend-time";
	
	public SendLimitSettings()
	{
		// The defaults are a count of 0 and a last send time of -1, the same values the getters
		// return for a bad entry.
		this(0, -1);
	}
	
	public SendLimitSettings(long sendCount, long lastSendTime)
	{
		super("com.ixdaria.obx.cxp.obs.SendLimitSettings");
		
		this.setSendCount(sendCount, false);
		this.setLastSendTime(lastSendTime, false);
	}
	
	public long getSendCount()
	{
		try
		{
			// getLongValue throws on an entry that cannot be read as a long; that case returns 0
			// here instead of reaching the caller.
			return this.getLongValue(SendLimitSettings.SEND_COUNT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Just in case there is invalid entry, return the default value.
			return 0;
		}
	}
	
	public void setSendCount(long sendCount)
	{
		this.setSendCount(sendCount, true);
	}
	
	@JsonIgnore
	private void setSendCount(long sendCount, boolean write)
	{
		this.updateValue(SendLimitSettings.SEND_COUNT, sendCount, write);
	}
	
	public long getLastSendTime()
	{
		try
		{
			// An unreadable entry gives -1, matching the constructor default.
			return this.getLongValue(SendLimitSettings.LAST_SEND_TIME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Just in case there is invalid entry, return the default value.
			return -1;
		}
	}
	
	public void setLastSendTime(long lastSendTime)
	{
		this.setLastSendTime(lastSendTime, true);
	}
	
	@JsonIgnore
	private void setLastSendTime(long lastSendTime, boolean write)
	{
		this.updateValue(SendLimitSettings.LAST_SEND_TIME, lastSendTime, write);
	}
	
	/*-------------------------------------------------------------------- 
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public boolean equals(Object obj)
	{
		// Only the two stored values take part, not the ID or other key state. So any fresh
		// instance (count 0, time -1) equals any other fresh one.
		if (!(obj instanceof SendLimitSettings))
		{
			return false;
		}
		
		SendLimitSettings settings = (SendLimitSettings)obj;
		
		if (this.getSendCount() != settings.getSendCount())
		{
			return false;
		}

		if (this.getLastSendTime() != settings.getLastSendTime())
		{
			return false;
		}

		return true;
	}
	
	@Override
	public String toString()
	{
		return "Resend Settings: Send Count = " + this.getSendCount() + ", Last Send Time = " + this.getLastSendTime();
	}
	
	/*-------------------------------------------------------------------- 
	  Key Methods
	---------------------------------------------------------------------*/
	
	@Override
	public SendLimitSettings clone()
	{
		// A new default instance is the target that the inherited clone fills in.
		return (SendLimitSettings)this.clone(new SendLimitSettings());
	}
	
	@Override
	public SendLimitSettings copy(IKey source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		// A non-null source of any other key type is rejected.
		if (!(source instanceof SendLimitSettings))
		{
			throw new IllegalArgumentException("[SendLimitSettings.copy] Incompatible type, SendLimitSettings object is required.");
		}
		
		return this.copy((SendLimitSettings)source);
	}
	
	public SendLimitSettings copy(SendLimitSettings source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
	
	/*-------------------------------------------------------------------- 
	  @JsonIgnore Setting Methods Enforcer
	---------------------------------------------------------------------*/
	
	@Override
	@JsonIgnore
	public String getID()
	{
		// Forwards unchanged; the override exists so that @JsonIgnore keeps the ID out of
		// Jackson's JSON.
		return super.getID();
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Forwards unchanged, only to attach @JsonIgnore so Jackson leaves the read-only flag out.
		return super.isReadOnly();
	}
	
}
