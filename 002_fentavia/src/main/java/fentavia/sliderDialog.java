/*
 * Provides an undecorated, non-modal dialog with a vertical 0–10 slider labelled 0% to 100%
 * transparency, serving one of three kinds of map container. Each constructor sets exactly one
 * container field and leaves the other two null. It then builds the components, sets the start
 * value from a 0–1 fraction and packs. Mouse, focus and drag listeners that receive this dialog
 * are attached in initComponents.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class sliderDialog extends JDialog
{
  private JPanel sliderPanel = new JPanel();
  JSlider slider = new JSlider();
  private JPanel labelPanel = new JPanel();
  private JLabel transparencyLabel = new JLabel();
  private BorderLayout borderLayout = new BorderLayout();
  private JLabel minLabel = new JLabel();
  private JLabel maxLabel = new JLabel();
  
  /**
   * Exactly one of these three is non-null, chosen by the constructor used.
   */
  final InterfaceMapContainer mapContainer;
  final InterfaceL2MapContainer l2MapContainer;
  final InterfaceDMapContainer dMapContainer;
  private GridBagLayout gridBagLayout = new GridBagLayout();

  /**
   * An exception while building is printed and the dialog is left as far as it got.
   */
  public sliderDialog(Frame frame, String s,float defaultValue,InterfaceMapContainer mapContainer) {
    super(frame, s, false);
    this.mapContainer = mapContainer;
    l2MapContainer=null;
    dMapContainer  = null;
    try{
    	initComponents();
    	setTransparency(defaultValue);
    	pack();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  public sliderDialog(Frame frame, String s,float defaultValue,InterfaceL2MapContainer l2MapContainer) {
	    super(frame, s, false);
	    mapContainer = null;
	    this.l2MapContainer=l2MapContainer;
	    dMapContainer  = null;
	    try{
	    	initComponents();
	    	setTransparency(defaultValue);
	    	pack();
	    } catch (Exception exception) {
	      exception.printStackTrace();
	    }
	  }

  public sliderDialog(Frame frame, String s,float defaultValue,InterfaceDMapContainer dMapContainer) {
	    super(frame, s, false);
	    mapContainer = null;
	    l2MapContainer=null;
	    this.dMapContainer  = dMapContainer;
	    try{
	    	initComponents();
	    	setTransparency(defaultValue);
	    	pack();
	    } catch (Exception exception) {
	      exception.printStackTrace();
	    }
	  }

  private void initComponents() {
    sliderPanel.setLayout(gridBagLayout);
    slider.setOrientation(JSlider.VERTICAL);
    // With the default minimum of 0 and a maximum of 10, each step is 10%, and major ticks fall at
    // 0, 5 and 10.
    slider.setMajorTickSpacing(5);
    slider.setMaximum(10);
    slider.addMouseListener(new SliderMouseListener(this));
    this.addWindowFocusListener(new SliderDialogFocusListener(this));
    transparencyLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    transparencyLabel.setMaximumSize(new Dimension(72, 20));
    transparencyLabel.setPreferredSize(new Dimension(72, 20));
    transparencyLabel.setText("Tranparency");
    transparencyLabel.addMouseListener(new SliderDialogDragListener(this));
    transparencyLabel.addMouseMotionListener(new DialogDragHandler(this));
    labelPanel.setLayout(borderLayout);
    minLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    minLabel.setText("0%");
    maxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    maxLabel.setText("100%");
    sliderPanel.setBorder(BorderFactory.createEtchedBorder());
    sliderPanel.setPreferredSize(new Dimension(84, 160));
    this.getContentPane().add(sliderPanel);
    // The slider sits in column 1, the labels
    // in column 0, the title spans both on row 0.
    sliderPanel.add(slider, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 0));
    sliderPanel.add(labelPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, java.awt.GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 5, 0));
    labelPanel.add(minLabel, BorderLayout.SOUTH);
    labelPanel.add(maxLabel, BorderLayout.NORTH);
    sliderPanel.add(transparencyLabel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 5));
    // This must run before pack, because setUndecorated throws once the dialog is displayable.
    this.setUndecorated(true);
  }
  /**
   * Converts a fraction to slider steps with truncation. For example, 0.35 becomes 3.5 and then 3.
   * Values outside 0–10 are clamped by the slider's model.
   */
  private void setTransparency(float defaultValue)
  {
	  slider.setValue((int)(defaultValue*10));
  }
}
