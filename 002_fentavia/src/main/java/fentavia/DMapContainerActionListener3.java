package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerActionListener3 implements ActionListener
{
 	private DMapContainer container;
 	
 	DMapContainerActionListener3(DMapContainer container)
 	{
 		this.container = container;
 	}
 	
 	public final void actionPerformed(ActionEvent e)
 	{
 		container.stopScan();
 	}
 }
