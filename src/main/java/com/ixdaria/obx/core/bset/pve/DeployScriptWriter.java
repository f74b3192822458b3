package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes DeployAVM.sh, the shell script that deploys the backup assistant VM on a Proxmox VE server
 * (cbs.DownloadScript streams it; the web console's Proxmox page links to it as /cbs/downloadScript
 * and asks the user to run it on the Proxmox VE server). The script downloads the VM image, creates
 * the VM with the image as its system disk and an empty data disk (the assistant partitions and
 * mounts it itself), hands the VM its config and starts it.
 * <p>
 * The config is the given PveConfig in its file form ("KEY=VALUE" lines, secrets encrypted with
 * ConfigFieldEncryptor.INSTANCE, as PveConfig.saveFile writes and PveConfig.loadFile reads it). The
 * script stores it on the Proxmox VE server next to the VM's other files and passes it to the VM as
 * the QEMU firmware config item opt/com.ixdaria/initial.cfg.
 */
public class DeployScriptWriter
{
	/** Name under which the VM finds its first config (QEMU -fw_cfg item). */
	public static final String FW_CFG_NAME = "opt/com.ixdaria/initial.cfg";

	private DeployScriptWriter()
	{
	}

	/**
	 * Writes the script to the stream, which is flushed and left open.
	 *
	 * @param out          where the script goes
	 * @param downloadLink link of the VM image (qcow2)
	 * @param vmName       name of the VM made on the Proxmox VE server
	 * @param config       the VM's config; only defined fields are written
	 * @param debug        true: the script echoes each command and keeps its download folder
	 */
	public static void write(OutputStream out, String downloadLink, String vmName, PveConfig config, boolean debug) throws IOException
	{
		// Unix line ends whatever the server's platform: the script runs under bash on Proxmox VE.
		Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		w.write(getScript(downloadLink, vmName, config, debug).replace("\r\n", "\n"));
		w.flush();
	}

	/** The script as text. */
	public static String getScript(String downloadLink, String vmName, PveConfig config, boolean debug) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/bash\n");
		sb.append("#\n");
		sb.append("# DeployAVM.sh: deploys the VM " + vmName + " on this Proxmox VE server. Run it as root on the server.\n");
		sb.append("# STORAGE, BRIDGE, MEMORY (MiB), CORES and DATA_DISK_SIZE (GiB) may be set to change the defaults.\n");
		sb.append("#\n");
		sb.append("set -e\n");
		if (debug)
			sb.append("set -x\n");
		sb.append("\n");
		sb.append("VM_NAME=" + quote(vmName) + "\n");
		sb.append("IMAGE_URL=" + quote(downloadLink) + "\n");
		sb.append("STORAGE=\"${STORAGE:-local-lvm}\"\n");
		sb.append("BRIDGE=\"${BRIDGE:-vmbr0}\"\n");
		sb.append("MEMORY=\"${MEMORY:-2048}\"\n");
		sb.append("CORES=\"${CORES:-2}\"\n");
		sb.append("DATA_DISK_SIZE=\"${DATA_DISK_SIZE:-32}\"\n");
		sb.append("\n");
		sb.append("if ! command -v qm >/dev/null 2>&1; then\n");
		sb.append("\techo \"qm not found: run this script on a Proxmox VE server.\" >&2\n");
		sb.append("\texit 1\n");
		sb.append("fi\n");
		sb.append("\n");
		sb.append("VMID=\"$(pvesh get /cluster/nextid)\"\n");
		sb.append("WORK_DIR=\"$(mktemp -d)\"\n");
		if (debug)
			sb.append("echo \"Download folder $WORK_DIR is kept.\"\n");
		else
			sb.append("trap 'rm -rf \"$WORK_DIR\"' EXIT\n");
		sb.append("\n");
		sb.append("echo \"Downloading $IMAGE_URL ...\"\n");
		sb.append("curl -fL -o \"$WORK_DIR/pveavm.qcow2\" \"$IMAGE_URL\"\n");
		sb.append("\n");
		sb.append("CFG_DIR=/var/lib/vz/snippets\n");
		sb.append("CFG_FILE=\"$CFG_DIR/$VM_NAME-$VMID.cfg\"\n");
		sb.append("mkdir -p \"$CFG_DIR\"\n");
		sb.append("umask 077\n");
		sb.append("cat > \"$CFG_FILE\" <<'END_OF_CONFIG'\n");
		sb.append(getConfigText(config));
		sb.append("END_OF_CONFIG\n");
		sb.append("\n");
		sb.append("echo \"Creating VM $VMID ($VM_NAME) ...\"\n");
		sb.append("qm create \"$VMID\" --name \"$VM_NAME\" --memory \"$MEMORY\" --cores \"$CORES\" --ostype l26 --agent 1 \\\n");
		sb.append("\t--net0 \"virtio,bridge=$BRIDGE\" --scsihw virtio-scsi-pci\n");
		sb.append("qm set \"$VMID\" --scsi0 \"$STORAGE:0,import-from=$WORK_DIR/pveavm.qcow2\" --boot order=scsi0\n");
		sb.append("qm set \"$VMID\" --scsi1 \"$STORAGE:$DATA_DISK_SIZE\"\n");
		sb.append("qm set \"$VMID\" --args \"-fw_cfg name=" + FW_CFG_NAME + ",file=$CFG_FILE\"\n");
		sb.append("qm start \"$VMID\"\n");
		sb.append("\n");
		sb.append("echo \"VM $VMID ($VM_NAME) is deployed and started.\"\n");
		return sb.toString();
	}

	/**
	 * The config's defined fields as "KEY=VALUE" lines, secrets encrypted. A line never stands alone
	 * as the here-document's end word, since every line holds '='.
	 */
	public static String getConfigText(PveConfig config) throws IOException
	{
		StringWriter sw = new StringWriter();
		if (config != null)
		{
			BufferedWriter writer = new BufferedWriter(sw);
			for (FieldGroup group : config.getSections())
				group.write(writer, ConfigFieldEncryptor.INSTANCE);
			writer.flush();
		}
		return sw.toString().replace("\r\n", "\n");
	}

	/** The text in single quotes for the shell (a ' inside becomes '\''). */
	static String quote(String s)
	{
		return "'" + (s == null ? "" : s.replace("'", "'\\''")) + "'";
	}
}
