package fentavia;

import javax.swing.JColorChooser;

/**
 * The colour chooser of the map customization tool. Callers use the no-argument constructor and
 * the inherited static showDialog(Component, String, Color), which returns null on Cancel.
 */
class ColorChooserDialog extends JColorChooser {
}
