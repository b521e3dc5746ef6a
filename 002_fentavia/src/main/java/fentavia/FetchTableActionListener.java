package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Validates the target IP address and fetches the
 * table when the user requests it
 * 
 * @see	fentavia.MeshMainFrame
 *
 */
final class FetchTableActionListener implements ActionListener{

	private MeshMainFrame frame;
	
	/**
	 * Constructor
	 * 
	 * @param reference	Reference to parent frame whose events this listener responds to 
	 */
	FetchTableActionListener(MeshMainFrame reference){
		this.frame = reference;
	}//************************************************************************
	
	/**
	 * Validate target IP and fetch the table
	 */
	public final void actionPerformed(ActionEvent ae){
		
		// The tab switches to index 1 before validation, so it changes even when the address is
		// rejected.
		frame.mainTabs.setSelectedIndex(1);
		
		MibPanel mibPanel = frame.mibPanel;
		
		String ipAddressInput = mibPanel.ipAddressField.getText();
		//Make sure IP address field has content
		if (ipAddressInput.equals("")){
			JOptionPane.showMessageDialog(mibPanel, "No Target Host IP Address!",
				"Error",JOptionPane.ERROR_MESSAGE);
			
			mibPanel.outputArea.appendStyled("(No Target Host IP Address found)", 1, 
					false);
			return;
		} else if (!mibPanel.typeChecker.checkIPAddressType(ipAddressInput) || !(mibPanel.typeChecker.checkValidIP(ipAddressInput, false))){
			mibPanel.outputArea.appendStyled("(Target Host IP Address is invalid!)", 1, 
					false);
			
			//Switch to the scalar view
			mibPanel.viewScalar();
		
		} else {
			// This is reached only for a non-empty address that passes both checks.
			mibPanel.fetchTable(mibPanel.snmpTable);
		}
	}//************************************************************************
}
