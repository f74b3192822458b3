/*
 * Reads and writes a VM description string of the form "Last updated by <app> v<version> at
 * <time>[ (<status>)]. Signature = <encrypted JSON>". As a NodeFilter it accepts nodes whose
 * description parses this way or starts with the created prefix. The write path is stateful:
 * setState supplies the description handle and payload, and needsUpdate and updateDescription use
 * them. Once setError has stored an error, those methods and getUpdateApp stop working.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.NodeFilter;
import com.ixdaria.backup.cmd.PveQemuApi;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * This class manages getting/setting assistant VM information to a PVE VM's
 * description field.
 * <p>
 * Information in the 'payload' is encoded.
 *
 */
public class PveVmDescriptionManager implements NodeFilter
{
    /**
     * These prefixes fix the text layout; buildDescription writes them and the parsing methods
     * search for the same strings, so editing one stops older descriptions from being recognised.
     * updateAppPrefix is only ever read here, never written.
     */
    private final String updatedByPrefix                  = "Last updated by ";
    private final String versionPrefix                    =  " v";
    private final String atPrefix                         =  " at "; 
    private final String signaturePrefix                  = ". Signature = ";
    private final String updateAppPrefix                  = ". UpdateApp = ";
    private final String createdPrefix                    = "This virtual machine was created ";

	private final String appName;

	private final String appVersion;

	/**
	 * Any non-null error makes getUpdateApp return null and makes needsUpdate and
	 * updateDescription return false.
	 */
	private Throwable error = null;

	private PveQemuApi descriptionHandle = null;

	private PveVmDescription vmDescription = null;

	/**
	 * Status of the last successful updateDescription; stays null until a write succeeds.
	 */
	private PveAssistantVmStatus vmStatus = null;

	public PveVmDescriptionManager(AbstractCommandInfo info)
	{
		this(info.getCommandInfo().getAppName(), info.getCommandInfo().getAppVersion());
	}

	public PveVmDescriptionManager(String appName, String appVersion)
	{
		super();
		this.appName = appName;
		this.appVersion = appVersion;
	}

	/**
	 * Builds the description from the app name, version, current time,
	 * optional status and the encoded signature.
	 */
	private String buildDescription(PveVmDescription desc, PveAssistantVmStatus status)
	{
		String appendixInfo = "";

		if(status != null)
		{
			// Example: a status whose value is X adds " (X)" between the timestamp and the
			// signature.
			appendixInfo = " (" + status.getValue() + ")";
		}

		return updatedByPrefix + appName + versionPrefix + appVersion + atPrefix +
				(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")).format(Calendar.getInstance().getTime()) +
				appendixInfo + signaturePrefix + encodeDescription(desc);
	}

	private boolean isValidDescription(String desc)
	{
		if (desc == null) {
			return false;
		}

		// Only the app name is pinned; any version string after " v" passes.
		if(! desc.startsWith(updatedByPrefix + appName + versionPrefix)) {
			return false;
		}

		return desc.contains(atPrefix) && desc.contains(signaturePrefix);
	}

	protected String encodeDescription(PveVmDescription desc)
	{
		if (desc != null)
		{
			// decodeDescription uses the same key string, so the two must change together.
			return new ConfigFieldEncryptor("PaVmDescEncKey").encrypt(desc.toString());
		}
		return "";
	}

	protected PveVmDescription decodeDescription(String data)
	{
		JSONObject json;
		// An empty, missing or undecryptable payload gives an empty JSON object, whose getters all
		// return "".
		if (data == null || "".equals(data))
		{
			json = new JSONObject();
		}
		else
		{
			try
			{
				json = new JSONObject(new ConfigFieldEncryptor("PaVmDescEncKey").decrypt(data));
			}
			catch (Throwable t)
			{
				json = new JSONObject();
			}
		}

		return new PveVmDescription(json);
	}

	protected PveVmDescription parseDescription(String rawDesc, String desiredUk)
	{
		if (!isValidDescription(rawDesc))
		{
			return null;
		}

		int pos = rawDesc.indexOf(signaturePrefix);
		// After isValidDescription this index is always past the leading prefix, so this branch
		// only guards direct misuse.
		if (pos <= 0)
		{
			return null;
		}

		PveVmDescription desc = decodeDescription(rawDesc.substring(pos + signaturePrefix.length()));

		if (desiredUk != null)
		{
			// A null desiredUk accepts any payload; otherwise the uk must match exactly, and an
			// undecodable payload's "" only matches "".
			if (!desc.getUk().equals(desiredUk))
			{
				return null;
			}
		}

		return desc;
	}

	public PveVmDescription loadDescription(QemuNode qemu, String buk)
	{
		PveQemuApi api = new PveQemuApi(qemu);
		String rawDesc = api.fetchStatus(false);
		return parseDescription(rawDesc, buk);
	}

	@Override
	public boolean accepts(QemuNode node)
	{
		try
		{
			PveQemuApi api = new PveQemuApi(node);
			String rawDesc = api.fetchStatus(false);
			// Accepts a node with a well-formed signed description or one starting with the
			// created text; any exception, for example from the API call, rejects the node.
			return parseDescription(rawDesc, null) != null || rawDesc != null && rawDesc.startsWith(createdPrefix);
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	protected void setState(PveQemuApi descriptionHandle, PveVmDescription vmDescription)
	{
		this.descriptionHandle = descriptionHandle;
		this.vmDescription = vmDescription;
	}

	protected void setError(Throwable error)
	{
		this.error = error;
	}

	protected Throwable getError()
	{
		return error;
	}

	protected String getUpdateApp(boolean force)
	{
		if (descriptionHandle == null || error != null)
		{
			return null;
		}

		// Example: "... . UpdateApp = X. Signature = ..." yields "X", the trimmed text between the
		// two markers.
		String rawDesc = descriptionHandle.fetchStatus(force);
		int start = rawDesc.indexOf(updateAppPrefix);
		if (start <= 0)
		{
			return null;
		}

		int end = rawDesc.indexOf(signaturePrefix);
		if (end <= 0)
		{
			return null;
		}

		return rawDesc.substring(start + updateAppPrefix.length(), end).trim();
	}

	protected PveAssistantVmStatus getVmStatus()
	{
		return vmStatus;
	}

	protected boolean needsUpdate(PveAssistantVmStatus vmStatus)
	{
		if (descriptionHandle == null || vmDescription == null || error != null)
		{
			return false;
		}

		// Returns false when the requested status equals the last one written successfully; before
		// any write, every non-null path returns true.
		if (this.vmStatus != null && this.vmStatus == vmStatus)
		{
			return false;
		}

		return true;
	}

	protected boolean updateDescription(ControlManagerBase manager, PveAssistantVmStatus vmStatus)
	{
		if (descriptionHandle == null || vmDescription == null || error != null)
		{
			return false;
		}

		if (vmStatus == null)
		{
			return false;
		}

		try
		{
			descriptionHandle.setDescription(buildDescription(vmDescription, vmStatus), false);
			// The status is recorded only after the write succeeds, so a failed write leaves
			// needsUpdate still reporting true.
			this.vmStatus = vmStatus;
			return true;
		}
		catch (Throwable t)
		{
			if (manager != null)
			{
				// Failures are reported through the manager's event hook, not thrown; with a null
				// manager they are silently dropped.
				manager.onEvent(this, "PveAssistantVmInfo", 0,
						new Exception("Fail to update avm description (" + vmStatus.getValue() + ")", t));
			}
		}

		return false;
	}
}
