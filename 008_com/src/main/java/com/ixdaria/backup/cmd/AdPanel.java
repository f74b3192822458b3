/*
 * Shows an advertisement banner in a Swing panel of fixed width and height, with a Flash player
 * component filling a clickable inner pane. The constructor builds the layout, adds the click
 * listener and then starts a BannerRotator, which is given this panel as its view. A click acts on
 * the current action: "buy" calls buy() on a MessageDialog parent, and anything else is opened as
 * a URL. Helper methods read "banners.xml" through a ResourceLoader, tag each ad with that loader,
 * and download images into a folder under the backup home path, reusing files already there.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.jcom.JComFlashPlayer;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.SelectionDialog;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <b>Description</b>:<br>
 * Load and Display swf or pics given banner height and width
 * 
 */
public class AdPanel extends JPanel implements BannerView
{

	/**
	 * Created during field initialization with this panel; it starts only when the constructor
	 * calls startRotation.
	 */
	protected BannerRotator loader = new BannerRotator(this);

	protected JComFlashPlayer flashPlayer = new JComFlashPlayer();

	/**
	 * Starts empty; a click with an empty action reaches openUrl, which returns without doing
	 * anything.
	 */
	protected String action = "";

	/**
	 * Only openCart reads this; the "buy" action has an effect only when the parent is a
	 * MessageDialog.
	 */
	protected Container parent;

	protected int width;

	protected int height;

	public AdPanel(Container parent, int width, int height)
	{
		super();

		this.parent = parent;
		this.width = width;
		this.height = height;

		initialize();
		startRotation();
	}

	private void initialize()
	{
		// Any exception from building the layout or adding listeners is printed and swallowed, so
		// construction still goes on to start the rotation.
		try
		{
			buildLayout();
			addListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * These field initializers run before the constructor body, so the panes and layouts exist
	 * when initialize calls buildLayout.
	 */
	BorderLayout rootLayout = new BorderLayout();

	JPanel bannerPane = new JPanel();

	BorderLayout bannerLayout = new BorderLayout();

	JPanel flashPane = new JPanel();

	BorderLayout flashLayout = new BorderLayout();

	JLabel hintLabel = new JLabel();

	private void buildLayout()
	{
		setLayout(rootLayout);
		setOpaque(false);
		setPreferredSize(new Dimension(width, height));

		bannerPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		bannerPane.setLayout(bannerLayout);
		bannerPane.setOpaque(false);
		bannerPane.setPreferredSize(new Dimension(width, height));
		add(bannerPane, BorderLayout.PAGE_START);

		hintLabel.setVisible(false);
		bannerPane.add(hintLabel, BorderLayout.PAGE_START);

		flashPane.setLayout(flashLayout);
		flashPane.add(flashPlayer, BorderLayout.CENTER);
		bannerPane.add(flashPane, BorderLayout.CENTER);
	}

	private void addListeners()
	{
		bannerPane.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				onAdClicked();
			}
		});
	}

	final void onAdClicked()
	{
		// Comparing from the literal keeps a null action from throwing; null then goes to openUrl,
		// which ignores it.
		if ("buy".equals(action))
		{
			openCart();
		}
		else
		{
			openUrl(action);
		}
	}

	/**
	 * Download the image file specified in the
	 * banner given its information
	 * 
	 * @param banner the banner information
	 * @return the image file on client side
	 * @throws IOException when the file cannot be written
	 */
	protected File fetchImage(ResourceLoader source, BannerAd banner) throws IOException
	{
		if (source == null || banner == null)
			return null;

		// Without a home path there is nowhere to store the image, so null is returned; otherwise
		// the folder is created on first use.
		String top = BackupSetFactory.getHomePath();
		if (top == null)
			return null;
		File file = new File(top, AppSettings.getInstance().getFolderName());
		if (!file.exists())
		{
			file.mkdirs();
		}

		return downloadBanner(source, file, banner);
	}

	protected File downloadBanner(ResourceLoader source, File dir, BannerAd banner) throws IOException
	{

		if (source == null || dir == null || banner == null)
			return null;

		// The banner URL names both the local file and the remote location. For url "promo" and
		// extension "png" the local file is "promo.png.gif" and the fetched location is
		// "promo.gif"; with no extension both are "promo.gif".
		String key = banner.getUrl();
		if (key == null || "".equals(key))
			return null;

		String extension = banner.getExtension();
		if (extension == null || "".equals(extension))
		{
			extension = "";
		}
		else
		{
			extension = "." + extension;
		}

		File target = new File(dir, key + extension + ".gif");
		// A key such as "../x" resolves outside dir, so nothing is downloaded and null is
		// returned.
		if (!isWithinFolder(dir, target))
			return null;

		return downloadFile(source, target, key + ".gif");
	}

	private static boolean isWithinFolder(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/data/ads2" from counting as inside
		// "/data/ads".
		if (!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	protected File downloadFile(ResourceLoader source, File file, String location) throws IOException
	{
		if (source == null || file == null || location == null)
			return null;

		// An existing file is returned as is, with no check of its content.
		if (file.exists())
		{
			if (DEBUG)
				System.out.println("[Advertisement] Use existing: " + file.getPath());
			return file;
		}

		InputStream cin = source.open(location);
		if (cin == null)
		{
			if (DEBUG)
				System.out.println("[Advertisement] InputStream is null: " + location);
			return null;
		}

		FileOutputStream out;
		try
		{
			// If the output file cannot be opened, the input stream is closed before the error is
			// rethrown.
			out = new FileOutputStream(file);
		}
		catch (IOException e)
		{
			cin.close();
			throw e;
		}
		// isEmpty stays true until a read returns data; complete is set only after the copy loop
		// ends normally.
		boolean isEmpty = true;
		boolean complete = false;
		try
		{
			byte[] bytes = new byte[8 * 1024];
			int read;
			while ( (read = cin.read(bytes)) != -1)
			{
				out.write(bytes, 0, read);
				isEmpty = false;
			}
			complete = true;
		}
		finally
		{
			try
			{
				cin.close();
			}
			finally
			{
				// The nested finally closes the output even if closing the input throws. A
				// partial, non-empty copy is deleted; a file with no bytes is deleted below and
				// null returned, and that return inside finally also discards any exception from
				// the copy.
				out.close();
				if (!complete && !isEmpty)
					file.delete();
			}
			if (isEmpty)
			{
				if (DEBUG)
					System.out.println("[Advertisement] Loaded file is empty: " + file.getPath());
				file.delete();
				return null;
			}
		}

		return file;
	}

	/**
	 * Load the banners list
	 * 
	 * @return the banners list
	 */
	protected ArrayList<BannerAd> loadBanners()
	{
		try
		{
			// Any failure, including one while creating the ResourceLoader, gives null instead of
			// an exception.
			ResourceLoader source = new ResourceLoader();
			return readBannerList(source, "banners.xml");
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	protected ArrayList<BannerAd> readBannerList(ResourceLoader source, String url)
	{

		InputStream cin = null;
		if (source != null)
			cin = source.open(url);

		// A null source or a stream that cannot be opened yields null; parse errors also yield
		// null, and errors on close are ignored.
		if (cin == null)
			return null;
		ArrayList<BannerAd> list = null;
		try
		{
			list = new BannerParser(cin).getItems();
		}
		catch (Throwable e)
		{
			return null;
		}
		finally
		{
			try
			{
				cin.close();
			}
			catch (Throwable f)
			{
			}
		}

		if (list == null || list.isEmpty())
			return list;

		// Null entries are removed in place without advancing the index: for [a, null, b], a is
		// tagged at 0, null is removed at 1, and b, now at 1, is tagged next, giving [a, b].
		int index = 0;
		while (index < list.size())
		{
			BannerAd ad = (BannerAd) list.get(index);
			if (ad == null)
			{
				list.remove(index);
				continue;
			}
			ad.setSource(source);
			index++;
		}

		return list;
	}

	/**
	 * Do any of the banners contain an image?
	 * 
	 * @param list the banners
	 * @return true if any banners contains image
	 */
	protected boolean hasImageBanner(ArrayList<BannerAd> list)
	{

		// Returns true at the first ad that has no action, or whose action is set and whose URL
		// ends in ".gif" in any case; an ad with action "buy" and URL "x.GIF" counts.
		if (list == null || list.isEmpty())
			return false;

		Iterator<BannerAd> iter = list.iterator();
		while (iter.hasNext())
		{
			BannerAd ad = (BannerAd) iter.next();
			String action = ad.getAction();
			if (action != null && !"".equals(action))
			{
				String url = ad.getUrl();
				if (url != null && url.toLowerCase().endsWith(".gif"))
					return true;
			}
			else
			{
				return true;
			}
		}

		return false;
	}

	public void pauseRotation()
	{
		loader.pause();
	}

	private void startRotation()
	{
		loader.start();
	}

	public void resumeRotation()
	{
		loader.resume();
	}

	/**
	 * Open the given URL in the system's default browser
	 * 
	 * @param url the URL to open
	 */
	private void openUrl(String url)
	{

		if (url == null || "".equals(url))
			return;

		// A URL not starting with "http" is first resolved against the web constant using the
		// SelectionDialog context.
		if (!url.startsWith("http"))
		{
			url = ProjectInfo.getWebConstant().resolveUrl(url, SelectionDialog.getContext());
		}

		try
		{
			// Windows opens the URL through rundll32's URL handler and macOS through
			// /usr/bin/open; on any other system nothing happens, and launch errors are ignored.
			if (SystemInfo.IS_WINDOWS)
			{
				Runtime rt = Runtime.getRuntime();
				rt.exec("rundll32 url.dll,FileProtocolHandler " + url);
			}
			else if (SystemInfo.IS_MAC)
			{
				Runtime rt = Runtime.getRuntime();
				rt.exec(new String[] { "/usr/bin/open", url });
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	private void openCart()
	{
		if (parent instanceof MessageDialog)
		{
			MessageDialog msgDialog = (MessageDialog) parent;
			msgDialog.buy();
		}
	}
}
