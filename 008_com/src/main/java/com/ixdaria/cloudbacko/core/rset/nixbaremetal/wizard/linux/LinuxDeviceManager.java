/*
 * Manages a Linux host by running shell commands and rewriting configuration files under a root
 * folder given at construction. Network setup finds the first non-loopback device, writes the
 * interfaces file and resolv.conf for DHCP or static addressing, then restarts networking. SSH
 * setup edits sshd_config, generates host keys and restarts the SSH service. Mounting, unmounting
 * and tar extraction are direct command calls; any non-zero exit becomes an exception carrying the
 * command and its output.
 */
package com.ixdaria.cloudbacko.core.rset.nixbaremetal.wizard.linux;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CommandResult;
import com.ixdaria.cloudbacko.AbstractDeviceManager;
import com.ixdaria.cloudbacko.BackupDeviceHandle;
import com.ixdaria.cloudbacko.DeviceContext;
import com.ixdaria.cloudbacko.InterfacesFileWriter;
import com.ixdaria.cloudbacko.DhcpInterfaceConfig;
import com.ixdaria.cloudbacko.StaticInterfaceConfig;
import com.ixdaria.cloudbacko.ResolvConfWriter;
import com.ixdaria.cloudbacko.DefaultResolvConfContent;
import com.ixdaria.cloudbacko.StaticResolvConfContent;
import com.ixdaria.cloudbacko.LinuxRunScriptEditor;
import com.ixdaria.cloudbacko.SshdConfigEditor;
import com.ixdaria.cloudbacko.ArchiveStream;
import com.ixdaria.cloudbacko.GzipArchiveStream;
import com.ixdaria.cloudbacko.core.rset.nixbaremetal.wizard.conf.RunScriptEditor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Manages network, SSH and mount operations on Linux.
 */
public class LinuxDeviceManager extends AbstractDeviceManager
{
    /**
     * Fixed at construction from the root argument; every writer or editor call below creates the
     * parent folder before writing through these paths.
     */
    private final File interfacesFile;
    private final File resolvConfFile;
    private final File sshdConfigFile;

    public LinuxDeviceManager(DeviceContext context, String root)
    {
        super(context);

        // <root>/network/interfaces
        this.interfacesFile = new File(new File(root, "network"), "interfaces");

        // <root>/resolv.conf
        this.resolvConfFile = new File(root, "resolv.conf");

        // <root>/ssh/sshd_config
        this.sshdConfigFile = new File(new File(root, "ssh"), "sshd_config");
    }

    /**
     * Maps START, STOP and STATUS to their systemctl verbs, and any other value falls back to
     * "restart". A non-zero exit throws, so callers get a result only on success.
     */
    private CommandResult runServiceCommand(LinuxDeviceManager$SYS_CTL command, String name) throws Exception
    {
        String subCmd = "restart";

        if (LinuxDeviceManager$SYS_CTL.START == command) { subCmd = "start"; }
        else if (LinuxDeviceManager$SYS_CTL.STOP == command) { subCmd = "stop"; }
        else if (LinuxDeviceManager$SYS_CTL.STATUS == command) { subCmd = "status"; }

        String[] cmd = { "systemctl", subCmd, name };

        CommandResult result = runCommand(cmd);

        if (result.getExitCode() != 0) { throw new Exception("Fail to execute command '" + Arrays.toString(cmd) + "'. " + result.getOutput()); }

        return result;
    }

    private String findNetworkDevice() throws Exception
    {
        List<String> stdOutput = new LinkedList<String>();

        CommandResult result = runCommand(new String[]{"ip", "-brief", "addr", "show"});
        if (result == null)
        {
            throw new Exception("Fail to get network device");
        }
        else if (result.getExitCode() != 0)
        {
            throw new Exception("Fail to get network device (" +
                                result.getExitCode() + ")");
        }
        else
        {
            for (String nextLine : result.getOutputLines())
            {
                stdOutput.add(nextLine);
            }
        }

        // Lines seen so far are joined with ", " only so the failure messages can show what was
        // parsed.
        String stdOutputStr = "";
        for (String nextLine : stdOutput)
        {
            if ("".equals(stdOutputStr))
            {
                stdOutputStr = nextLine;
            }
            else
            {
                stdOutputStr += ", " + nextLine;
            }

            // device status addr...

            String[] tokens = nextLine.split(" ");

            // split(" ") keeps empty tokens from runs of spaces, so they count toward the three; a
            // shorter line aborts the whole search rather than being skipped.
            if (tokens.length < 3)
            {
                throw new Exception("Fail to parse network device (" + nextLine + ")");
            }

            String device = tokens[0];

            if (device.equalsIgnoreCase("lo")) { continue; }

            return device;
        }

        // Reached when the output is empty or every line is the loopback device.
        throw new Exception("Fail to parse network device (" + stdOutputStr + ")");
    }

    // ----------------------------------------------------
    // Implements of AbstractDeviceManager
    // ----------------------------------------------------

    @Override
    public void reboot() throws IOException, InterruptedException
    {
        runCommand(new String[]{"reboot"});
    }

    @Override
    public String getInterfaceInfo() throws Exception
    {
        // The device lookup throws before the command runs if no usable device is found; a null
        // result shows as " - ".
        CommandResult result = runCommand(new String[]{"ip", "addr", "show", findNetworkDevice()});
        return result != null ? result.getOutput() : " - ";
    }

    @Override
    public String getIpAddresses() throws IOException, InterruptedException
    {
        CommandResult result = runCommand(new String[]{"hostname", "-I"});
        return result != null ? result.getOutput() : "";
    }

    @Override
    public void configureDhcp() throws Exception
    {
        // The device is looked up first, so a lookup failure leaves both files untouched; the
        // service restart comes last so it reads the newly written files.
        String nic = findNetworkDevice();

        FileUtil.mkdirs(interfacesFile.getParentFile());
        new InterfacesFileWriter(interfacesFile).write(nic, new DhcpInterfaceConfig());

        FileUtil.mkdirs(resolvConfFile.getParentFile());
        new ResolvConfWriter(resolvConfFile).write(new DefaultResolvConfContent());

        runServiceCommand(LinuxDeviceManager$SYS_CTL.RESTART, "networking.service");
    }

    @Override
    public void configureStatic(String ipAddress, String netmask, String gateway, String dns) throws Exception
    {
        // The single DNS value goes into a list that is passed to both the interfaces file and
        // resolv.conf, so the two always name the same server.
        List<String> ips = new LinkedList<String>();

        //
        // Config
        //

        // IP address
        if (ipAddress == null || "".equals(ipAddress))
        {
            throw new Exception("Invalid address");
        }

        // Netmask
        if (netmask == null || "".equals(netmask))
        {
            throw new Exception("Invalid netmask");
        }

        // Gateway
        if (gateway == null || "".equals(gateway))
        {
            throw new Exception("Invalid gateway");
        }

        // DNS
        if (dns == null || "".equals(dns))
        {
            throw new Exception("Invalid DNS");
        }
        else
        {
            ips.add(dns);
        }

        String nic = findNetworkDevice();

        FileUtil.mkdirs(interfacesFile.getParentFile());
        new InterfacesFileWriter(interfacesFile).write(nic, new StaticInterfaceConfig(ipAddress, netmask, gateway, ips));

        FileUtil.mkdirs(resolvConfFile.getParentFile());
        new ResolvConfWriter(resolvConfFile).write(new StaticResolvConfContent(ips));

        runServiceCommand(LinuxDeviceManager$SYS_CTL.RESTART, "networking.service");
    }

    @Override
    public String getSshStatus() throws Exception
    {
        // systemctl status exits non-zero for a stopped service, so the command runs directly and
        // its output is returned whatever the exit code.
        CommandResult result = runCommand(new String[]{"systemctl", "status", "ssh.service"});
        return result != null ? result.getOutput() : " - ";
    }

    @Override
    public void regenerateSshHostKeys() throws Exception
    {
        //
        // Update SSH server config file
        //

        FileUtil.mkdirs(sshdConfigFile.getParentFile());
        // The config edit runs before key generation and the restart, so the restarted daemon sees
        // both the edited config and the new keys.
        new SshdConfigEditor(sshdConfigFile).update();

        //
        // Generate SSH key
        //
        String[] cmd = { "ssh-keygen", "-A" };

        // "ssh-keygen -A" creates any missing host keys of the default types; keys that already
        // exist are kept.
        CommandResult result = runCommand(cmd);

        if (result.getExitCode() != 0) { throw new Exception("Fail to execute command '" + Arrays.toString(cmd) + "'. " + result.getOutput()); }

        // Restart SSH
        runServiceCommand(LinuxDeviceManager$SYS_CTL.RESTART, "ssh.service");
    }

    @Override
    public void mount(String devicePath, String mountPath) throws Exception
    {
        //
        // Validate arguments
        //

        if (devicePath == null || "".equals(devicePath)) { throw new Exception("Invalid device path"); };
        // Both paths are checked before the command runs; a failed mount throws with the mount
        // output.
        if (mountPath == null || "".equals(mountPath)) { throw new Exception("Invalid mount point"); };

        //
        // Setup
        //

        String[] cmd = { "mount", devicePath, mountPath };

        CommandResult result = runCommand(cmd);

        if (result.getExitCode() != 0) { throw new Exception("Fail to execute command '" + Arrays.toString(cmd) + "'. " + result.getOutput()); }
    }

    @Override
    public void unmount(String mountPath) throws Exception
    {
        //
        // Validate arguments
        //

        if (mountPath == null || "".equals(mountPath)) { throw new Exception("Invalid mount point"); };

        //
        // Setup
        //

        String[] cmd = { "umount", mountPath };

        CommandResult result = runCommand(cmd);

        if (result.getExitCode() != 0) { throw new Exception("Fail to execute command '" + Arrays.toString(cmd) + "'. " + result.getOutput()); }
    }

    @Override
    protected String getObrDownloadPath()
    {
        // Fixed server-side path string used by the base class; the matching archive is
        // gzip-compressed tar, read by the two methods below.
        return "/cbs/download/obr-linux.tar.gz";
    }

    @Override
    public ArchiveStream openArchive(InputStream is) throws IOException
    {
        // GZIPInputStream reads the gzip header on construction, so a stream that is not gzip
        // fails here with an IOException.
        return new GzipArchiveStream(new GZIPInputStream(is));
    }

    @Override
    public void extractArchive(File file, File targetFolder) throws Exception
    {
        // Absolute paths keep the tar command independent of the process working folder; "-C"
        // makes tar extract into the target folder.
        String[] cmd = { "tar", "zxf", file.getAbsolutePath(), "-C", targetFolder.getAbsolutePath() };

        //
        // Execute tar command
        //

        CommandResult result = runCommand(cmd);

        if (result.getExitCode() != 0) { throw new Exception("Fail to execute command '" + Arrays.toString(cmd) + "'. " + result.getOutput()); }
    }

    // ----------------------------------------------------
    // Protected functions
    // ----------------------------------------------------

    protected LinuxRunScriptEditor newLinuxRunScriptEditor()
    {
        // Factory hook returning a new editor on every call, so a subclass can supply its own
        // editor type.
        return new LinuxRunScriptEditor();
    }

    // ----------------------------------------------------
    // Overwrite methods of AbstractDeviceManager
    // ----------------------------------------------------

    public LinuxBackupDevice createDevice(String name)
    {
        return new LinuxBackupDevice(name);
    }

    @Override
    public BackupDeviceHandle createDeviceHandle(String name)
    {
        // Delegates to createDevice, so a subclass that overrides createDevice also changes the
        // handles returned here.
        return createDevice(name);
    }

    @Override
    protected RunScriptEditor getRunScriptEditor()
    {
        // Goes through the protected factory, so each call gets a fresh editor instance.
        return newLinuxRunScriptEditor();
    }
}
