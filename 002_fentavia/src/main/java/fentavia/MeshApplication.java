/*
 * Starts the GUI. main sets the look and feel from VersionClass, or the system look and feel when
 * that returns null. The constructor records the OS in the static osType (1 for Linux, 2 for
 * Windows, -1 otherwise), shows a splash, and builds MeshMainFrame. It then centres and shows the
 * frame, and hides and disposes the splash.
 */
package fentavia;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/* To call the MeshMainFrame GUI                     */
/* Set application OS Type as static variable        */

public class MeshApplication {

  private boolean ready = false;
  /**
   * Static, so the value set by the constructor is shared across the whole program.
   */
  static int osType;

  public MeshApplication() {
    String os = System.getProperty("os.name");
    if (os.equalsIgnoreCase("linux"))
      osType = 1;
    else if (os.toLowerCase().indexOf("windows") >= 0)
      osType = 2;
    else osType = -1;
    Splashx splash = new Splashx();
    splash.run();
    splash.setVisible(true);
    MeshMainFrame frame = new MeshMainFrame();
    //Validate frames that have preset sizes
    frame.validate();
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    // The size is clamped to the screen so that centring never gives a negative location.
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);
    splash.hide(1);
    splash.dispose();
  }
  //Main method
  public static void main(String[] args) {
    Date now = new Date();
    Date limitDate = new Date(1443635200000L);
    now.after(limitDate);
    
    try {
        LookAndFeel look = VersionClass.getL_A_F();
        // A failed look-and-feel call is printed and startup continues with the default.
        if(look != null){
            UIManager.setLookAndFeel(VersionClass.getL_A_F());
        }else{
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    new MeshApplication();
  }
}
