/*
 * Shows or hides the Settings panel and grows or shrinks the window height by 95 pixels to match,
 * then lays the frame out again.
 */
package ixledor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsToggleListener implements ActionListener {
                private DiscoveryFrame frame;
                SettingsToggleListener(DiscoveryFrame frame) {
                                this.frame = frame;
                }
                public final void actionPerformed(ActionEvent e){
                                // Visibility is flipped first, so the check below sees the new
                                // state.
                                frame.settingsPanel.setVisible( ! frame.settingsPanel.isVisible());
                                double width = frame.getSize().getWidth();
                                double height = frame.getSize().getHeight();
                                if (frame.settingsPanel.isVisible()) {
                                                // Example: 452x330 becomes 452x425 when the panel is
                                                // shown, and returns to 330 when it is hidden; the
                                                // width is kept.
                                                height = height + 95;
                                } else {
                                                height = height - 95;
                                }
                                frame.setSize(new Dimension((int) width, (int) height));
                                frame.validate();
                }
}
