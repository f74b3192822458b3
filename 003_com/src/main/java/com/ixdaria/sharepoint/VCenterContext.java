/*
 * Wraps a vCenter agent to walk its managed-entity tree and turn entities into slash-separated
 * paths. Static helpers read names and parents, with special cases for datastores and virtual
 * machines, and climb to the enclosing datacenter or compute resource; urlEncode, urlDecode and
 * typedId shape the strings. getResolvedPath leads to resolvePathWith, which builds a path with
 * buildEntityPath, rewrites its leading part with the host's key-value path mappings, then
 * collapses repeated slashes and URL-decodes. Instances are only made by wrap, and methods that
 * need the agent reach it through getHost.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.URLDecoder;
import java.util.ArrayList;

public class VCenterContext {

	private VCenterAgent host;
	private DataOutputWriter context;

	private ArrayList keyList = new ArrayList();
	private ArrayList valueList = new ArrayList();
	private ArrayList typeList = new ArrayList();
	private ArrayList nameList = new ArrayList();

	// utilities
	public static String urlDecode(String str) {
		// Null and empty input both give null, not an empty string.
		if (str == null || str.length() == 0) {
			return null;
		}
		String s = str;
		try {
			// encode "+" as "%2B" before URLDecoder, otherwise "+" will be decoded into " "
			s = StringUtil.replaceAll(s, "+", "%2B");
			// For example "a+b%20c" becomes "a%2Bb%20c" and then decodes to "a+b c".
			s = URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
		}

		// If decoding throws, the %2B-escaped text in s is returned as is.
		return s;
	}

	public static String urlEncode(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}

		// Null and empty input give null. Percent signs must be escaped first, or the % added for
		// slashes and backslashes would be escaped again; for example "a/b%" becomes "a/b%25" and
		// then "a%2fb%25".
		String prev = str;

		// % -> %25
		prev = StringUtil.replaceAll(prev, "%", "%25");
		// / -> %2f
		prev = StringUtil.replaceAll(prev, "/", "%2f");
		// \ -> %5c
		prev = StringUtil.replaceAll(prev, "\\", "%5c");

		return prev;
	}

	/**
	 * Prefixes idTxt with a two-digit code for typeTxt and a dash, e.g. the Datastore type with id
	 * "ds-7" gives "32-ds-7". RootFolder and RootServer share 01, Vm and VddkVm share 15, and a
	 * type matching no branch returns idTxt alone, without a dash.
	 */
	public static String typedId(String typeTxt, String idTxt) {
		String result = "";

		if (VmObjectType.GeneralFolder.toString().equals(typeTxt)) {
			result = result + "00";
		}
		else if (VmObjectType.RootFolder.toString().equals(typeTxt) || VmObjectType.RootServer.toString().equals(typeTxt)) {
			result = result + "01";
		}
		else if (VmObjectType.DataCenter.toString().equals(typeTxt)) {
			result = result + "02";
		}
		else if (VmObjectType.VmHiddenFolder.toString().equals(typeTxt)) {
			result = result + "99";
		}
		else if (VmObjectType.HostFolder.toString().equals(typeTxt)) {
			result = result + "10";
		}
		else if (VmObjectType.Cluster.toString().equals(typeTxt)) {
			result = result + "11";
		}
		else if (VmObjectType.Host.toString().equals(typeTxt)) {
			result = result + "12";
		}
		else if (VmObjectType.ResourcePool.toString().equals(typeTxt)) {
			result = result + "13";
		}
		else if (VmObjectType.VApp.toString().equals(typeTxt)) {
			result = result + "14";
		}
		else if (VmObjectType.Vm.toString().equals(typeTxt) || VmObjectType.VddkVm.toString().equals(typeTxt)) {
			result = result + "15";
		}
		else if (VmObjectType.VmFolder.toString().equals(typeTxt)) {
			result = result + "20";
		}
		else if (VmObjectType.GeneralVmFolder.toString().equals(typeTxt)) {
			result = result + "21";
		}
		else if (VmObjectType.VmTemplate.toString().equals(typeTxt)) {
			result = result + "22";
		}
		else if (VmObjectType.DatastoreFolder.toString().equals(typeTxt)) {
			result = result + "30";
		}
		else if (VmObjectType.DatastoreCluster.toString().equals(typeTxt)) {
			result = result + "31";
		}
		else if (VmObjectType.Datastore.toString().equals(typeTxt)) {
			result = result + "32";
		}
		else if (VmObjectType.NetworkFolder.toString().equals(typeTxt)) {
			result = result + "40";
		}
		else if (VmObjectType.SwitchNetwork.toString().equals(typeTxt)) {
			result = result + "41";
		}
		else if (VmObjectType.DistributedSwitch.toString().equals(typeTxt)) {
			result = result + "42";
		}
		else if (VmObjectType.UplinkPortGroup.toString().equals(typeTxt)) {
			result = result + "43";
		}
		else if (VmObjectType.DistributedPortGroup.toString().equals(typeTxt)) {
			result = result + "44";
		}
		else if (VmObjectType.SettingsFolder.toString().equals(typeTxt)) {
			result = result + "50";
		}
		else if (VmObjectType.VCenterLicensing.toString().equals(typeTxt)) {
			result = result + "51";
		}
		else if (VmObjectType.VCenterServerSettings.toString().equals(typeTxt)) {
			result = result + "52";
		}
		else if (VmObjectType.VCenterCustomAttributes.toString().equals(typeTxt)) {
			result = result + "53";
		}
		else if (VmObjectType.VCenterMessageOfTheDay.toString().equals(typeTxt)) {
			result = result + "54";
		}
		else if (VmObjectType.VCenterRoles.toString().equals(typeTxt)) {
			result = result + "55";
		}
		else if (VmObjectType.VCenterHostProfiles.toString().equals(typeTxt)) {
			result = result + "56";
		}
		else if (VmObjectType.VCenterScheduledTasks.toString().equals(typeTxt)) {
			result = result + "57";
		}

		// use '-' as delimiter between the type prefix and the id
		if (result.length() > 0) {
			result += "-";
		}
		result += idTxt;
		return result;
	}

	// Returns a context only for vCenter hosts, otherwise null.
	public static VCenterContext wrap(VmHost vmHost) {
		// A null host fails the instanceof test and also yields null, so every context built here
		// holds a non-null agent.
		if (vmHost instanceof VCenterAgent) {
			return new VCenterContext((VCenterAgent)vmHost);
		}
		return null;
	}

	private VCenterContext(VCenterAgent host) {
		this.host = host;
		this.context = DataOutputWriter.create();
	}

	public VCenterAgent getHost() {
		// this is a programming error / runtime exception
		if (this.host == null) {
			throw new LocalizedRuntimeException("VMHostVCenter is NULL.");
		}

		return this.host;
	}

	public DataOutputWriter getContext() {
		return this.context;
	}

	public ServiceInstance getServiceInstance() {
		return this.getHost().getServiceInstance();
	}

	public String translate(String className, String name) {
		String result = name;

		// Null and empty names come back unchanged; any other name is translated by the host as a
		// persistent VmHostFile.
		if (name == null || "".equals(name)) {
			return name;
		}

		// do translation
		result = this.getHost().translateName(VmHostFile.createPersistent(className, name));

		return result;
	}

	public String reverseTranslate(String type, String name) {

		VCenterAgent vCenter = this.getHost();
		String result = name;

		// do reverse translation
		try {
			// The host encodes the name before it is wrapped as a temporary VmHostFile; an
			// exception from either step leaves the untranslated name as the result.
			result = vCenter.translateName(VmHostFile.createTemporary(type, vCenter.encodeName(name)));
		}
		catch (Exception e) {
		}

		return result;
	}

	// Datastore names are read from the datastore info.
	public static String getEntityName(ManagedEntity obj) {
		String name = null;

		// null object -> return null (name) immediately
		if (obj == null) {
			return name;
		}

		try {
			if (obj instanceof Datastore) {
				name = ((Datastore)obj).getInfo().getName();
			}
			else {
				name = obj.getName();
			}
		}
		catch (Exception e) {
			// Any failure is rethrown as LocalizedRuntimeException naming the object's reference
			// type and value, e.g. "VirtualMachine - vm-42".
			throw new LocalizedRuntimeException("Fail to get entity name from " + "\"" + obj.getMOR().getType() + " - " + obj.getMOR().getVal() + "\"", e);
		}

		return name;
	}

	public static ManagedEntity getParent(ManagedEntity obj) {

		return getParentOrPool(obj, false);
	}

	// For a virtual machine, returns its resource pool when parentOrPool is set or when it has no parent.
	public static ManagedEntity getParentOrPool(ManagedEntity obj, boolean parentOrPool) {
		ManagedEntity parent = null;
		ManagedEntity current = obj;

		if (current == null) {
			return null;
		}

		try {
			// Without parentOrPool the resource pool is only a fallback for a VM whose getParent()
			// is null, so upward walks from such a VM continue through its pool chain.
			if (current instanceof VirtualMachine && (parentOrPool || current.getParent() == null)) {
				parent = ((VirtualMachine)current).getResourcePool();
			}
			else {
				parent = current.getParent();
			}
		}
		catch (Exception e) {
			// DataStore does not have the Parent concept!
			if (current instanceof Datastore) {
				parent = null;
			}
			else {
				throw new LocalizedRuntimeException("Fail to get entity parent from " + "\"" + current.getMOR().getType() + " - " + current.getMOR().getVal() + "\"", e);
			}
		}

		return parent;
	}

	public String getEntityPath(ManagedEntity obj, boolean includeSelf) {
		return buildEntityPath(obj, includeSelf, true);
	}

	public String buildEntityPath(ManagedEntity obj, boolean includeSelf, boolean includeTrailingDelim) {
		String path = null;
		String partialPath = "";
		ManagedEntity current = obj;
		ManagedEntity parent = null;

		if (current == null) {
			return null;
		}

		// start with the entity's own name unless includeSelf is set
		if (!includeSelf) {
			partialPath = VCenterContext.getEntityName(current);
		}

		// set partialPath to empty if dealing with a root folder
		if (current instanceof Folder
		&& VCenterContext.getParent(current) == null) {
			partialPath = "";
		}

		// Each pass prepends the parent's name until that parent is the root. E.g. root folder >
		// datacenter DC > folder vm > VM web01 with includeSelf false: start "web01", add "vm",
		// add "DC", stop at the root, giving "DC/vm/web01" before the trailing slash.
		while (current != null) {
			parent = VCenterContext.getParent(current);

			// the root entity (one without a parent) is not part of the path
			if (parent == null || VCenterContext.getParent(parent) == null) {
				break;
			}

			if (partialPath.equals("")) {
				partialPath = VCenterContext.getEntityName(parent);
			}
			else {
				partialPath = VCenterContext.getEntityName(parent) + "/" + partialPath;
			}

			// set again for the next iteration
			current = parent;
		}

		if (includeTrailingDelim) {
			// No slash is added to an empty path, so the root folder yields "" rather than "/".
			if (!partialPath.equals("")) {
				partialPath += "/";
			}
		}

		// the final output
		path = partialPath;

		return path;
	}

	/**
	 * Walks up with getParent, so a VM without a folder parent reaches its datacenter through its
	 * resource pool; null input or no datacenter ancestor gives null.
	 */
	public static Datacenter getDatacenter(ManagedEntity obj) {
		ManagedEntity current = obj;

		if (current instanceof Datacenter) {
			return (Datacenter)obj;
		}

		current = getParent(current);
		while (current != null) {
			if (current instanceof Datacenter) {
				return (Datacenter)current;
			}
			// set again for the next iteration
			current = getParent(current);
		}

		return null;
	}

	/**
	 * Null input gives null. For a VM the first step is always its resource pool, then pools are
	 * climbed until a ComputeResource, such as a cluster, is met.
	 */
	public static ComputeResource getComputeResource(ManagedEntity obj) {
		ManagedEntity current = obj;

		if (current instanceof ComputeResource) {
			return (ComputeResource)obj;
		}

		// a virtual machine is looked up through its resource pool
		current = getParentOrPool(current, (obj instanceof VirtualMachine));
		while (current != null) {
			if (current instanceof ComputeResource) {
				return (ComputeResource)current;
			}
			// set again for the next iteration
			current = getParent(current);
		}

		return null;
	}

	public String getResolvedPath(ManagedEntity obj) {

		return this.resolvePath(obj, null, null);
	}

	public String resolvePath(ManagedEntity obj, ArrayList localKeyList, ArrayList localValueList) {

		return this.resolvePathWith(null, obj, localKeyList, localValueList);
	}

	/**
	 * A non-empty pathTxt replaces the computed entity path, which otherwise includes obj's own
	 * name because getEntityPath is called with includeSelf false. The two lists must be parallel:
	 * key i maps to value i.
	 */
	public String resolvePathWith(String pathTxt, ManagedEntity obj, ArrayList localKeyList, ArrayList localValueList) {
		if (obj == null) {
			return null;
		}

		String result = pathTxt;
		if (result == null || "".equals(result)) {
			result = this.getEntityPath(obj, false);
		}

		// If either list is missing, both are replaced by fresh lists the host fills for obj;
		// passing lists avoids that lookup.
		if (localKeyList == null || localValueList == null) {
			localKeyList = new ArrayList();
			localValueList = new ArrayList();

			// get resolved path
			this.getHost().getPathMappings(obj, localKeyList, localValueList);
		}

		for (int i = 0; i < localKeyList.size(); i++) {
			// replace a matching key prefix with its value
			if (result.startsWith((String)localKeyList.get(i))) {
				result = StringUtil.replace(result, (String)localKeyList.get(i), (String)localValueList.get(i), 1);
			}
		}

		// Slashes are collapsed before decoding, so an escaped %2f inside a name is decoded
		// afterwards and is not merged as a delimiter.
		result = StringUtil.collapseDelimiters(result, "/");
		result = this.urlDecode(result);
		return result;
	}

	// copies the given lists, adds the host's mappings for obj and stores them in lists
	public void resolveInto(ParallelLists lists, ArrayList localKeyList, ArrayList localValueList, ManagedEntity obj) {
		// Fresh lists are used so the host's additions never reach the caller's lists; a null list
		// on either side starts both empty.
		ArrayList keys = new ArrayList();
		ArrayList values = new ArrayList();

		if (localKeyList != null && localValueList != null) {
			keys.addAll(localKeyList);
			values.addAll(localValueList);
		}

		this.getHost().addPathMappings(obj, keys, values);
		lists.setLists(keys, values);
	}
}
