import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.JHelpPanel;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem;
import com.ixdaria.cloudbacko.ui.backup.JBackupWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.settings.JProxySettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbacko.ui.utilities.JDeleteBackupDataUtilityPanel;
import com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.afc.social.cbf.CbfAccountServer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The GUI start for the login: the CloudBacko main frame comes up and, for a licensed edition (cbp in its
 * config.ini), the start's licence check shows the licence refusal (no licence is held). Then the screens of the
 * free edition (cbf, which has no licence manager and asks none): the main frame after its login step with a
 * profile of two backup sets, each section opened as its opener opens it.
 */
class bJWTest
{
	static
	{
		// The native file library of NixUtil is not in the tree: the program's own switch to its Java form.
		System.setProperty("com.ixdaria.afc.util.nix.DefaultUtil.force", "true");
	}

	@TempDir
	Path dir;

	@Test
	void loginStartShowsLicenceRefusal() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Path app = Files.createDirectories(dir.resolve("app"));
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=cbp\n");
		// A profile already on disk: the client reads it locally and asks no server for one.
		Path config = Files.createDirectories(dir.resolve("settings").resolve("config"));
		try (OutputStream out = Files.newOutputStream(config.resolve("settings.sys")))
		{
			UserXmlParser.write(out, new User());
		}

		try
		{
			bJW.main(new String[] { app.toString(), "user", "session", "login", dir.resolve("settings").toString() });

			JMainFrame frame = null;
			for (long end = System.currentTimeMillis() + 30000; frame == null && System.currentTimeMillis() < end; Thread.sleep(200))
			{
				frame = findMainFrame();
			}
			assertNotNull(frame, "no visible JMainFrame");
			waitFor(frame.getLayerPane(), t -> t.contains("No licence is available."));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames()) f.dispose();
			});
		}
	}

	/**
	 * Help: every page a screen names (HelpProvider's HELP_* names) is found where the main frame
	 * looks for it, and showHelpPanel shows the help panel with the backup sets' page.
	 */
	@Test
	void helpPagesOpen() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Path app = Files.createDirectories(dir.resolve("app"));
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=cbf\n");
		Path config = Files.createDirectories(dir.resolve("settings").resolve("config"));
		try (OutputStream out = Files.newOutputStream(config.resolve("settings.sys")))
		{
			UserXmlParser.write(out, new User());
		}

		try
		{
			bJW.main(new String[] { app.toString(), "user", "session", "login", dir.resolve("settings").toString() });
			JMainFrame frame = null;
			for (long end = System.currentTimeMillis() + 30000; frame == null && System.currentTimeMillis() < end; Thread.sleep(200))
			{
				frame = findMainFrame();
			}
			assertNotNull(frame, "no visible JMainFrame");

			for (Field f : HelpProvider.class.getFields())
			{
				assertNotNull(frame.getHelpResource((String) f.get(null), "en"), f.getName() + " = " + f.get(null));
			}

			JMainFrame shown = frame;
			SwingUtilities.invokeAndWait(() -> shown.showHelpPanel(HelpProvider.HELP_BS, null));
			AtomicReference<Component> help = new AtomicReference<>();
			for (long end = System.currentTimeMillis() + 10000; help.get() == null && System.currentTimeMillis() < end; Thread.sleep(200))
			{
				SwingUtilities.invokeAndWait(() -> help.set(find(shown, JHelpPanel.class)));
			}
			assertNotNull(help.get(), "no help panel showing");
		}
		finally
		{
			disposeFrames();
		}
	}

	/**
	 * The sections of the main menu open and show what the profile holds. A double click on a set in Backup sets
	 * (its edit notice) opens the set's settings past the set's key check, which reloads the profile from its
	 * store (the free edition's: the account server's stand-in at the address of the setting com.ixdaria.cbf.url).
	 */
	@Test
	void sectionsOpenPastTheirLicenceGate() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		CbfAccountServer account = new CbfAccountServer(0, "guiuser", "session");
		System.setProperty("com.ixdaria.cbf.url", account.getUrl());
		try
		{
			JMainFrame frame = startBehindLicenceCheck();
			JMainPanel main = frame.getMainPanel();

			// Backup sets: the section registers itself in the window and lists both sets.
			Component[] panel = new Component[1];
			onEdt(() -> call(panel[0] = (Component) call(main, "createBackupSetsSectionPanel"), "addListeners"));
			String shown = waitFor(panel[0], t -> t.contains("GuiAlphaSet") && t.contains("GuiBetaSet"));
			assertTrue(shown.contains("Backup sets"), shown);
			// a double click on the first set's row opens that set's settings with their pages
			onEdt(() -> {
				JList<?> list = find(panel[0], JList.class);
				Rectangle row = list.getCellBounds(0, 0);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
					list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, row.x + row.width / 3, row.y + row.height / 2, 2, false, MouseEvent.BUTTON1));
			});
			waitFor(frame.getLayerPane(), t -> t.contains("\nGuiAlphaSet\nBset tab general") && t.contains("Bset tab destination"));
			// its add action opens the new backup set wizard, offering the edition's set types
			Component sets = panel[0];
			Thread add = new Thread(() -> {
				try
				{
					call(sets, "openNewBackupSetWizard");
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			});
			add.start();
			add.join(10000);
			waitFor(frame.getLayerPane(), t -> t.contains("Create backup set") && t.contains("BSETTYPE_FILE"));

			// Restore: the wizard opens on its first page, the backup set and destination choice.
			onEdt(() -> ((JRestoreWizardPanel) (panel[0] = new JRestoreWizardPanel(frame))).openWizard());
			shown = waitFor(panel[0], t -> t.contains("GuiAlphaSet") && t.contains("GuiBetaSet"));
			assertTrue(shown.contains("LocalDest"), shown);

			// Settings, Utilities and Report: their menus are built and the first tab shown.
			for (String[] section : new String[][] { { "createSettingsSectionPanel", "Settings tab proxy" },
				{ "createUtilitiesSectionPanel", "Utilities tab data integrity check" }, { "createReportSectionPanel", "Report tab backup" } })
			{
				onEdt(() -> call(panel[0] = (Component) call(main, section[0]), "notifyHost"));
				waitFor(panel[0], t -> t.contains(section[1]));
			}
		}
		finally
		{
			System.clearProperty("com.ixdaria.cbf.url");
			account.stop();
			disposeFrames();
		}
	}

	/**
	 * Messages reach the window: a menu button's opener (the licence refresh) asks the free edition no licence
	 * manager and opens its section. Then the Backup screen as its buttons run it: a click on a set in step 1 runs
	 * the step's checks past the edition's module check (the file type is the free edition's) and saves the profile
	 * at the account server (the stand-in at the address of the setting com.ixdaria.cbf.url), step 2 offers the
	 * set's destination, and Backup runs the job: the set's blocks and index are written at its local destination, and the
	 * destination's progress row shows the job's end.
	 */
	@Test
	void backupScreenBacksUpASet() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		CbfAccountServer account = new CbfAccountServer(0, "guiuser", "session");
		System.setProperty("com.ixdaria.cbf.url", account.getUrl());
		try
		{
			JMainFrame frame = startBehindLicenceCheck();
			onEdt(() -> frame.getMainPanel().startLicenseRefresh());
			waitFor(frame.getLayerPane(), t -> t.contains("Backup sets\n") && t.contains("Add\n"));
			onEdt(() -> {
				for (Component c : frame.getLayerPane().getComponents())
					if (c != frame.getMainPanel()) frame.removeComponentLater(c);
			});

			JBackupWizardPanel[] wizard = new JBackupWizardPanel[1];
			onEdt(() -> (wizard[0] = new JBackupWizardPanel(frame)).showPanel());
			waitFor(frame.getLayerPane(), t -> t.contains("GuiAlphaSet"));
			onEdt(() -> {
				JList<?> list = find(frame.getLayerPane(), JList.class);
				Rectangle row = list.getCellBounds(0, 0);
				int x = row.x + row.width / 3, y = row.y + row.height / 2;
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
					list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			});
			waitFor(frame.getLayerPane(), t -> t.contains("Choose your backup options") && t.contains("LocalDest0"));
			onEdt(() -> wizard[0].submit()); // what its Backup button's click runs
			Path set = dir.resolve("GuiAlphaSet-dest").resolve(com.ixdaria.cloudbacko.ui.BSetHandler.currentBackupSets().get(0).getID());
			// the run has ended when its Cancel button reads Close (the process step's end)
			for (long end = System.currentTimeMillis() + 60000; !"Close".equals(wizard[0].jCancelButton.getButtonText()) && System.currentTimeMillis() < end; Thread.sleep(500));
			assertTrue(Files.exists(set.resolve("files/index.db")), "no index at " + set);
			try (var blocks = Files.walk(set.resolve("blocks")); var all = Files.walk(set))
			{
				assertTrue(blocks.anyMatch(f -> f.toString().endsWith(".bak")), "no blocks at " + set + ": " + all.toList());
			}
			// the destination's row follows the job to its end: it shows the job's report (completed, with warning or with error), no longer Pending
			waitFor(find(frame.getLayerPane(), JBackupProcessListItem.class), t -> !t.contains("Pending")
				&& List.of("", "_WITH_WARNING", "_WITH_ERROR").stream().anyMatch(s -> t.contains(MessageBundle.getMessage("BS_STOP_SUCCESS" + s) + "\n")));
			// the job's thread logs the job's end a moment later (in the settings folder): it ends before the folder is removed
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().startsWith("BackupJob-")) t.join(60000);
		}
		finally
		{
			System.clearProperty("com.ixdaria.cbf.url");
			account.stop();
			disposeFrames();
		}
	}

	/**
	 * Utilities > Delete backed up data, from its panel, on a backed-up set: the set, its destination and "choose
	 * from all files" are chosen in the panel's lists, and its explorer opens on the destination (the tree's root
	 * node, which has no file, is built), then Delete (what its button runs). With nothing selected
	 * the panel's check stops it (NO_FILES_SELECTED_DELETE); with b.txt selected in the explorer the file leaves
	 * the set's listing and its data block leaves the destination, a.txt stays. The delete reports its start and
	 * end to the backup server the profile names (a loopback stand-in here), as the restore does.
	 */
	@Test
	void deletePanelDeletesTheSelectedFile() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		CbfAccountServer account = new CbfAccountServer(0, "guiuser", "session");
		System.setProperty("com.ixdaria.cbf.url", account.getUrl());
		HttpServer obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> {
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		obs.start();
		try
		{
			JMainFrame frame = startBehindLicenceCheck();
			ProjectInfo core = AppContext.getProjectInfo();
			core.getUserProfile().setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
			Files.writeString(dir.resolve("GuiAlphaSet-src/b.txt"), "beta");
			com.ixdaria.cloudbacko.core.profile.BackupSet set = com.ixdaria.cloudbacko.ui.BSetHandler.currentBackupSets().stream()
				.filter(b -> b.getName().equals("GuiAlphaSet")).findFirst().orElseThrow();
			new unnamed.RunBackupSetCmd().run(core, set.getID(), "ALL", "", "FILE", "", true, 0L);
			Path blocks = dir.resolve("GuiAlphaSet-dest").resolve(set.getID()).resolve("blocks");
			long stored = countFiles(blocks);

			Component[] section = new Component[1];
			onEdt(() -> call(section[0] = (Component) call(frame.getMainPanel(), "createUtilitiesSectionPanel"), "notifyHost"));
			waitFor(section[0], t -> t.contains("Utilities tab delete backed up data"));
			Method tab = JUtilitiesSectionPanel.class.getDeclaredMethod("selectMenuItem", int.class);
			tab.setAccessible(true);
			onEdt(() -> tab.invoke(section[0], 3));
			waitFor(section[0], t -> t.contains("Delete backed up data msg"));
			JDeleteBackupDataUtilityPanel panel = find(section[0], JDeleteBackupDataUtilityPanel.class);
			for (String[] step : new String[][] { { "backupSetComboBox", "1", "Select a destination" }, { "destinationComboBox", "1", "Select what to delete" },
				{ "deleteModeComboBox", "2", "Items per page" } })
			{
				Field combo = JDeleteBackupDataUtilityPanel.class.getDeclaredField(step[0]);
				combo.setAccessible(true);
				JComboBox<?> box = (JComboBox<?>) combo.get(panel);
				int index = Integer.parseInt(step[1]);
				// the panel shows a step before its worker thread has filled the step's list and chosen its first entry,
				// so the choice is made again until the next step shows
				waitFor(panel, t -> {
					if (!t.contains(step[2]))
						SwingUtilities.invokeLater(() -> {
							if (box.getItemCount() > index && box.getSelectedIndex() != index)
								box.setSelectedIndex(index);
						});
					return t.contains(step[2]);
				});
			}
			// the explorer opens on the destination: its tree's root node (a node without a file) is built
			AtomicReference<Object> root = new AtomicReference<>();
			for (long end = System.currentTimeMillis() + 10000; root.get() == null && System.currentTimeMillis() < end; Thread.sleep(200))
				onEdt(() -> {
					JTree tree = find(panel, JTree.class);
					root.set(tree == null ? null : tree.getModel().getRoot());
				});
			assertEquals("LocalDest0", String.valueOf(root.get()));
			Method delete = JDeleteBackupDataUtilityPanel.class.getDeclaredMethod("deleteAllFilesAsync"); // what the Delete button runs
			delete.setAccessible(true);
			onEdt(() -> delete.invoke(panel));
			waitFor(frame.getLayerPane(), t -> t.contains("No files selected delete"));
			assertEquals(stored, countFiles(blocks));

			// a user opens the tree down to the source folder (all files: the tree lists the set's folders) and ticks b.txt's box in its file list
			String source = dir.resolve("GuiAlphaSet-src").toString();
			onEdt(() -> {
				JTree tree = find(panel, JTree.class);
				TreePath at = new TreePath(tree.getModel().getRoot());
				while (!source.equals(pathOf(at.getLastPathComponent())))
				{
					tree.expandPath(at);
					Object parent = at.getLastPathComponent(), next = null;
					for (int i = 0; next == null && i < tree.getModel().getChildCount(parent); i++)
						if (source.startsWith(pathOf(tree.getModel().getChild(parent, i)))) next = tree.getModel().getChild(parent, i);
					at = at.pathByAddingChild(Objects.requireNonNull(next, "the tree lists nothing for the source under " + pathOf(parent)));
				}
				tree.setSelectionPath(at);
			});
			AtomicReference<Boolean> ticked = new AtomicReference<>(false);
			for (long end = System.currentTimeMillis() + 10000; !ticked.get() && System.currentTimeMillis() < end; Thread.sleep(200))
				onEdt(() -> {
					JTable files = find(panel, JTable.class);
					for (int row = 0; row < files.getRowCount(); row++)
						if (String.valueOf(files.getValueAt(row, 0)).equals("b.txt"))
						{
							Rectangle box = files.getCellRect(row, 0, false);
							for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
								files.dispatchEvent(new MouseEvent(files, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, box.x + 8, box.y + box.height / 2, 1, false, MouseEvent.BUTTON1));
							ticked.set(true);
						}
				});
			assertTrue(ticked.get(), "b.txt is not in the source folder's file list");
			onEdt(() -> delete.invoke(panel));
			// the panel shows the delete's end
			waitFor(panel, t -> t.contains("Files deleted successfully") && !t.contains("Deleting files"));
			onEdt(() -> panel.closeRestorer());

			RestoreOption handler = new RestoreOption(set, "delete");
			handler.setDestination("1700000000000");
			List<String> after = listed(handler.getRestoreSet()).stream().filter(f -> !f.isDir()).map(RestoreFile::getFullPath).toList();
			handler.release(false);
			assertTrue(after.stream().noneMatch(f -> f.endsWith("b.txt")) && after.stream().anyMatch(f -> f.endsWith("a.txt")), after.toString());
			assertEquals(stored - 1, countFiles(blocks));
		}
		finally
		{
			System.clearProperty("com.ixdaria.cbf.url");
			account.stop();
			obs.stop(0);
			disposeFrames();
		}
	}

	/** The full path of an explorer tree node's entry ("\0" for a node without one). */
	private static String pathOf(Object node)
	{
		return (node instanceof RestoreFileTreeNode n && n.getRestoreFile() != null) ? n.getRestoreFile().getFullPath() : "\0";
	}

	/** Every entry a set's listing offers (the explorer's tree, all jobs). */
	private static List<RestoreFile> listed(CloudRestoreSet rs)
	{
		List<RestoreFile> all = new ArrayList<>();
		List<RestoreFile> dirs = new ArrayList<>();
		dirs.add(null);
		while (!dirs.isEmpty())
			for (Object o : rs.listRestoreFiles(dirs.remove(0), "ALL", "", ""))
			{
				all.add((RestoreFile) o);
				if (((RestoreFile) o).isDir()) dirs.add((RestoreFile) o);
			}
		return all;
	}

	private static long countFiles(Path folder) throws Exception
	{
		try (var w = Files.walk(folder))
		{
			return w.filter(Files::isRegularFile).count();
		}
	}

	/**
	 * What JMainFrame.startApplication runs once its licence check has passed: a profile of two file
	 * backup sets (local destinations), the ProjectInfo that bJW sets up, the frame and its login step.
	 */
	private JMainFrame startBehindLicenceCheck() throws Exception
	{
		return startBehindLicenceCheck("cbf");
	}

	private JMainFrame startBehindLicenceCheck(String edition) throws Exception
	{
		Path app = Files.createDirectories(dir.resolve("app")), settings = dir.resolve("settings");
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=" + edition + "\n");
		User user = new User();
		List<BackupSet> sets = new ArrayList<>();
		for (String name : new String[] { "GuiAlphaSet", "GuiBetaSet" })
		{
			Path src = Files.createDirectories(dir.resolve(name + "-src")), dest = Files.createDirectories(dir.resolve(name + "-dest"));
			Files.writeString(src.resolve("a.txt"), name);
			BackupSet set = new BackupSet();
			set.setName(name);
			set.setWorkingDir(Files.createDirectories(dir.resolve(name + "-work")).toString());
			set.addSelectedSource(src.toString());
			set.getDestinationSettings().addDestination(new LocalDestination(String.valueOf(1700000000000L + sets.size()), "LocalDest" + sets.size(), new LocalAccessInfo("", dest.toString()), false));
			user.addBackupSet(set);
			sets.add(set);
			Thread.sleep(5); // sets of distinct creation times (their ids)
		}
		try (OutputStream out = Files.newOutputStream(Files.createDirectories(settings.resolve("config")).resolve("settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		AppContext.setProjectInfo(bJW.createProjectInfo(app.toString(), settings.toString(), "guiuser", "session"));
		ProjectInfo core = AppContext.getProjectInfo();
		for (Object read : core.getUserProfile().getBackupSetList())
		{
			// encryption off, as the new backup set wizard saves a set (JBSetCreateEncryptionPanel)
			com.ixdaria.cloudbacko.core.profile.BackupSet set = (com.ixdaria.cloudbacko.core.profile.BackupSet) read;
			EncryptionSettings off = new EncryptionSettings("", "", null, 128, set.getDefaultEncryptionKeyType());
			off.setPlainTextKey("");
			set.setEncryptionSettings(off);
		}
		JMainFrame[] frame = new JMainFrame[1];
		onEdt(() -> {
			frame[0] = new JMainFrame();
			Method startLogin = JMainFrame.class.getDeclaredMethod("startLogin");
			startLogin.setAccessible(true);
			startLogin.invoke(frame[0]);
			frame[0].setVisible(true);
		});
		waitFor(frame[0].getLayerPane(), t -> t.contains("Section backup sets"));
		return frame[0];
	}

	/**
	 * Settings > Proxy, Save (JSettingsSectionPanel.doEnter: the proxy panel's checks and connection test, then
	 * UserProfileProvider.saveUserProfile): a bad port is refused with the panel's message; a good one is saved,
	 * and the profile read again holds it. The free edition keeps its profile at its account server (the stand-in
	 * at the address of the setting com.ixdaria.cbf.url, which bJW passes on); a licensed edition (cbp) in
	 * settings.sys.
	 */
	@Test
	void proxySettingIsSaved() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		CbfAccountServer account = new CbfAccountServer(0, "guiuser", "session");
		System.setProperty("com.ixdaria.cbf.url", account.getUrl());
		try
		{
			for (String edition : new String[] { "cbf", "cbp" })
			{
				JMainFrame frame = startBehindLicenceCheck(edition);
				Component[] panel = new Component[1];
				onEdt(() -> call(panel[0] = (Component) call(frame.getMainPanel(), "createSettingsSectionPanel"), "notifyHost"));
				waitFor(panel[0], t -> t.contains("Settings tab proxy"));
				String port = account.getUrl().substring(account.getUrl().lastIndexOf(':') + 1);
				for (String typed : new String[] { "99999", port })
				{
					onEdt(() -> {
						JProxySettingPanel proxy = find(panel[0], JProxySettingPanel.class);
						for (String[] f : new String[][] { { "proxySwitch", "setOn", "true" }, { "ipAddressField", "setText", "127.0.0.1" }, { "portField", "setText", typed } })
						{
							Field field = JProxySettingPanel.class.getDeclaredField(f[0]);
							field.setAccessible(true);
							Object c = field.get(proxy);
							if (f[1].equals("setOn"))
								c.getClass().getMethod(f[1], boolean.class).invoke(c, true);
							else
								c.getClass().getMethod(f[1], String.class).invoke(c, f[2]);
						}
						((JSettingsSectionPanel) panel[0]).doEnter();
					});
					if (typed.equals("99999"))
						waitFor(frame.getLayerPane(), t -> t.contains("Invalid port"));
				}
				ProxySettings saved = bJW.createProjectInfo(dir.resolve("app").toString(), dir.resolve("settings").toString(), "guiuser", "session").getUserProfile()
					.getProxySettings();
				assertTrue(saved.isEnabled() && saved.getHost().equals("127.0.0.1") && saved.getPort().equals(port), edition + ": " + saved.getHost() + ":" + saved.getPort());
				disposeFrames();
			}
		}
		finally
		{
			System.clearProperty("com.ixdaria.cbf.url");
			account.stop();
			disposeFrames();
		}
	}

	private interface Body
	{
		void run() throws Exception;
	}

	private static void onEdt(Body body) throws Exception
	{
		AtomicReference<Exception> err = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				body.run();
			}
			catch (Exception e)
			{
				err.set(e);
			}
		});
		if (err.get() != null) throw err.get();
	}

	private static Object call(Object target, String name) throws Exception
	{
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == 0)
				{
					m.setAccessible(true);
					return m.invoke(target);
				}
		throw new NoSuchMethodException(name);
	}

	/** Waits up to 15 s until the texts that a panel shows meet the condition; they are returned. */
	private static String waitFor(Component panel, java.util.function.Predicate<String> condition) throws Exception
	{
		String shown = "";
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(100))
		{
			AtomicReference<String> t = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> {
				StringBuilder sb = new StringBuilder();
				texts(panel, sb);
				t.set(sb.toString());
			});
			shown = t.get();
			if (condition.test(shown)) return shown;
		}
		throw new AssertionError("not shown; " + panel.getClass().getSimpleName() + " shows:\n" + shown);
	}

	private static void texts(Component c, StringBuilder sb)
	{
		if (!c.isShowing()) return;
		try
		{
			Object text = c.getClass().getMethod("getText").invoke(c);
			if (text instanceof String) sb.append(text).append('\n');
		}
		catch (ReflectiveOperationException e)
		{
			// a component without text
		}
		if (c instanceof JList)
			for (int i = 0; i < ((JList<?>) c).getModel().getSize(); i++)
				sb.append(((JList<?>) c).getModel().getElementAt(i)).append(' ').append(name(((JList<?>) c).getModel().getElementAt(i))).append('\n');
		if (c instanceof JComboBox)
			for (int i = 0; i < ((JComboBox<?>) c).getModel().getSize(); i++)
				sb.append(name(((JComboBox<?>) c).getModel().getElementAt(i))).append('\n');
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				texts(k, sb);
	}

	private static String name(Object item)
	{
		try
		{
			return String.valueOf(item.getClass().getMethod("getName").invoke(item));
		}
		catch (ReflectiveOperationException e)
		{
			return String.valueOf(item);
		}
	}

	private static <T> T find(Component c, Class<T> type)
	{
		if (type.isInstance(c) && c.isShowing()) return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
			{
				T found = find(k, type);
				if (found != null) return found;
			}
		return null;
	}

	private static void disposeFrames() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) f.dispose();
		});
	}

	private static JMainFrame findMainFrame()
	{
		for (Frame f : Frame.getFrames())
		{
			if (f instanceof JMainFrame && f.isVisible()) return (JMainFrame) f;
		}
		return null;
	}
}
