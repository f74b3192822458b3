/*
 * Embeds a JavaFX WebView, held at 700 pixels wide, in a Swing panel, for pages that define a
 * loadHelpPage script function. Work on the web engine is posted to the JavaFX thread with
 * Platform.runLater, and Swing sizing is posted back with SwingUtilities.invokeLater. After each
 * successful load the panel measures the page, passes the pageParams JSON to loadHelpPage and
 * takes the measured size as its preferred size. loadPage, exposeJavaObject and runScriptOnLoad
 * add more load-state listeners, and link popups go to the system browser.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;
import java.net.URI;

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

import netscape.javascript.JSObject;

import org.json.JSONObject;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.BrowserUtil;
import com.ixdaria.core.ProductBase;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.CbsInfo;

public class HtmlPanel extends JFXPanel
{
	
   /**
    * webView and webEngine stay null until createWebView runs on the JavaFX thread; tasks this
    * class posts afterwards find them set because Platform.runLater runs tasks in posting order.
    */
   private WebView webView = null;
   WebEngine webEngine = null;
   private ChangeListener<State> sectionColorListener = null;
   /**
    * Shared by every load: keys added by putParam or by the load listener stay here and are sent
    * again on each later load.
    */
   org.json.JSONObject pageParams = new JSONObject();

   static
   {
	   // keep the JavaFX runtime alive after the last JavaFX window is closed
	   Platform.setImplicitExit( false );
   }
   
   public HtmlPanel()
   {
      initFx();
   }

   private void initFx()
   {

      // This method is invoked on the JavaFX thread
      Platform.runLater( new Runnable()
      {
         @Override
         public void run()
         {
            createWebView();
         }
      } );
   }

   final void createWebView()
   {
      webView = new WebView();

      // retrieve the WebEngine for later manipulations:
      webEngine = webView.getEngine();
      webView.setMaxWidth( 700 );
      webView.setMinSize( 700, 0 );

      webEngine.setUserStyleSheetLocation( getClass().getResource( "/css/JHtmlPanel.css" ).toString() );
      
		webEngine.getLoadWorker().stateProperty().addListener(
	         new ChangeListener<State>()
	         {
		            @Override
		            public void changed( ObservableValue<? extends State> ov, State oldState, State newState )
		            {
		            	if (newState != State.SUCCEEDED)
		                {
		            		return;
		                }

		            	int pageW = 0;
		            	int pageH = 0;

		            	// executeScript gives back a JavaScript number as an Integer when it fits;
		            	// any other result leaves that size at 0.
		            	Object pageObj = webEngine.executeScript("document.body.scrollWidth");
		            	if (pageObj instanceof Integer) {
		            	    pageW = (Integer) pageObj;
		            	}

		            	pageObj = webEngine.executeScript("document.body.scrollHeight");
		            	if (pageObj instanceof Integer) {
		            	    pageH = (Integer) pageObj;
		            	}
		            	
		            	ProductBase pe = ProjectInfo.getEdition();
		            	pageParams.put("app_name", pe.getName() );
		            	pageParams.put("product_name", pe.getProductName() );
		            	pageParams.put("edition_name", pe.getEditionName() );
		            	pageParams.put("cbs_name", CbsInfo.getCbsName() );
		            	try
		            	{
		            		// The mobile app name is optional: if the lookup throws, the key is
		            		// not set on this load (a value from an earlier load stays) and the
		            		// error is printed only in debug mode.
		            		pageParams.put("mobile_app_name", BackupSetFactory.getMobileAppInfo().getName() );
		            	}
		            	catch( Exception e )
		            	{
		            		if( BackupSetFactory.getConfig().isDebugEnabled() )
		                	{
		                		System.out.println( "[JHtmlPanel.initFX] Cannot get mobile app name (" + e.getMessage() + ")" );
		                	}
		            	}
		            	
		            	// The params are inlined as a JSON object literal, for example
		            	// loadHelpPage({"app_name":"X"}); so the loaded page must define
		            	// loadHelpPage.
		            	webEngine.executeScript( "loadHelpPage(" + pageParams.toString() + ");" );

		            	final Dimension bounds = new Dimension(pageW, pageH);
		            	
		            	// Resizing touches Swing state, so it runs on the Swing event thread; only
		            	// the height takes effect, because getPreferredSize forces the width to
		            	// 700.
		            	SwingUtilities.invokeLater( new Runnable() {
		            		   @Override
		            		   public void run() {
		            			   HtmlPanel.this.setPreferredSize( bounds );
		            		   }
                    } );
			}
		});
      
      // implement handler to capture a-href open in external browser
      webEngine.setCreatePopupHandler(new Callback<PopupFeatures,WebEngine>(){

          @Override
          public WebEngine call(PopupFeatures config) {
              /*
              * capture event(single click) when user click a href and open the link using default browser
              */
        	  
              String query = "var list = document.querySelectorAll( ':hover' );"
            		  + "for (i=list.length-1; i>-1; i--) { if ( list.item(i).getAttribute('href') ) { list.item(i).getAttribute('href'); break; } }"
            		  ;
            		            
              Object path = webEngine.executeScript( query );
              
              if( path != null )
              {
            		BrowserUtil.openUrl( path.toString() );
              }
							
              return null;
          }
      });

      setScene( new Scene( webView ) );
   }

	public void putParam( String key, String value )
	{
		pageParams.put( key, value );
	}

   @Override
   public Dimension getPreferredSize() {
      // Width is pinned to 700 to match the WebView's min and max width; the height comes from the
      // last setPreferredSize call.
      Dimension dim = super.getPreferredSize();
      dim.width = 700;
      return dim;
   }
   
   @Override
   public void setPreferredSize(Dimension preferredSize)
   {
	    super.setPreferredSize(preferredSize);

	    revalidate();
	    repaint();
	}
   
	public void loadPage( final String url, final String defaultSectionColor )
	{
		try
		{
			// Height 0 lets the panel shrink until the new page reports its own size.
			this.setPreferredSize( new Dimension( 700, 0 ) );
			
			// The URI and URL conversion rejects malformed or relative strings before anything is
			// queued; the checked exceptions it throws leave through rethrow unwrapped.
			final String pageUrl = new URI( url ).toURL().toExternalForm();
			
		      // This method is invoked on the JavaFX thread
		      Platform.runLater( new Runnable()
		      {
		         @Override
		         public void run()
		         {
			    	   webEngine.load( pageUrl );
			    	   
			    	   // Only the colour listener of the latest call stays, so earlier colours do
			    	   // not run again on later loads.
			    	   if( sectionColorListener != null )
			    	   {
			    		   webEngine.getLoadWorker().stateProperty().removeListener( sectionColorListener );
			    		   sectionColorListener = null;
			    	   }
			    	   
			    	   // A null or empty colour removes the previous listener and adds none. The
			    	   // value is written after a '#', so hex digits such as 3366CC give
			    	   // setSectionColor('#3366CC');.
			    	   if( defaultSectionColor != null && !"".equals( defaultSectionColor ) )
			   		   {
			    		   sectionColorListener =
			    			         new ChangeListener<State>()
			    			         {
			    				            @Override
			    				            public void changed( ObservableValue<? extends State> ov, State oldState, State newState )
			    				            {
			    				            	if (newState != State.SUCCEEDED)
			    				                {
			    				            		return;
			    				                }
				    				            
			    				            	webEngine.executeScript( "setSectionColor('#" + defaultSectionColor + "');" );
			    				            }
			    			         };
			    		   webEngine.getLoadWorker().stateProperty().addListener( sectionColorListener );
			    		   
			   		   }
		         }
		      } );
		}
		catch( Throwable e )
		{
			throw HtmlPanel.<RuntimeException>rethrow( e );
		}
	}
	
	public void exposeJavaObject(final Object javaObj, final String objName)
	{
		// This method is invoked on the JavaFX thread
	     Platform.runLater( new Runnable()
	     {
	    	 @Override
		     public void run()
		     {
		          // This listener is never removed, so the object is bound again as window.objName
		          // after every successful load, and each call adds one more listener; a page
		          // already loaded gets the object only on its next load.
		          webEngine.getLoadWorker().stateProperty().addListener(
		              new ChangeListener<Object>() {
		                  @Override
		                  public void changed(ObservableValue<?> ov, Object oldState, Object newState) {
		                	  if (newState != State.SUCCEEDED) {
		                          return;
		                      }
		                	  final JSObject window = (JSObject) webEngine.executeScript("window");
		                      window.setMember(objName, javaObj);
		                  }
		              });
		     }
	     });
	}

	public void runScriptOnLoad(final String script) 
	{

		// This method is invoked on the JavaFX thread
		Platform.runLater( new Runnable()
		{
			@Override
		    public void run()
		    {
		        webEngine.getLoadWorker().stateProperty().addListener(
		        		new ChangeListener<State>() 
		        		{
				            @Override
				            public void changed(ObservableValue<? extends State> ov, State oldState, State newState) 
				            {
				            	if (newState != State.SUCCEEDED) {
				                    return;
				                }
				            	try
				            	{				            		
				            		webEngine.executeScript( script );
				            		// The listener detaches only after the script succeeds, so it
				            		// runs once on the next successful load; if the script throws,
				            		// the error is printed and it runs again on the following
				            		// load.
				            		webEngine.getLoadWorker().stateProperty().removeListener( this );
				            	}
				            	catch( Throwable t )
				            	{
				            		t.printStackTrace();
				            	}
				            }
		        		});
		    }
		});
	}

	// rethrows the original exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		// The cast to T is erased, so the Throwable, checked or not, is thrown as is; T is
		// inferred as RuntimeException at the call site, and the return type lets the caller write
		// throw rethrow(e).
		throw (T) thrown;
	}

}
