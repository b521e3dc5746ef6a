package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsPromptActionListener implements ActionListener {

  PasswordsPromptActionListener(PasswordsPrompt passwordsprompt) {

    prompt = passwordsprompt;
  }

  /**
   * Save button handler; delegates to savePasswords.
   */
  public final void actionPerformed(ActionEvent actionevent) {
    prompt.savePasswords();
  }

  private PasswordsPrompt prompt;
}
