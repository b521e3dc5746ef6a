package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TransparencyDialogListener implements ActionListener {

    private MapContainer container;

    //Constructor
    TransparencyDialogListener(MapContainer container) {
        this.container = container;
    }

    /**
     * Displays a new slider dialog for setting the transparency level of the selected container.
     * @param e ActionEvent button click
     */
    public final void actionPerformed(ActionEvent e) {
        //display a slider dialog for setting transparency level
        sliderDialog sd = new sliderDialog(container.mainFrame.getthis(),
                                            "",
                                            container.mapPane.getTransparency(),
                                            container);
        MapContainer.centerWindow(sd);
    }
}
