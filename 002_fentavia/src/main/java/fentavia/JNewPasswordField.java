/*
 * Password field that adds a focus listener when created and returns its content through
 * getOtherText, as a String built char by char.
 */
package fentavia;

import javax.swing.JPasswordField;

public class JNewPasswordField extends JPasswordField {

  public JNewPasswordField(){
    try{
      addFocusListener(new PasswordFieldFocusListener(this));
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public String getOtherText(){
    char password[] = getPassword();
    String text = "";
    for(int i = 0; i < password.length; i++)
      text = text + password[i];
    return text;
  }

}
