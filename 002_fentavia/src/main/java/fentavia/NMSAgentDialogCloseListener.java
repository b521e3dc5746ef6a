/*
 * NMSAgentDialog attaches this to both its Cancel and Close buttons, so either one disposes the
 * dialog, whatever the event's source.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NMSAgentDialogCloseListener implements ActionListener {

  NMSAgentDialogCloseListener(NMSAgentDialog nmsagentdialog) {
    dialog = nmsagentdialog;
  }

  /**
   * Closes the dialog and releases its window resources.
   */
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.dispose();
  }

  private NMSAgentDialog dialog;
}
