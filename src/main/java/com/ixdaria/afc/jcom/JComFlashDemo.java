package com.ixdaria.afc.jcom;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Demo frame that opens and plays a Flash file with {@link JComFlashPlayer}.
 */
public class JComFlashDemo extends JFrame {
  private boolean packWindow = false;

  private JComFlashPlayer player;
  private JPanel panel;
  private JButton jbOpen;
  private JButton jbPlay;
  private String currentUrl = null;

  /**Constructor to allow event handling for this frame*/
  public JComFlashDemo() {
    //enable window events for this frame
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Build failures are only printed; the frame still opens, possibly with no player.
    try {
      //build UI
      buildUi();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Build UI components.
  private void buildUi() {
    //retrieve the content pane
    final JPanel root = (JPanel) getContentPane();
    //set layout on contentPane
    root.setLayout(new BorderLayout());

    //instantiate player component
    player = new JComFlashPlayer();

    // COM is started for the player before it joins the layout, and termCOM undoes this on close.
    player.initCOM();

    //layout will provide component auto-resizing in response to frame's size change
    panel = new JPanel();
    panel.setLayout(new BorderLayout());

    //assemble 'layout'
    panel.add(player, BorderLayout.CENTER);
    root.add(panel, BorderLayout.CENTER);

    //control pane with the buttons
    final JPanel controlPane = new JPanel();
    jbOpen = new JButton("Open");
        jbOpen.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
               chooseFile();
            }
         });

    jbPlay = new JButton("Play");
       jbPlay.addActionListener(new ActionListener() {
           public void actionPerformed(final ActionEvent e) {
                playMovie();
           }
        });
  
    controlPane.add(jbOpen);
    controlPane.add(jbPlay);

    //assemble 'layout'
    root.add(controlPane, BorderLayout.SOUTH);

    setSize(new Dimension(600, 600));
    setTitle("JMediaPlayer");
  }

   final void chooseFile() {
    // Without a started control there is nothing to load into, so the chooser is never shown.
    if (!player.isStartedOK()) 
      return;

    final JFileChooser fileChooser = new JFileChooser();
    final File file = new File(".");
    fileChooser.setCurrentDirectory(file);

    if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(this)) {
      try {
        final String filePath = fileChooser.getSelectedFile().getCanonicalPath();
        player.setUrl(filePath);
        // Remembered only after setUrl returns; playMovie checks it to make sure a file is loaded.
        currentUrl = filePath;
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }

  final void playMovie() {
    // Play does nothing until a file is loaded.
    if (!player.isStartedOK() || null == currentUrl) 
      return;
    player.play();
  }

  // releases the player and exits when the window is closing
  protected void processWindowEvent(final WindowEvent e) {
    super.processWindowEvent(e);
    // Releases the native control and COM before exiting, because System.exit stops any later
    // removeNotify or finalizer from doing so.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      // release the player's native control
      player.dispose();
      // release COM
      player.termCOM();
      System.exit(0);
    }
  }

  private void showWindow() {
    // Validate frames that have preset sizes; pack frames that have useful preferred size info, e.g. from their layout
    if (packWindow) {
      pack();
    } else {
      validate();
    }
    //center the window
    final Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
    final Dimension fSize = getSize();
    // Clamps the frame to the screen so the centring offsets never go negative. A 600 by 600 frame
    // on a 1920 by 1080 screen lands at (660, 240).
    if (fSize.height > sSize.height) {
      fSize.height = sSize.height;
    }
    if (fSize.width > sSize.width) {
      fSize.width = sSize.width;
    }
    setLocation((sSize.width - fSize.width) / 2, (sSize.height - fSize.height) / 2);
    //finally: show
    setVisible(true);
  }

  /** Main method of this test frame */
  public static void main(String[] args) {
    try {
      // set look'n feel to the same as OS's
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      final JComFlashDemo frame = new JComFlashDemo();
      // show the frame while holding its lock
      synchronized(frame) {
        // The window is shown before setUrl so the player is already added and addNotify has tried
        // to create the control.
        frame.showWindow();

        // load test.swf from the working directory
        final File sample = new File("test.swf");
        frame.player.setUrl(sample.getCanonicalPath());
        frame.currentUrl = sample.getCanonicalPath();
          // Passed to the loaded movie as a Flash variable; only the player interprets it.
          frame.player.setVariable("clickTAG","http://help.example");

      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
