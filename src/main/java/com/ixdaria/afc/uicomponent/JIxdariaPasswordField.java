package com.ixdaria.afc.uicomponent;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <pre>
 * JIxdariaPasswordField
 * 
 * Usage: 1. To construct different JIxdariaPasswordField components:
 *           a. JIxdariaPasswordField passwordField = new JIxdariaPasswordField
 *              ()
 * 
 *        2. To set the function when enter is pressed, define method
 *           "onEnterPressed" in the class implementing it
 *
 *        3. To set the function when String in document changed, define method
 *           "onDocumentChanged" in the class implementing it
 *
 *        4. To get the password in JIxdariaPasswordField:
 *           a. String password = passwordField.getPassword()
 *
 *        5. To set the function when focus event occur, define method
 *           "onFocusGained" and "onFocusLost" in the class implementing it
 *
 * </pre>
 */

public class JIxdariaPasswordField extends JIxdariaBasicComponent
      implements ColumnRefreshable {

   /**
    * <pre>
    * Constructor of JIxdariaPasswordField
    * EXAMPLE: JIxdariaPasswordField passwordField = new JIxdariaPasswordField()
    * </pre>
    */
   public JIxdariaPasswordField() {
      this(false);
   }

   /**
    * <pre>
    * Constructor of JIxdariaPasswordField
    * </pre>
    *
    * @param flag boolean
    */
   public JIxdariaPasswordField(boolean flag) {
      super(flag);
      init();
   }

   private void init() {
      try {
         addFocusHandler();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
   
   private void addFocusHandler() {
      // Added on the inner component because that is where focus actually lands.
      component.addFocusListener(new JIxdariaPasswordField$1(this));
   }

   /**
    * <pre>
    * To attach a key listener
    * EXAMPLE: passwordField.attachKeyListener(keyListener)
    * </pre>
    *
    * @param keyListener KeyListener
    */
   public void attachKeyListener(KeyListener keyListener) {
      ((JIxdariaPasswordField$IxdariaPasswordField)component).addKeyListener(keyListener);
   }

   /**
    * <pre>
    * To attach a document listener
    * EXAMPLE: passwordField.attachDocumentListener(documentListener)
    * </pre>
    *
    * @param documentListener DocumentListener
    */
   public void attachDocumentListener(DocumentListener documentListener) {
      ((JIxdariaPasswordField$IxdariaPasswordField)component).getDocument().
            addDocumentListener(documentListener);
   }

   /**
    * <pre>
    * To create a ixdaria password field
    * </pre>
    *
    * @return JComponent
    */
   @Override
   protected JComponent createComponent() {
      return new JIxdariaPasswordField$IxdariaPasswordField(this);
   }

   /**
    * <pre>
    * Define the function when enter is pressed
    * </pre>
    */
   public void onEnterPressed() {
   }

   /**
    * <pre>
    * Define the function when losing focus
    * </pre>
    *
    * @param e FocusEvent
    */
   protected void onFocusLost(FocusEvent e) {
      // The repaint fires after the inner field has already swapped in the mask text, so the
      // border reflects the unfocused state.
      Component s = e.getComponent();
      if (s != null) {
         s.repaint();
      }
   }

   /**
    * <pre>
    * Define the function when mouse pressed on password field
    * </pre>
    *
    * @param e MouseEvent
    */
   @Override
   protected void onMousePressed(MouseEvent e) {
      // The repaint happens only when the field is not focused. A focused field is already being
      // repainted by the caret.
      pressed = true;
      Component s = e.getComponent();
      if (s != null && !s.isFocusOwner()) {
         s.repaint();
      }
   }

   /**
    * <pre>
    * Define the function when mouse released on password field
    * </pre>
    *
    * @param e MouseEvent
    */
   @Override
   protected void onMouseReleased(MouseEvent e) {
      // Mirrors onMousePressed, so the pressed state is cleared and the repaint goes out under the
      // same condition.
      pressed = false;
      Component s = e.getComponent();
      if (s != null && !s.isFocusOwner()) {
         s.repaint();
      }
   }

   /**
    * <pre>
    * Define the function when String in document changed
    * </pre>
    *
    * @param e DocumentEvent
    */
   public void onDocumentChanged(DocumentEvent e) {
   }

   /**
    * <pre>
    * Get the password
    * EXAMPLE: passwordField.getPassword()
    * </pre>
    *
    * @return String
    */
   public String getPassword() {
      // Holds the plain text last synced from the document or set through setPassword. It is never
      // read back from the field, which may be showing the mask.
      return password;
   }

   /**
    * <pre>
    * Set the password
    * EXAMPLE: passwordField.setPassword(password)
    * </pre>
    *
    * @param password String
    */
   public void setPassword(String password) {
      ((JIxdariaPasswordField$IxdariaPasswordField)component).setPasswordText(password);
   }

   /**
    * <pre>
    * Enable the component
    * </pre>
    *
    * @param flag boolean
    */
   @Override
   public void setEnabled(boolean flag) {
      // The inner field is enabled only when both the flag and isSelectable() are true. An
      // unselectable wrapper therefore keeps its field disabled even after setEnabled(true).
      super.setEnabled(flag);
      ((JIxdariaPasswordField$IxdariaPasswordField) component).setEnabled(flag && isSelectable());
   }

   // Text shown in place of the password while the field is not focused
   public static final String maskText;
   static {
      // The mask is always six bullet characters whatever the password length, so the shown mask
      // does not reveal the length.
      char[] chars = new char[6];
      Arrays.fill(chars, '\u25cf');
      maskText = new String(chars);
   }

   protected int width = 400;
   /**
    * Set to false around programmatic setText calls so that showing or masking does not overwrite
    * password.
    */
   public boolean notifyEnabled = true;
   /**
    * Starts empty, so an untouched field masks to "" instead of bullets.
    */
   protected String password = "";


   /** Other names of getPassword/setPassword that the screens call. */
   public String getPasswordText() {
      return getPassword();
   }

   public String getFieldText() {
      return getPassword();
   }

   public void setPasswordText(String password) {
      setPassword(password);
   }

   public void setValue(String password) {
      setPassword(password);
   }
}
