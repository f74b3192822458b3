/*
 * Runs a three-step recovery wizard: network setup, mounting devices, then launching a restorer
 * either from a backup server or from a local application file. The currentStep field decides what
 * the navigation buttons and the selection callback do, with cancel() moving forward and submit()
 * moving back. gotoStep() shows the step's panel and init() relabels the buttons. Slow work such
 * as network changes, mounts, SSH and restores runs on new threads behind the running panel's
 * mask. The device manager reports back through a DeviceContext that feeds the status area and the
 * progress bar, and run() blocks until the finished flag is set.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.util.ByteFormatter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NetworkUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WindowUtil;
import com.ixdaria.cloudbacko.AbstractDeviceManager;
import com.ixdaria.cloudbacko.BackupDeviceHandle;
import com.ixdaria.cloudbacko.DeviceContext;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.rset.nixbaremetal.wizard.conf.RunScriptEditor;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.json.JSONObject;

/**
 * Wizard panel and WizardController in one. Steps are numbered 1 to 3, and every step-dependent
 * branch tests exactly those values.
 */
public class JRestoreNixBareMetalWizardPanel extends JBasicBasePanel implements WizardController {
    private final JRunningPanel runningPanel;

    private final JRestoreNixBareMetalWizardContentPanel contentPanel;

    /**
     * Working folder under workDir. It is deleted and recreated each time a panel is constructed,
     * so nothing in it survives a restart.
     */
    private final File tmpDir;
    private final File dtmpDir;   // device tmp files
    /**
     * Named after the construction time in milliseconds and handed to both restorer launch
     * methods. It is not created here.
     */
    private final File timestampDir;

    private final AbstractDeviceManager bareMetalController;
    private final Settings              settings;

    private final JIxdariaTextLink textLink;
    /**
     * Volatile because run() polls it from its own thread while reboot() sets it from another.
     * Only the disable-reboot branch of reboot() sets it.
     */
    private       volatile boolean finished = false;
    /**
     * Read by init(), onSelection(), cancel(), submit() and handleDebugResponse(). It changes only
     * through gotoStep().
     */
    private       int              currentStep = 1;

    public JRestoreNixBareMetalWizardPanel(String cfgDir, String binDir, String workDir)
    {
        super(new JRestoreNixBareMetalMainFrame());

        setSectionColor(BACKUP_SETS_SECTION_COLOR);

        // Removing the old tree first means leftovers from an earlier session cannot mix with the
        // new dtmpDir and timestampDir contents.
        tmpDir = new File(workDir, "rmUiTmp");
        if (FileUtil.exists(tmpDir))
        {
            FileUtil.deleteTree(tmpDir);
        }

        try
        {
            FileUtil.mkdirs(tmpDir);
        }
        catch (Throwable t)
        {
            // A failure to create the folder is only printed, and construction carries on.
            t.printStackTrace();
        }

        dtmpDir = new File(tmpDir, "_dtmp");
        timestampDir = new File(tmpDir, String.valueOf(System.currentTimeMillis()));

        // The reboot link doubles as the trigger for debug commands. If the current step's text
        // field holds a JSON command that handleDebugResponse() consumes, no reboot dialog
        // appears.
        textLink = new JIxdariaTextLink()
        {
            @Override
            protected void onClick(MouseEvent mouseevent)
            {
                if (handleDebugResponse())
                {
                    return;
                }
                confirmReboot();
            }
        };
        textLink.setText2("");
        textLink.setTextColor(Color.WHITE);
        jNavigationPanel.add(textLink, BorderLayout.CENTER);

        runningPanel = new JRunningPanel(mainController);

        // Re-running init() after a language change relabels the window title, the reboot link and
        // the step buttons in the new language.
        contentPanel = new JRestoreNixBareMetalWizardContentPanel()
        {
            @Override
            protected void applyLanguage(String lang)
            {
                super.applyLanguage(lang);
                JRestoreNixBareMetalWizardPanel.this.init();
            }
        };

        // Adapter through which the device manager reports back. Progress goes to the running
        // panel, while status, messages and error texts are appended to the status area. It never
        // reports cancellation, and translate() returns its input unchanged.
        DeviceContext context = new DeviceContext()
        {
            @Override
            public void onProgress(long currentLen, boolean done)
            {
                showProgress(currentLen, done);
            }

            @Override
            public void onStatus(String status)
            {
                showStatus(status);
            }

            @Override
            public void onMessage(String msg)
            {
                showStatus(msg);
            }

            @Override
            public void onError(Throwable t)
            {
                showStatus(ErrorUtil.getErrorMessage(t));
            }

            @Override
            public boolean isLogEnabled(Logger.LogCtrl ctrl)
            {
                // Delegates to isLevelEnabled with NORMAL as the reference level.
                return isLevelEnabled(ctrl, Logger.LogCtrl.NORMAL);
            }

            @Override
            public boolean isCancelled()
            {
                return false;
            }

            @Override
            public String translate(String str)
            {
                return str;
            }
        };

        settings = new Settings(context, cfgDir);
        bareMetalController = AbstractDeviceManager.create(context, binDir);

        // show / hide the status panel by settings
        contentPanel.setStatusVisible(settings.isStatusVisible());

        contentPanel.loadSettings(this, settings);
        setContentPanel(contentPanel);

        // Starts on the network step, which also sets the button labels through init().
        gotoStep(1);

        if (settings.getBoolean("IS_DEBUG_STATUS"))
        {
            contentPanel.setStatusVisible(true);
        }
    }

    /**
     * Switches the wizard to the given step and refreshes the texts and buttons.
     */
    private void gotoStep(int step)
    {
        if (step == 1)
        {
            contentPanel.showNetworkStep();
        }
        else if (step == 2)
        {
            contentPanel.showDeviceStep();
            // Entering step 2 triggers a device scan on its own thread. DeviceScanRequest(false)
            // asks for a plain load rather than a rescan.
            new Thread()
            {
                public void run()
                {
                    mountDevice(new DeviceScanRequest(false));   // default action on step 2
                }
            }.start();
        }
        else if (step == 3)
        {
            // Restorer fields are filled from settings each time step 3 is entered, before the
            // panel is shown.
            contentPanel.getRestorerPanel().loadSettings(settings);
            contentPanel.showRestorerStep();
        }

        // Assigned only after the panel switch, so the init() below labels the buttons for the new
        // step.
        currentStep = step;
        init();
    }

    // ---- WizardController ----

    @Override
    public void onSelection(Object obj)
    {
        // A selection means something different on each step. On step 1 it applies the network
        // settings, on step 2 it handles a DeviceItem or a DeviceScanRequest, and on step 3 it
        // does nothing. Both active cases run off the calling thread.
        if (currentStep == 1)
        {
            new Thread()
            {
                public void run()
                {
                    applyNetwork();
                }
            }.start();
        }
        else if (currentStep == 2)
        {
            new Thread()
            {
                public void run()
                {
                    mountDevice(obj);
                }
            }.start();
        }
        else if (currentStep == 3)
        {
            // nothing to do
        }
    }

    // next
    @Override
    protected void cancel()
    {
        // Steps 1 and 2 simply advance, whatever their label says, so Skip and Next behave the
        // same. Step 3 launches the restore on a new thread.
        if (currentStep == 1)
        {
            gotoStep(2);
        }
        else if (currentStep == 2)
        {
            gotoStep(3);
        }
        else if (currentStep == 3)
        {
            new Thread()
            {
                public void run()
                {
                    startRestore();
                }
            }.start();
        }
    }

    // previous
    @Override
    protected void submit()
    {
        // The Previous button is hidden on step 1 by init(), and this branch ignores it too.
        if (currentStep == 1)
        {
            // disabled
        }
        else if (currentStep == 2)
        {
            gotoStep(1);
        }
        else if (currentStep == 3)
        {
            gotoStep(2);
        }
    }

    /**
     * this method can be called elsewhere
     */
    public void init()
    {
        // Callable from any step and from the worker threads after they finish. It sets the title
        // only when the main controller is a JFrame.
        MainController controller = mainController;

        if (controller instanceof JFrame)
        {
            ((JFrame) controller).setTitle(Messages.INSTANCE.getMessage("NBMRM_RECOVERY_MEDIA"));
        }

        // init links
        textLink.setText2(Messages.INSTANCE.getMessage("NBMRM_REBOOT"));

        // init buttons
        if (currentStep == 1)
        {
            // The forward button reads Next once an IP is known and Skip otherwise. The back
            // button is hidden because setButton treats null as hidden.
            if (contentPanel.getNetworkPanel().isIpKnown())
            {
                setButton(jCancelButton, Messages.INSTANCE.getMessage("NBMRM_NEXT"));
            }
            else
            {
                setButton(jCancelButton, Messages.INSTANCE.getMessage("NBMRM_SKIP"));
            }
            setButton(jOKButton, null);
        }
        else if (currentStep == 2)
        {
            // On step 2 the label depends on whether any device is currently mounted.
            if (contentPanel.getDevicePanel().hasMountedDevice())
            {
                setButton(jCancelButton, Messages.INSTANCE.getMessage("NBMRM_NEXT"));
            }
            else
            {
                setButton(jCancelButton, Messages.INSTANCE.getMessage("NBMRM_SKIP"));
            }
            setButton(jOKButton, Messages.INSTANCE.getMessage("NBMRM_PREVIOUS"));
        }
        else if (currentStep == 3)
        {
            setButton(jCancelButton, Messages.INSTANCE.getMessage("NBMRM_LAUNCH"));
            setButton(jOKButton, Messages.INSTANCE.getMessage("NBMRM_PREVIOUS"));
        }

        contentPanel.refreshTexts();
    }

    /**
     * A null text hides the button, and any other text sets the label and shows the button again.
     */
    private void setButton(JIxdariaButton button, String btnText)
    {
        if (btnText != null)
        {
            button.setText2(btnText);
            button.setVisible(true);
        }
        else
        {
            button.setVisible(false);
        }
    }

    // ---- UI event listener ----

    private void showProgress(long currentLen, boolean done)
    {
        if (runningPanel == null)
        {
            return;
        }

        String msg = Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT");
        if (done)
        {
            runningPanel.showProgress(msg, 100);
        }
        else
        {
            // Scales the reported length against the expected total and caps it at 99 until done
            // arrives. For example, 512 of 1024 bytes gives 50, and 1024 of 1024 gives 100, which
            // is capped to 99. Only a done callback shows 100.
            int percentage = (int) (currentLen * 100 / settings.getTotalSize());
            percentage = percentage < 100 ? percentage : 99;

            runningPanel.showProgress(msg, percentage);
        }
    }

    private void showStatus(String text)
    {
        if (contentPanel == null)
        {
            return;
        }

        contentPanel.appendStatus(text);
    }

    /**
     * return true if the given text to be consumed
     */
    final boolean handleDebugResponse()
    {
        JSONObject obj = null;
        if (currentStep == 1)
        {
            try
            {
                obj = new JSONObject(contentPanel.getNetworkPanel().getDns());

                // clean up
                contentPanel.getNetworkPanel().setDns("");
            }
            catch (Throwable t)
            {
                // not a debug command
            }
        }
        else if (currentStep == 3)
        {
            try
            {
                obj = new JSONObject(contentPanel.getRestorerPanel().getServerAddress());

                // clean up
                contentPanel.getRestorerPanel().setServerAddress("");
            }
            catch (Throwable t)
            {
                // not a debug command
            }
        }

        if (obj == null)
        {
            return false;
        }

        // A true status flag reveals the status area and runs an environment check against the
        // tmpDir path.
        String dbgSts = settings.getString(obj, Settings.DEBUG.STATUS.toString());
        if (dbgSts != null && "true".equalsIgnoreCase(dbgSts))
        {
            contentPanel.setStatusVisible(true);

            // check environment in debug mode
            settings.checkEnvironment(bareMetalController, tmpDir.getAbsolutePath());
            return true;
        }

        String dbgRestorer = settings.getString(obj, Settings.DEBUG.RESTORER.toString());
        if (dbgRestorer != null)  // do not check for "true" value
        {
            // Stored as given. restoreFromUrl() and restoreFromFile() later read it with
            // getBoolean as the silent option.
            settings.setValue("IS_DEBUG_RESTORER", dbgRestorer);
            return true;
        }

        String url = settings.getString(obj, Settings.DEBUG.DOWNLOAD_URL.toString());
        if (url != null)
        {
            // Overrides the download URL that restoreFromUrl() passes to the device manager.
            settings.setValue("OBR_URL", url);
            return true;
        }

        String enbSsh = settings.getString(obj, Settings.DEBUG.ENABLE_SSH.toString());
        if (enbSsh != null && "true".equalsIgnoreCase(enbSsh))
        {
            // SSH startup runs on its own thread so the mask and the device calls do not block the
            // caller.
            new Thread()
            {
                public void run()
                {
                    startSsh();
                }
            }.start();
            return true;
        }

        return false;
    }

    final void confirmReboot()
    {
        // The Yes button runs reboot() before the dialog's own submit. Before the dialog is shown,
        // its section color is copied from this panel and its buttons are relabelled Yes and No.
        new JBasicConfirmPanel(mainController)
        {
            @Override
            protected void submit()
            {
                reboot();

                super.submit();
            }

            @Override
            public void showMessage(int type, String msg, boolean enableScrollpane)
            {
                setSectionColor(JRestoreNixBareMetalWizardPanel.this.getSectionColor());

                jOKButton.setText2(Messages.INSTANCE.getMessage("NBMRM_YES"));
                jCancelButton.setText2(Messages.INSTANCE.getMessage("NBMRM_NO"));

                super.showMessage(type, msg, enableScrollpane);
            }
        }.showMessage(JOptionPane.QUESTION_MESSAGE, Messages.INSTANCE.getMessage("NBMRM_QUESTION_REBOOT"));
    }

    final void reboot()
    {
        try
        {
            runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));

            // With reboot disabled, the method only sets finished and returns before the inner
            // try. run() then disposes the frame within one 5-second poll.
            if (settings.getBoolean("IS_DISABLE_REBOOT"))
            {
                finished = true;
                return;
            }

            try
            {
                // Any failure here is shown in an error dialog after the inner finally has hidden
                // the mask.
                bareMetalController.reboot();
            }
            finally
            {
                runningPanel.hideMask();
            }
        }
        catch (Throwable t)
        {
            showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
        }
    }

    // ---- step 1: network panel ----

    private void checkField(String value, String field) throws Exception
    {
        // Empty or null values fail first with the blank-field message. Anything else must pass
        // the IP address format check, and the DNS field is held to the same rule.
        if (value == null || "".equals(value))
        {
            throw new Exception(Messages.INSTANCE.getMessage("NBMRM_FIELD_CANNOT_BE_LEFT_BLANK", field));
        }
        else if (!NetworkUtil.isValidIpAddress(value))
        {
            throw new Exception(Messages.INSTANCE.getMessage("NBMRM_INVALID_FIELD_VALUE", field));
        }
    }

    /**
     * Applies DHCP or a static configuration, then records the resulting IP and network status. On
     * success or failure the IP status is updated and init() runs, so the step-1 Next or Skip
     * label follows the outcome. The mask is always hidden at the end.
     */
    final void applyNetwork()
    {
        runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));

        JRestoreNixBareMetalNetworkPanel panel = contentPanel.getNetworkPanel();
        try
        {
            if (panel.isAutoSelected())
            {
                bareMetalController.useDhcp();
            }
            else
            {
                String ip   = panel.getIpAddr();
                String mask = panel.getSubnetMask();
                String gw   = panel.getGateway();
                String dns  = panel.getDns();

                // Fields are checked in the order address, mask, gateway, DNS. The first invalid
                // one throws into the catch below, and setStaticIp is never called.
                checkField(ip, Messages.INSTANCE.getMessage("NBMRM_CONFIG_NETWORK_IPV4_ADDR"));
                checkField(mask, Messages.INSTANCE.getMessage("NBMRM_CONFIG_NETWORK_SUBNET_MASK"));
                checkField(gw, Messages.INSTANCE.getMessage("NBMRM_CONFIG_NETWORK_IPV4_GATEWAY"));
                checkField(dns, Messages.INSTANCE.getMessage("NBMRM_CONFIG_NETWORK_IPV4_DNS"));

                bareMetalController.setStaticIp(ip, mask, gw, dns);
            }

            String ipAddr;
            try
            {
                ipAddr = bareMetalController.getIpAddress();
            }
            catch (Throwable t)
            {
                // When the address lookup fails, its error text is shown in place of the IP.
                ipAddr = t.getMessage();
            }
            panel.setIpStatus(true, ipAddr);
            showStatus(ipAddr);

            try
            {
                showStatus(bareMetalController.getNetworkStatus());
            }
            catch (Throwable ex)
            {
                showStatus(ex.getMessage());
            }

            // finally
            init();
        }
        catch (Throwable t)
        {
            String ipAddr;
            try
            {
                ipAddr = bareMetalController.getIpAddress();
            }
            catch (Throwable t2)
            {
                ipAddr = t2.getMessage();
            }
            panel.setIpStatus(false, ipAddr);
            showStatus(t.getMessage());

            // finally
            init();

            // The error dialog appears after the IP status and buttons have been refreshed.
            showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
        }
        finally
    {
        runningPanel.hideMask();
    }
    }

    /**
     * Reachable only through the ENABLE_SSH debug command. It starts SSH and then appends the
     * reported SSH status.
     */
    final void startSsh()
    {
        runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));
        try
        {
            bareMetalController.startSsh();
            String sshStatus = bareMetalController.getSshStatus();
            showStatus(sshStatus);
        }
        catch (Throwable t)
        {
            showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
        }
        finally
        {
            runningPanel.hideMask();
        }
    }

    // ---- step 2: device panel ----

    final void mountDevice(Object obj)
    {
        runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));

        try
        {
            JRestoreNixBareMetalDevicePanel panel = contentPanel.getDevicePanel();
            if (obj instanceof DeviceItem)
            {
                DeviceItem deviceItem = (DeviceItem) obj;
                // A mounted item is unmounted, and an unmounted one is mounted. The item flag and
                // the panel are updated only after the device manager call returns without
                // throwing.
                if (deviceItem.isMounted())
                {
                    String mountPoint = deviceItem.getMountPoint();

                    if (mountPoint == null || "".equals(mountPoint))
                    {
                        // Returning from inside the try still hides the mask in finally, but it
                        // skips the init() call at the end.
                        return;
                    }

                    showStatus("Umount '" + mountPoint + "'...");

                    bareMetalController.unmount(mountPoint);
                    deviceItem.setMounted(false);
                    panel.onMountChanged(deviceItem);

                    showStatus("Umount done");
                }
                else
                {
                    String dev = deviceItem.getDevice();
                    String mountPoint = deviceItem.getMountPoint();

                    if (dev == null || "".equals(dev) || mountPoint == null || "".equals(mountPoint))
                    {
                        return;
                    }

                    showStatus("Mount '" + dev + "' to '" + mountPoint + "'...");

                    File mountFolder = new File(mountPoint);
                    // The mount point folder is created if missing before mount is called.
                    if (!FileUtil.exists(mountFolder))
                    {
                        FileUtil.mkdirs(mountFolder);
                    }

                    bareMetalController.mount(dev, mountPoint);
                    deviceItem.setMounted(true);
                    panel.onMountChanged(deviceItem);

                    showStatus("Mount done");
                }
            }
            else if (obj instanceof DeviceScanRequest)
            {
                panel.loadDevices(settings, dtmpDir, ((DeviceScanRequest) obj).isRescan());
            }
        }
        catch (Throwable t)
        {
            showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
        }
        finally
    {
        runningPanel.hideMask();
    }

    // Runs after every completed request, so the Next or Skip label reflects whether any device is
    // now mounted.
    init();
    }

    // ---- step 3: restorer panel ----

    final void startRestore()
    {
        // Server mode downloads the restorer from the backup server. Otherwise a local application
        // path is run.
        if (contentPanel.getRestorerPanel().isServerMode())
        {
            restoreFromUrl();
        }
        else
        {
            restoreFromFile();
        }
    }

    private void restoreFromUrl()
    {
        runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));

        try
        {
            JRestoreNixBareMetalRestorerPanel pnl = contentPanel.getRestorerPanel();

            // validate schema
            String schema = pnl.getProtocol();
            // Only http and https are accepted, compared case-insensitively.
            if (!"http".equalsIgnoreCase(schema) && !"https".equalsIgnoreCase(schema))
            {
                throw new IllegalArgumentException("Invalid protocol");
            }

            // backup server address
            String host, port;

            String addr = pnl.getServerAddress();
            if (addr == null || "".equals(addr))
            {
                throw new Exception(Messages.INSTANCE.getMessage("NBMRM_FIELD_CANNOT_BE_LEFT_BLANK",
                  Messages.INSTANCE.getMessage("NBMRM_BACKUP_SERVER_ADDRESS")));
            }

            // Splits the address at its last colon, so "server:8443" gives host "server" and port
            // "8443". Without a colon the port defaults by scheme, for example "server" with https
            // gets "443".
            int i = addr.lastIndexOf(":");
            if (i >= 0)
            {
                host = addr.substring(0, i);
                port = addr.substring(i + 1);
            }
            else
            {
                host = addr;
                port = "https".equalsIgnoreCase(schema) ? "443" : "80";
            }

            if (!NetworkUtil.isValidIpAddress(host) && !NetworkUtil.isValidHostname(host))
            {
                throw new InvalidAddressException();
            }

            if (!NetworkUtil.isValidPort(port))
            {
                throw new InvalidAddressException();
            }

            // A server download starts with a total size of 0, unlike restoreFromFile(), which
            // uses the application file's length.
            settings.setTotalSize(0);   // reset
            boolean silent = settings.getBoolean("IS_DEBUG_RESTORER");
            String downloadUrl = settings.getValue("OBR_URL");
            LinkedHashMap prop = new LinkedHashMap<>();
            // The decrypt choice picks the DECRYPT run script type, and every other case uses
            // RESTORE. The same flag is also passed to buildOptions.
            boolean repair = pnl.isDecrypt();
            pnl.buildOptions(settings, repair, silent, prop);

            bareMetalController.runRestorerFromServer(schema, host, port, downloadUrl, timestampDir, repair ? RunScriptEditor.TYPE.DECRYPT
              : RunScriptEditor.TYPE.RESTORE, prop);
        }
        catch (Throwable t)
        {
            String msg;
            // An unresolvable host and a malformed host or port both produce the same
            // invalid-address message for the server field.
            if (t instanceof InvalidAddressException || t instanceof UnknownHostException)
            {
                msg = Messages.INSTANCE.getMessage("NBMRM_INVALID_FIELD_VALUE", Messages.INSTANCE.getMessage("NBMRM_BACKUP_SERVER_ADDRESS"));
            }
            else
            {
                msg = t.getMessage();
            }

            showMessage(JOptionPane.ERROR_MESSAGE, msg);
        }
        finally
        {
            runningPanel.hideMask();
        }
    }

    private void restoreFromFile()
    {
        runningPanel.showMask(Messages.INSTANCE.getMessage("NBMRM_PLEASE_WAIT"));

        try
        {
            JRestoreNixBareMetalRestorerPanel pnl = contentPanel.getRestorerPanel();

            // validate app path
            String appPath = pnl.getApplicationPath();
            if (appPath == null || "".equals(appPath))
            {
                throw new IllegalArgumentException("Invalid application path");
            }

            // The application file's length becomes the total that showProgress() divides by when
            // computing percentages.
            settings.setTotalSize(new File(appPath).length());
            boolean silent = settings.getBoolean("IS_DEBUG_RESTORER");

            LinkedHashMap prop = new LinkedHashMap<>();
            boolean repair = pnl.isDecrypt();
            pnl.buildOptions(settings, repair, silent, prop);

            bareMetalController.runRestorerFromFile(appPath, timestampDir, repair ? RunScriptEditor.TYPE.DECRYPT : RunScriptEditor.TYPE.RESTORE, prop);
        }
        catch (Throwable t)
        {
            showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
        }
        finally
        {
            runningPanel.hideMask();
        }
    }

    private void checkMemory()
    {
        // Queries free memory through a device handle for the tmpDir path. A warning appears only
        // when the minimum requirement exceeds free memory, and it quotes the required amount
        // followed by "B".
        BackupDeviceHandle dvcHdl = bareMetalController.getDeviceHandle(tmpDir.getAbsolutePath());

        boolean notEnough = settings.getMinimumMemory() > dvcHdl.getFreeMemory() ? true : false;
        if (notEnough)
        {
            showMessage(JOptionPane.WARNING_MESSAGE, Messages.INSTANCE.getMessage("NBMRM_MEMORY_NOT_ENOUGH", ByteFormatter.format(settings.getRequiredMemory()) + "B"));
        }
    }

    /**
     * Blocks its caller until finished is set. It does nothing when the main controller is not the
     * wizard's own frame.
     */
    public void run()
    {
        MainController mainController = getMainController();
        if (!(mainController instanceof JRestoreNixBareMetalMainFrame))
        {
            return;
        }

        JRestoreNixBareMetalMainFrame mainFrame = ((JRestoreNixBareMetalMainFrame) mainController);
        // Closing the window does not close it directly. It opens the same reboot confirmation as
        // the reboot link.
        mainFrame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                confirmReboot();
            }
        });

        // The frame is sized to the usable screen area, then centered.
        Rectangle rect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        WindowUtil.resize(mainFrame, rect.width, rect.height);
        WindowUtil.center(mainFrame);

        // set current panel to main frame
        mainController.setCurrentPanel(this);
        mainFrame.setVisible(true);

        // check memory requirement
        checkMemory();

        // wait until finished
        Sleeper sleep = new Sleeper();
        // Polls every 5 seconds, so disposal can lag up to that long after finished is set.
        while (!finished)
        {
            sleep.sleep(5000);
        }

        mainFrame.dispose();
    }
}
