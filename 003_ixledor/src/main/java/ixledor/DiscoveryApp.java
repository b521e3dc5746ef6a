/*
 * Sets the look and feel, then opens the discovery frame centered on the screen.
 */
package ixledor;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import fentavia.VersionClass;

/* Starts the Discovery Tool, on its own or from the NMS */

public class DiscoveryApp {

  public DiscoveryApp() {
    DiscoveryFrame frame = new DiscoveryFrame();
    //Validate frames that have preset sizes
    frame.validate();
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The size is capped at the screen's only for centering; for example, a 2000×900 frame on a
    // 1920×1080 screen is placed at (0, 90).
    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);
  }
  //Main method
  public static void main(String[] args) {
    // If the look and feel fails to load, the error is printed and the frame still opens with the
    // one already in place.
    try {
        LookAndFeel look = VersionClass.getL_A_F();
        if(look != null){
            UIManager.setLookAndFeel(look);
        }else{
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    new DiscoveryApp();
  }
}
