/*
 * Embeds a JavaFX WebView in Swing to show help pages at a fixed width of 700. The view is built
 * on the JavaFX thread, and loadPage queues each load on that thread too. When a load succeeds,
 * the listener reads the page's scroll size and passes product names to the page's loadHelpPage
 * script. It then posts that size to the Swing thread as the preferred size.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ProductBase;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.Dimension;
import java.net.URL;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker.State;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.swing.SwingUtilities;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Everytime we set the preferred size, please call revalidate and repaint to render it.
 * 
 */
public class JHtmlPanel extends JFXPanel
{
	static
	{
		// Keeps the JavaFX runtime running after its last window closes, so panels created later
		// can still use it.
		Platform.setImplicitExit(false);
	}

	private WebView webView = null;

	/**
	 * Null until initWebView runs on the JavaFX thread. runLater runs tasks in the order posted,
	 * so a load queued by loadPage after construction finds it set.
	 */
	WebEngine webEngine = null;

	public JHtmlPanel()
	{
		initBrowser();
	}

	private void initBrowser()
	{
		Platform.runLater(new Runnable()
		{
			public void run()
			{
				initWebView();
			}
		});
	}

	final void initWebView()
	{
		webView = new WebView();

		webEngine = webView.getEngine();

		webView.setMaxWidth(700.0);
		webView.setMinSize(700.0, 0.0);
		webEngine.setUserStyleSheetLocation(getClass().getResource("/css/JHtmlPanel.css").toString());
		webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<State>()
		{
			public void changed(ObservableValue<? extends State> value, State oldState, State newState)
			{
				if(newState != State.SUCCEEDED)
				{
					return;
				}

				int scrollWidth = 0;
				int scrollHeight = 0;
				
				// The size is read before loadHelpPage runs; a result that is not an Integer
				// leaves that side at 0.
				Object scrollWidthObj = webEngine.executeScript("document.body.scrollWidth");
				if(scrollWidthObj instanceof Integer)
				{
					scrollWidth = (Integer) scrollWidthObj;
				}
				
				Object scrollHeightObj = webEngine.executeScript("document.body.scrollHeight");
				if(scrollHeightObj instanceof Integer)
				{
					scrollHeight = (Integer) scrollHeightObj;
				}
				
				ProjectConstant proCons = ProjectInfo.getConstant();
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("app_name", proCons.getAppName());
				jsonObj.put("product_name", proCons.getProductName());
				jsonObj.put("edition_name", proCons.getEditionName());
				jsonObj.put("cbs_name", ProductBase.getCbsName());
				
				webEngine.executeScript("loadHelpPage(" + jsonObj.toString() + ");");

				final Dimension d = new Dimension(scrollWidth, scrollHeight);
				// Preferred size is a Swing property, so it is set on the event dispatch thread,
				// not the JavaFX thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setPreferredSize(d);
					}
				});
			}
		});
		
		// pages opened as popups get an engine of their own
		webEngine.setCreatePopupHandler(new Callback<PopupFeatures, WebEngine>()
		{
			@Override
			public WebEngine call(PopupFeatures features)
			{
				return new WebEngine();
			}
		});

		setScene(new Scene(webView));
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// The width is always 700 whatever was set, so only the height taken from the page has any
		// effect.
		d.width = 700;
		return d;
	}

	public void setPreferredSize(Dimension d)
	{
		super.setPreferredSize(d);
		//Everytime we set the prefer size, revalidate so that it will repaint the size. 
		revalidate();
		repaint();
	}

	/**
	 * SneakyThrows lets the MalformedURLException from new URL escape undeclared. The height is
	 * first reset to 0, then set again once the new page finishes loading.
	 */
	@SneakyThrows
	public void loadPage(final String url, final String helpFocus)
	{
		setPreferredSize(new Dimension(700, 0));

		final String relativeUrl = new URL(url).toExternalForm();
		Platform.runLater(new Runnable()
		{
			public void run()
			{
				webEngine.load(relativeUrl + "?helpFocus=" + helpFocus);
			}
		});
	}
}
