package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <b>This object represents the user's password history.</b>
 * <p>
 * Description:<br>
 * It contains a list of the most recently used passwords.<br>
 * <br>
 * Notes:<br>
 * Please refer to the notes in {@link HistoryBean}.<br>
 */
public class PasswordHistory extends Key
{
	/**
	 * Constructor.
	 */
	public PasswordHistory()
	{
		// -1 marks a password that has never been changed, matching the getter's fallback.
		this(-1L, new ArrayList<HistoryBean>());
	}

	/**
	 * Constructor, creates a password history object with the specified settings.
	 *
	 * @param passwordLastModifiedTime last changed password time.
	 * @param historyList              list of last used password.
	 */
	public PasswordHistory(long passwordLastModifiedTime, ArrayList<HistoryBean> historyList)
	{
		super("com.ixdaria.obx.cxp.cloud.PasswordHistory", false, false);
		setPasswordLastModifiedTime(passwordLastModifiedTime);
		setHistoryList(historyList);
	}

	/**
	 * Get the list of last used password.<br>
	 * The return {@link ArrayList} will never be <b>null</b>. If the list does not exist, this method returns an empty list.
	 *
	 * @return list of last used password.
	 */
	public ArrayList<HistoryBean> getHistoryList()
	{
		ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
		Collection<Key> historyList = null;
		try
		{
			// Only sub-keys under the HistoryBean namespace are read, and any that are not
			// HistoryBean instances are skipped, so the result may be shorter than the stored
			// sub-key count.
			historyList = getSubKeys("com.ixdaria.obx.cxp.cloud.HistoryBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt enfe)
		{
			// Do nothing.
		}

		if (null == historyList)
		{
			return list;
		}
		for (Key key : historyList)
		{
			if (!(key instanceof HistoryBean))
			{
				continue;
			}
			HistoryBean historyBean = (HistoryBean) key;
			list.add(historyBean);
		}
		return list;
	}

	/**
	 * Set the list of last used password.<br>
	 * If the parameter is <b>null</b>, no change will be made.<br>
	 * If the specified list already exists, the original sub-keys will be removed and replaced with the new sub-keys.
	 *
	 * @param historyList the list of last used password.
	 */
	public void setHistoryList(ArrayList<HistoryBean> historyList)
	{
		if (null == historyList)
		{
			return;
		}

		try
		{
			// Old entries are cleared first so the new list replaces rather than appends; a null
			// list leaves the history untouched.
			removeSubKeys("com.ixdaria.obx.cxp.cloud.HistoryBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt enfe)
		{
			// Do nothing.
		}
		setSubKeys(historyList);
	}

	/**
	 * Add the new password to the password history list and set the last disabled time of the previous password.
	 *
	 * @param newPassword the new password.
	 * @param prevPassword the previous password.
	 */
	public void addHistory(String newPassword, String prevPassword)
	{
		if (null == newPassword || null == prevPassword)
		{
			return;
		}

		ArrayList<HistoryBean> historyList = getHistoryList();
		// Trims only when more than 30 entries already exist, and then removes just the one at
		// index 29; the list is not cut back to a fixed length.
		if (null != historyList && historyList.size() > 30)
		{
			removeSubKey(historyList.get(29));
		}

		// The newest password is placed at index 0 with -1 as its last disabled time, meaning
		// still in use.
		addSubKey(0, new HistoryBean(newPassword, -1L));

		if (null == historyList)
		{
			return;
		}

		// The list was read before the insert, so the new entry is never matched here; only the
		// first entry equal to the previous password gets a disabled time.
		for (HistoryBean history : historyList)
		{
			if (history.getPassword().equals(prevPassword))
			{
				history.setLastDisabledTime(System.currentTimeMillis());
				break;
			}
		}
	}

	/**
	 * Get the history with the specified password.
	 *
	 * @param password the password to be checked.
	 *
	 * @return the {@link HistoryBean} object if the password appears in the password history list; otherwise, returns <b>null</b>.
	 */
	public HistoryBean getHistory(String password)
	{
		if (null == password)
		{
			return null;
		}

		ArrayList<HistoryBean> historyList = getHistoryList();
		for (HistoryBean history : historyList)
		{
			// Exact, case-sensitive match on the stored password; the first, newest, match wins.
			if (history.getPassword().equals(password))
			{
				return history;
			}
		}
		return null;
	}

	/**
	 * Check whether the specified password is in one of the previously used passwords.
	 *
	 * @param password the password to be checked.
	 *
	 * @return <b>true</b> if the password is found in the previously used password list, false otherwise.
	 */
	public boolean isHistory(String password)
	{
		return null != getHistory(password);
	}

	/**
	 * Get the last changed password time.<br>
	 * If the 'password-last-modified-time' does not exist. It returns -1.
	 *
	 * @return the last changed password time.
	 */
	public long getPasswordLastModifiedTime()
	{
		try
		{
			return getLongValue("password-last-modified-time");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return -1L;
		}
	}

	/**
	 * Set the last changed password time.
	 *
	 * @param passwordLastModifiedTime the last changed password time.
	 */
	public void setPasswordLastModifiedTime(long passwordLastModifiedTime)
	{
		updateValue("password-last-modified-time", passwordLastModifiedTime);
	}

	// ----------------------------------- prevail methods ---------------------------------------
	/**
	 * Validate if this key is valid.
	 *
	 * @throws SettingException if the name space of this class is not com.ixdaria.obx.cxp.cloud.PasswordHistory.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.PasswordHistory"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.PasswordHistory");
		}
	}

	/**
	 * Compare this key with the specified object for equality.
	 *
	 * @param object the object to be compared for equality with this key.
	 * @return <b>true</b> if the specified object is equal to this key; returns <b>false</b> otherwise.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof PasswordHistory))
		{
			return false;
		}
		PasswordHistory other = (PasswordHistory) object;
		if (getPasswordLastModifiedTime() != other.getPasswordLastModifiedTime())
		{
			return false;
		}

		// History entries are compared in list order.
		if (!ListUtil.areEqual(getHistoryList(), other.getHistoryList()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Get the string representation of this key.
	 *
	 * @return the string representation of this key.
	 */
	@Override
	public String toString()
	{
		return "Password History: Password Last Modified Time = " + getPasswordLastModifiedTime() + ", History List = " + ListUtil.toDisplayString(getHistoryList());
	}

	/**
	 * Create a clone of the PasswordHistory object.
	 *
	 * @return a clone of this PasswordHistory object.
	 */
	@Override
	public PasswordHistory clone()
	{
		return clone(new PasswordHistory());
	}

	/**
	 * To copy the PasswordHistory object.
	 *
	 * @param ph the copy destination.
	 * @return the copy of the PasswordHistory object.
	 */
	public PasswordHistory clone(PasswordHistory ph)
	{
		if (null == ph)
		{
			return clone();
		}

		super.clone(ph);

		return ph;
	}
}
