/*
 * Forwards the prompt's change action to PasswordsPrompt.savePasswords, the same method that Enter
 * in the private password field reaches.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsChangeListener implements ActionListener {

  PasswordsChangeListener(PasswordsPrompt passwordsprompt) {

    prompt = passwordsprompt;
  }

  /**
   * Change button handler; delegates to savePasswords.
   */
  public final void actionPerformed(ActionEvent actionevent) {
    prompt.savePasswords();
  }

  /**
   * Set only by the constructor and never reassigned.
   */
  private PasswordsPrompt prompt;
}
