/*
 * Shows advertisement banners in a Swing panel and opens the target of a clicked ad. The
 * constructor builds a clickable image panel that holds a hidden GIF label and a flash player,
 * then starts the scheduler, which is given this panel. Ad lists come from loadAds through
 * parseBanners, and each ad keeps the loader that found it. resolveAdFile picks a cache file name,
 * and copyResourceToFile copies the resource there once. handleClick reads the shared url and
 * container fields to decide what to open.
 */
package com.ixdaria.cloudbacko.ad;

import com.ixdaria.afc.jcom.JComFlashPlayer;
import com.ixdaria.cloudbacko.AdContainer;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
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

public class JAdPanel extends JPanel implements AdContainer
{
	/**
	 * The scheduler gets this panel before the constructor body runs, but start is called only
	 * after the components below are set up.
	 */
	private AdScheduler scheduler = new AdScheduler(this);
	protected JComFlashPlayer flashPlayer = new JComFlashPlayer();
	/**
	 * The current ad target that handleClick reads: "buy" calls showBuy, an empty value does
	 * nothing, and any other value is opened as an address.
	 */
	protected String url = "";
	protected Container container;
	private int width;
	private int height;
	
	/**
	 * When true, hasGifBanner reports true for any non-empty list, and resolveAdFileInDir tries
	 * the .swf resource before the .gif one.
	 */
	protected boolean preferSwf = false;

	BorderLayout thisBorderLayout = new BorderLayout();
	
	JPanel jImageAdPanel = new JPanel();
	BorderLayout jImageAdPanelBorderLayout = new BorderLayout();
	JPanel jSwfImageAdPanel = new JPanel();
	BorderLayout jSwfImageAdPanelBorderLayout = new BorderLayout();
	JLabel jGifImageAdLabel = new JLabel();

	public JAdPanel(Container container, int width, int height)
	{
		this.container = container;
		this.width = width;
		this.height = height;

		try{
			this.setLayout(thisBorderLayout);
			this.setOpaque(false);
			this.setPreferredSize(new Dimension(this.width, this.height));

			jImageAdPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jImageAdPanel.setLayout(jImageAdPanelBorderLayout);
			jImageAdPanel.setOpaque(false);
			jImageAdPanel.setPreferredSize(new Dimension(this.width, this.height));
			this.add(jImageAdPanel, BorderLayout.PAGE_START);

			jGifImageAdLabel.setVisible(false);
			jImageAdPanel.add(jGifImageAdLabel, BorderLayout.PAGE_START);
			
			jSwfImageAdPanel.setLayout(jSwfImageAdPanelBorderLayout);
			jSwfImageAdPanel.add(flashPlayer, BorderLayout.CENTER);
			jImageAdPanel.add(jSwfImageAdPanel, BorderLayout.CENTER);
			
			// The action runs on mouse release and uses whatever url is set at that moment.
			jImageAdPanel.addMouseListener(new MouseAdapter(){

				public final void mouseReleased(MouseEvent event)
				{
					handleClick(JAdPanel.this);
				}

			});
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
				
		// This still runs if building the layout threw, because that exception is only printed.
		scheduler.start();
	}

	protected final File resolveAdFile(AdResourceLoader resourceLoader, Advertisement ad) throws IOException
	{
		if(resourceLoader == null || ad == null)
			return null;
		
		// Ads are cached in a subdirectory of the home directory named by the application context;
		// the result is null if the loader, the ad or the home directory is missing.
		String adBackupHome = ThemeColors.getHomeDir();
		
		if(adBackupHome == null)
			return null;
		
		File backupSetAdDir = new File(adBackupHome, AppContext.getInstance().getDirName());
		if(!backupSetAdDir.exists()) 
			backupSetAdDir.mkdirs();
		
		return this.resolveAdFileInDir(resourceLoader, backupSetAdDir, ad);
	}
	
	protected File resolveAdFileInDir(AdResourceLoader resourceLoader, File dir, Advertisement ad) throws IOException
	{
		if(resourceLoader == null || dir == null || ad == null)
			return null;
		
		String adName = ad.getName();
		if(adName == null || "".equals(adName))
			return null;
		
		// Example: name "banner" with suffix "en" and preferSwf set first tries the disk file
		// "banner.en.swf" from the resource "banner.swf", then "banner.en.gif" from "banner.gif";
		// with no suffix the disk names are "banner.swf" and "banner.gif".
		String adFileExtension = ad.getSuffix();
		if(adFileExtension == null || "".equals(adFileExtension))
			adFileExtension = "";
		else
			adFileExtension = new StringBuffer(".").append(adFileExtension).toString();
		
		if(this.preferSwf)
		{
			File swfAdFile = copyResourceToFile(resourceLoader, new File(dir, new StringBuffer().append(adName).append(adFileExtension).append(".swf").toString()), 
					new StringBuffer().append(adName).append(".swf").toString());
		
			if(swfAdFile != null)
				return swfAdFile;
		}
		
		return copyResourceToFile(resourceLoader, new File(dir, new StringBuffer().append(adName).append(adFileExtension).append(".gif").toString()), 
				new StringBuffer().append(adName).append(".gif").toString());
	}
	
	protected static File copyResourceToFile(AdResourceLoader resourceLoader, File fileOnDisk, String resourceName) throws IOException
	{
		if(resourceLoader == null || fileOnDisk == null || resourceName == null)
			return null;
		
		// An existing file is returned without checking its contents, so a cached ad is never
		// refreshed from the resource.
		if(fileOnDisk.exists())
		{
			if(DEBUG) 
				System.out.println(new StringBuffer("[Advertisement] Use existing: ").append(fileOnDisk.getPath()).toString());
			return fileOnDisk;
		}
				
		InputStream in = resourceLoader.getInputStream(resourceName);
		if(in == null)
		{
			if(DEBUG) 
				System.out.println(new StringBuffer("[Advertisement] InputStream is null: ").append(resourceName).toString());
			return null;
		}
		
		// The stream is opened before the try block, so if this constructor throws, the input
		// stream is closed before the exception is passed on.
		FileOutputStream fos;
		try{
			fos = new FileOutputStream(fileOnDisk);
		}
		catch(IOException ex){
			try{in.close();}catch(Throwable th){};
			throw ex;
		}
		
		// isEmpty stays true until a byte is written; copied is set only when the loop reaches the
		// end of the stream, so an exception leaves it false.
		boolean isEmpty = true;
		boolean copied = false;
		
		try
		{
			byte[] buf = new byte[8192];
			int readLen = 0;
			while((readLen = in.read(buf)) != -1)
			{
				fos.write(buf, 0, readLen);
				isEmpty = false;
			}
			copied = true;
		}
		finally
		{
			in.close();
			fos.close();
			
			// A partial copy is discarded so it is not reused on the next run
			if(!copied && !isEmpty)
				fileOnDisk.delete();
			
			// An empty copy is discarded so it is not reused on the next run
			if(isEmpty)
			{
				if(DEBUG) 
					System.out.println(new StringBuffer("[Advertisement] Loaded file is empty: ").append(fileOnDisk.getPath()).toString());
				fileOnDisk.delete();
				// If the copy threw before writing anything, this return from finally replaces
				// that exception with null.
				return null;
			}
		}
		
		return fileOnDisk;
	}
	
	/**
	 * Any throwable from creating the loader or parsing is swallowed, so callers get null instead.
	 */
	protected ArrayList<Advertisement> loadAds()
	{
		ArrayList<Advertisement> ads = null;
		try{
			ads = parseBanners(new AdResourceLoader(), "banners.xml");
		}
		catch(Throwable th){
		}
		return ads;
	}
	
	/**
	 * Returns null if the loader or the stream is missing or if parsing throws; once the stream is
	 * opened, it is always closed.
	 */
	protected static ArrayList<Advertisement> parseBanners(AdResourceLoader resourceLoader, String xmlName)
	{
		InputStream in = null;

		if(resourceLoader != null)
			in = resourceLoader.getInputStream(xmlName);
	
		if(in == null)
			return null;
		
		ArrayList<Advertisement> banners = null;
		
		try{
			BannerXmlParser parser = new BannerXmlParser(in);
			banners = parser.parse();
		}
		catch(Throwable th){
		}
		finally{
			try{in.close();}catch(Throwable th){};
		}
		
		if(banners != null && !banners.isEmpty())
		{
			// Null entries are removed; the index only advances past kept entries
			for(int i = 0; i < banners.size(); )
			{
				Advertisement ad = banners.get(i);
				if(ad == null)
				{
					banners.remove(i);
				}
				else
				{
					ad.setResourceLoader(resourceLoader);
					i++;
				}
			}
		}
		
		return banners;
	}
	
	protected final boolean hasGifBanner(ArrayList<Advertisement> ads)
	{
		if(ads == null || ads.isEmpty())
			return false;
		
		if(this.preferSwf)
			return true;
		
		// Without preferSwf, the result is true if any ad has no url or has a name ending in
		// ".gif" in any letter case.
		for(Advertisement ad : ads)
		{
			String url = ad.getUrl();
			if(url == null || "".equals(url))
				return true;
			
			String name = ad.getName();
			if(name != null && name.toLowerCase().endsWith(".gif"))
				return true;
		}
		
		return false;
	}
	
	public final void pauseRotation()
	{
		scheduler.pause();
	}

	public final void resumeRotation()
	{
		scheduler.resume();
	}

	static void handleClick(JAdPanel adPanel)
	{
		// "buy" is never opened as an address; it calls showBuy only when the container is a
		// JMainPanel.
		if("buy".equals(adPanel.url))
		{
			if(adPanel.container instanceof JMainPanel)
				((JMainPanel)adPanel.container).showBuy();

			return;
		}

		String url = adPanel.url;
		if(url == null || "".equals(url))
			return;
		
		// A value that does not start with "http" is passed to getUrl with the current language;
		// "https" values are kept as they are.
		if(!url.startsWith("http"))
			url = ProjectInfo.getWebConstant().getUrl(url, Messages.getLanguage());

		try{
			// On Windows the address goes to rundll32's URL handler and on macOS to /usr/bin/open;
			// other platforms launch nothing, and any failure is ignored.
			if(AppConfig.isWindows)
			{
				StringBuffer command = new StringBuffer("rundll32 url.dll,FileProtocolHandler ").append(url);
				Runtime.getRuntime().exec(command.toString());
			}
			else if(AppConfig.isMac)
			{
				Runtime.getRuntime().exec(new String[]{"/usr/bin/open", url });
			}
		}
		catch(Throwable ex){
		}
	}

}
