package com.ixdaria.ars.core.dbs.receiver;

import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.www.Util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The replication receivers of the RPS (rps-recv.json): ars.InitFile2 builds it (createReceivers)
 * or fills it from the JSON file (Util.convertJSONToForm), ReplicationManager.exportConfig writes
 * it back, and the receiver API edits the live list.
 */
public class ReceiverList
{
	private List<EditReceiverBean> receivers = new ArrayList<EditReceiverBean>();

	public ReceiverList()
	{
	}

	/** The live list: callers add and remove receivers through it. */
	public List<EditReceiverBean> getReceivers()
	{
		return receivers;
	}

	/** The 006 callers' name of getReceivers. */
	public List<EditReceiverBean> getReceiversCol()
	{
		return receivers;
	}

	/**
	 * Keeps the receivers given, in order. Read from rps-recv.json (Util.convertJSONToForm hands a
	 * JSON array to a list setter as a list of maps), a map element is made into an
	 * EditReceiverBean by filling one from its fields.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setReceivers(List receivers)
	{
		List<EditReceiverBean> beans = new ArrayList<EditReceiverBean>();
		if (receivers != null)
		{
			for (Object o : receivers)
			{
				if (o instanceof EditReceiverBean)
				{
					beans.add((EditReceiverBean) o);
				}
				else if (o instanceof Map)
				{
					EditReceiverBean bean = new EditReceiverBean();
					Util.convertJSONToForm(new JSONObject((Map<String, Object>) o), bean);
					beans.add(bean);
				}
			}
		}
		this.receivers = beans;
	}
}
