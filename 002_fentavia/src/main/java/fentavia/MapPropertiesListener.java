package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapPropertiesListener implements ActionListener {

    private MapContainer container;

    //Constructor
    MapPropertiesListener(MapContainer container) {
        this.container = container;
    }

    /**
     * Sets the container as the current selection and displays a properties editor dialog.
     * @param e ActionEvent button click
     */
    public final void actionPerformed(ActionEvent e) {

        //set this group as the selection and display properties editor dialog
        container.showPropertiesEditor();
    }
}
