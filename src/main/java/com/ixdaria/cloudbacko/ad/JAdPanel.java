/*
 * Swing panel that shows advertisements. It builds a hand-cursor image panel holding a hidden
 * label and a flash player, then starts a Loader bound to this panel, and starting or stopping
 * rotation goes to that Loader. Ad listings are parsed from XML read through an AdSource. Ad
 * images are downloaded into a per-app folder under the theme temp path, and a file already there
 * is reused. Releasing the mouse on the image acts on aClick: "buy" asks the main panel for its
 * buy message, and anything else is opened as a web URL.
 */
package com.ixdaria.cloudbacko.ad;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.jcom.JComFlashPlayer;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.Rotatable;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.LanguageManager;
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

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JAdPanel extends JPanel implements Rotatable
{
	BorderLayout thisBorderLayout = new BorderLayout();
	JPanel jImageAdPanel = new JPanel();
	BorderLayout jImageAdPanelBorderLayout = new BorderLayout();
	JPanel jSwfImageAdPanel = new JPanel();
	BorderLayout jSwfImageAdPanelBorderLayout = new BorderLayout();
	JLabel jGifImageAdLabel = new JLabel();

	/**
	 * Field initializers run before the constructor body, so the loader exists before init, but it
	 * is started only after the layout is built.
	 */
	protected Loader loader = new Loader(this);
	protected JComFlashPlayer flashPlayer = new JComFlashPlayer();

	protected Container container;
	protected int w;
	protected int h;

	protected String aClick = "";

	// [Advertisement] debug lines follow the client's debug switch (DebugFlags.DEBUG, 006 twin's DEBUG)
	static final boolean DEBUG = DebugFlags.DEBUG;

	public JAdPanel(Container c, int w, int h)
	{
		this.container = c;
		this.w = w;
		this.h = h;
		init();
		startLoader();
	}

	private void init()
	{
		// A failure while building the UI is only printed, and the constructor still starts the
		// loader.
		try
		{
			jbInit();
			postInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit()
	{
		this.setLayout(thisBorderLayout);
		this.setOpaque(false);
		this.setPreferredSize(new Dimension(w, h));

		jImageAdPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jImageAdPanel.setLayout(jImageAdPanelBorderLayout);
		jImageAdPanel.setOpaque(false);
		jImageAdPanel.setPreferredSize(new Dimension(w, h));
		this.add(jImageAdPanel, BorderLayout.PAGE_START);

		jGifImageAdLabel.setVisible(false);
		jImageAdPanel.add(jGifImageAdLabel, BorderLayout.PAGE_START);

		jSwfImageAdPanel.setLayout(jSwfImageAdPanelBorderLayout);
		jSwfImageAdPanel.add(flashPlayer, BorderLayout.CENTER);
		jImageAdPanel.add(jSwfImageAdPanel, BorderLayout.CENTER);
	}

	private void postInit()
	{
		jImageAdPanel.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent kme)
			{
				JAdPanel.this.mouseClicked();
			}
		});
	}

	final void mouseClicked()
	{
		// The match on "buy" is exact and case-sensitive; anything else, including the empty
		// default, goes to openUrl, which ignores null or empty values.
		String s = aClick;
		if ("buy".equals(s))
		{
			showMainPanel();
			return;
		}
		openUrl(s);
	}

	protected File getAdImageFile(AdSource as, AdInfo ai)
		throws IOException
	{
		// Returns null when either argument is null or no temp path is set; the result of mkdirs
		// is not checked.
		if (as == null || ai == null)
		{
			return null;
		}

		String p = ThemeColors.getTempPath();
		if (p == null)
		{
			return null;
		}
		File d = new File(p, AppContext.getInstance().getAppName() /* per-app ad cache folder (006 twin getDirName): ProjectInfo names the app by getAppName */);
		if (!d.exists())
		{
			d.mkdirs();
		}

		return downloadAdFile(as, d, ai);
	}

	protected File downloadAdFile(AdSource as, File d, AdInfo ai)
		throws IOException
	{
		if (as == null || d == null || ai == null)
		{
			return null;
		}

		String adf = ai.getFileName();
		if (adf == null || "".equals(adf))
		{
			return null;
		}

		// The suffix changes only the local file name. For example, file "banner1" with suffix
		// "en" is stored as "banner1.en.gif" but fetched as "banner1.gif"; with no suffix both are
		// "banner1.gif".
		String ext = ai.getSuffix();
		ext = (ext == null || "".equals(ext)) ? "" : "." + ext;

		return downloadFile(as, new File(d, adf + ext + ".gif"), adf + ".gif");
	}

	protected File downloadFile(AdSource as, File f, String of)
		throws IOException
	{
		if (as == null || f == null || of == null)
		{
			return null;
		}

		// An existing file is returned without downloading again, so a cached image is never
		// refreshed here.
		if (f.exists())
		{
			if (DEBUG)
			{
				System.out.println("[Advertisement] Use existing: " + f.getPath());
			}
			return f;
		}

		InputStream in = as.getInputStream(of);
		if (in == null)
		{
			if (DEBUG)
			{
				System.out.println("[Advertisement] InputStream is null: " + of);
			}
			return null;
		}

		FileOutputStream out = new FileOutputStream(f);
		// Stays true until the first block is written, which marks a download that produced no
		// bytes.
		boolean e = true;
		try
		{
			byte[] b = new byte[8192];
			int bytesRead;
			while ((bytesRead = in.read(b)) != -1)
			{
				out.write(b, 0, bytesRead);
				e = false;
			}
		}
		finally
		{
			// The return in this block replaces any pending exception, so a read failure before
			// any bytes are written yields null. A failure after some bytes propagates and leaves
			// the partly written file in place.
			in.close();
			out.close();

			// nothing was written, so drop the empty file
			if (e)
			{
				if (DEBUG)
				{
					System.out.println("[Advertisement] Loaded file is empty: " + f.getPath());
				}
				f.delete();
				return null;
			}
		}

		return f;
	}

	protected ArrayList<AdInfo> loadAds()
	{
		try
		{
			// Any Throwable, including one from creating the source, yields null.
			return parseAds(new AdSource(), "banners.xml");
		}
		catch (Throwable t)
		{}
		return null;
	}

	protected ArrayList<AdInfo> parseAds(AdSource as, String xf)
	{
		// Returns null for a null source or a missing stream. A parse failure is swallowed and
		// also leaves null, and the stream is always closed.
		InputStream in = as != null ? as.getInputStream(xf) : null;
		if (in == null)
		{
			return null;
		}

		ArrayList<AdInfo> ads = null;
		try
		{
			ads = new AdXmlParser(in).parse();
		}
		catch (Throwable t)
		{}
		finally
		{
			try
			{
				in.close();
			}
			catch (Throwable t)
			{}
		}

		if (ads != null && !ads.isEmpty())
		{
			// Null entries are removed in place and i advances only past kept ones. For example,
			// [a, null, b] keeps a at 0, removes the null, then finds b at 1. The list returned
			// can be empty.
			for (int i = 0; i < ads.size(); )
			{
				AdInfo ai = ads.get(i);
				if (ai == null)
				{
					ads.remove(i);
					continue;
				}
				ai.setSource(as);
				i++;
			}
		}

		return ads;
	}

	protected boolean hasGifAd(ArrayList<AdInfo> ads)
	{
		// Returns true at the first ad with no link, or at the first linked ad whose file name
		// ends in ".gif" in any case. Linked ads with other names are skipped. For example, a
		// linked "x.swf" then a linked "y.GIF" give true at the second.
		if (ads == null || ads.isEmpty())
		{
			return false;
		}

		for (AdInfo ai : ads)
		{
			String u = ai.getLink();
			if (u != null && !"".equals(u))
			{
				String f = ai.getFileName();
				if (f != null && f.toLowerCase().endsWith(".gif"))
				{
					return true;
				}
				continue;
			}
			return true;
		}

		return false;
	}

	@Override
	public void stopRotation()
	{
		loader.stopRotation();
	}

	private void startLoader()
	{
		loader.start();
	}

	@Override
	public void startRotation()
	{
		loader.startRotation();
	}

	private void openUrl(String urlStr)
	{
		if (urlStr == null || "".equals(urlStr))
		{
			return;
		}

		// A relative value gets a leading "/" and is built into a URL for the current language.
		// For example, "buy.html" becomes "/buy.html" first. A value like "httpfoo" skips this
		// step, then fails isWebUrl and is ignored.
		if (!urlStr.startsWith("http"))
		{
			urlStr = ProjectInfo.getWebConstant().buildUrl(urlStr.startsWith("/") ? urlStr : "/" + urlStr, LanguageManager.getLanguage()); // getUrl(String key) = WebConstant.buildUrl: the page path on the brand's web host in the language
		}

		if (!isWebUrl(urlStr))
		{
			return;
		}

		try
		{
			// Other systems open nothing, and launch errors are swallowed.
			if (SystemInfo.IS_WINDOWS)
			{
				Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", urlStr});
			}
			else if (SystemInfo.IS_MAC)
			{
				Runtime.getRuntime().exec(new String[]{"/usr/bin/open", urlStr});
			}
		}
		catch (Throwable t)
		{}
	}

	private static boolean isWebUrl(String s)
	{
		if (s == null)
		{
			return false;
		}
		String l = s.trim().toLowerCase();
		return l.startsWith("http://") || l.startsWith("https://");
	}

	private void showMainPanel()
	{
		// Does nothing when the container is not a JMainPanel.
		if (container instanceof JMainPanel)
		{
			((JMainPanel) container).showBuyMessage();
		}
	}
}
