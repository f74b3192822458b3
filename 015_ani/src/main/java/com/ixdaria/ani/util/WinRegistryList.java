package com.ixdaria.ani.util;

import java.util.Vector;

/**
 * This class represents a list of registry key and value for a registry node
 * 
 */
public class WinRegistryList extends Vector<WinRegistryNode> {
	public static final String HKEY = "HKEY";
	public static final String SUB_KEY = "SUB_KEY";
	public static final String VALUE = "VALUE";

	public static final String HKEY_CLASSES_ROOT = "HKEY_CLASSES_ROOT";
	public static final String HKEY_CURRENT_CONFIG = "HKEY_CURRENT_CONFIG";
	public static final String HKEY_CURRENT_USER = "HKEY_CURRENT_USER";
	public static final String HKEY_DYN_DATA = "HKEY_DYN_DATA";
	public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
	public static final String HKEY_PERFORMANCE_DATA = "HKEY_PERFORMANCE_DATA";
	public static final String HKEY_PERFORMANCE_NLSTEXT = "HKEY_PERFORMANCE_NLSTEXT";
	public static final String HKEY_PERFORMANCE_TEXT = "HKEY_PERFORMANCE_TEXT";
	public static final String HKEY_USERS = "HKEY_USERS";

	public static final String REGISTRY_SEPARATOR = "\\";

	/**
	 * This public function will add all the key nodes to the list
	 */
	public void addKeyNodes() {
		// Adds only these five roots, in this order.
		addKeyNode(HKEY_CLASSES_ROOT);
		addKeyNode(HKEY_CURRENT_USER);
		addKeyNode(HKEY_LOCAL_MACHINE);
		addKeyNode(HKEY_USERS);
		addKeyNode(HKEY_CURRENT_CONFIG);
	}

	/**
	 * This private function will add a key node into the list
	 * 
	 * @param sKey
	 *            The key to be added
	 */
	private void addKeyNode(String sKey) {
		add(new WinRegistryNode(sKey, HKEY));
	}

	/**
	 * This public function will add a node into the registry list
	 * 
	 * @param sKey
	 *            The key to be added
	 * @param sSubNodes
	 *            The sub-nodes for the node
	 * @param sSubSubNode
	 *            The sub-sub-node of the node
	 */
	public void addNode(String sKey, String sSubNodes, String sSubSubNode) {
		String sFullKey;
		// Leaves out the middle segment when it is empty, so the key does not get a doubled
		// separator. For example, ("HKEY_LOCAL_MACHINE", "", "SOFTWARE") gives
		// HKEY_LOCAL_MACHINE\SOFTWARE.
		if (sSubNodes == null || sSubNodes.equals(""))
			sFullKey = sKey + REGISTRY_SEPARATOR + sSubSubNode;
		else
			sFullKey = sKey + REGISTRY_SEPARATOR + sSubNodes + REGISTRY_SEPARATOR + sSubSubNode;

		add(new WinRegistryNode(sFullKey, SUB_KEY));
	}

	/**
	 * This public function will add a byte node into the registry list
	 * 
	 * @param sKey
	 *            The key to be added
	 * @param sSubNodes
	 *            The sub-nodes for the node
	 * @param sSubSubNode
	 *            The sub-sub-node of the node
	 * @param abBuf
	 *            The byte buffer of the node
	 */
	public void addByteNode(String sKey, String sSubNodes, String sSubSubNode, byte[] abBuf) {
		// All three parts are always joined, with no check for an empty middle segment.
		String sFullKey = sKey + REGISTRY_SEPARATOR + sSubNodes + REGISTRY_SEPARATOR + sSubSubNode;
		add(new WinRegistryByteNode(sFullKey, VALUE, abBuf));
	}

	/**
	 * This public function will add a string node into the registry list
	 * 
	 * @param sKey
	 *            The key to be added
	 * @param sSubNodes
	 *            The sub-nodes for the node
	 * @param sSubSubNode
	 *            The sub-sub-node of the node
	 * @param sString
	 *            The String buffer of the node
	 */
	public void addStringNode(String sKey, String sSubNodes, String sSubSubNode, String sString) {
		String sFullKey = sKey + REGISTRY_SEPARATOR + sSubNodes + REGISTRY_SEPARATOR + sSubSubNode;
		add(new WinRegistryStringNode(sFullKey, VALUE, sString));
	}

	/**
	 * This public function will add a multi-string node into the registry list
	 * 
	 * @param sKey
	 *            The key to be added
	 * @param sSubNodes
	 *            The sub-nodes for the node
	 * @param sSubSubNode
	 *            The sub-sub-node of the node
	 * @param asString
	 *            The String array of the node
	 */
	public void addMultiStringNode(String sKey, String sSubNodes, String sSubSubNode, String[] asString) {
		String sFullKey = sKey + REGISTRY_SEPARATOR + sSubNodes + REGISTRY_SEPARATOR + sSubSubNode;
		add(new WinRegistryMultiStringNode(sFullKey, VALUE, asString));
	}

	/**
	 * This public function will add a DWORD node into the registry list
	 * 
	 * @param sKey
	 *            The key to be added
	 * @param sSubNodes
	 *            The sub-nodes for the node
	 * @param sSubSubNode
	 *            The sub-sub-node of the node
	 * @param lDWORD
	 *            The DWORD value of the node
	 */
	public void addDwordNode(String sKey, String sSubNodes, String sSubSubNode, long lDWORD) {
		String sFullKey = sKey + REGISTRY_SEPARATOR + sSubNodes + REGISTRY_SEPARATOR + sSubSubNode;
		add(new WinRegistryDWORDNode(sFullKey, VALUE, lDWORD));
	}

	public WinRegistryList() {
		// Starts with room for 64 entries and grows in steps of 64.
		super(64, 64);
	}

	public WinRegistryList(int iInitSize) {
		// Both the starting size and the growth step are iInitSize.
		super(iInitSize, iInitSize);
	}
}
