package com.ixdaria.obx.core.bset.pve.config;

/**
 * The keys of the Proxmox VE assistant VM configuration that the server and the client write and
 * read (VmHostSettings, GuestVmSettings, ProxmoxWebSocketService, the Proxmox pages): each
 * constant's name() is the key, so renaming a constant changes the key.
 */
public enum Tag
{
	// The Proxmox VE host (Proxmox VE server) the assistant VM runs on
	VM_HOST_CREDENTIALS, VM_HOST_HOST, VM_HOST_HOSTNAME, VM_HOST_LOGIN, VM_HOST_PORT, VM_HOST_PWD, VM_HOST_SSH_PORT,

	// The assistant VM itself: its id, network, root login and options
	VM_CFG_PLAIN_FMT, VM_CFG_REFRESH, VM_CSHOSTS_LIST, VM_CSHOSTS_LIST_ADD, VM_CSHOSTS_LIST_REMOVE, VM_DATA_DISK_SIZE, VM_DEBUG_MODE, VM_ID, VM_NET, VM_NET_AUTO, VM_NET_DISABLE, VM_NET_DNS, VM_NET_GATEWAY, VM_NET_IP, VM_NET_MANUAL, VM_NET_SUBMASK, VM_RESIZE, VM_ROOT_CREDENTIALS, VM_ROOT_PWD, VM_SSH_ENABLE, VM_UID,

	// The run-time directories of the assistant VM
	RT_ROOT_DIR_FS, RT_TEMP_DIR, RT_TEMP_DIR_FS,

	// The web socket service the assistant VM connects back to
	WS_DISABLE, WS_HOST, WS_HTTPS, WS_PORT, WS_SET,

	// The backup server (CBS) and the proxy to reach it
	CBS_HOST, CBS_HTTPS, CBS_PORT, PROXY_CREDENTIALS, PROXY_CREDENTIAL_ENABLE, PROXY_ENABLE, PROXY_IP, PROXY_LOGIN, PROXY_PORT, PROXY_PWD,

	// The backup client (OBM) on the VM: login, backup set and app service
	OBM_APP_HOST, OBM_APP_HTTPS, OBM_APP_PATH, OBM_APP_PORT, OBM_APP_SET, OBM_BSET_ATC, OBM_CREDENTIALS, OBM_LOGIN, OBM_PWD,

	// The encryption keys of the backup sets
	BSET_ENC_KEY, BSET_ENC_KEY_ADD, BSET_ENC_KEY_REMOVE;
}
