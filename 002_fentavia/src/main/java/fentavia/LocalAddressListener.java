package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Determine the site-local IP address of the local device
 * and set the contents of the local address field to it
 * 
 * @see	fentavia.NMSAgentDialog
 *
 */
final class LocalAddressListener extends ComponentAdapter{

	private NMSAgentDialog dialog;

	/**
	 * Constructor
	 * 
	 * @param reference	Reference to the parent dialog whose methods and data this listener needs to access
	 */
	LocalAddressListener(NMSAgentDialog reference){
		dialog = reference;
	}//************************************************************************
	
	@Override
	public final void componentShown(ComponentEvent ce){
		// Runs every time the dialog is shown, so the field is refreshed on each showing. If no
		// match is found, or any exception is thrown, the field keeps its previous text.
		try{
		        Enumeration<?> en = NetworkInterface.getNetworkInterfaces();
		        NetworkInterface ni = null;
		        InetAddress ia = null;
		        while (en.hasMoreElements())
		        {
		            ni = (NetworkInterface) en.nextElement();
		            if (!ni.isLoopback()){
		                Enumeration<?> ee = ni.getInetAddresses();
		                while (ee.hasMoreElements())
		                {
		                	InetAddress tempAddress = (InetAddress)ee.nextElement();
		                    // break leaves only the inner loop. If a later interface also has a
		                    // site-local address, it overwrites the field, so the last match wins.
		                    if (tempAddress.isSiteLocalAddress()){
		                    	ia = tempAddress;
		                    	dialog.localAddressField.setText(ia.getHostAddress());
		                    	break;
		                    }
		                } // while ee.hasMoreElements
		            } // if
		        }// while 
		} catch (Exception e){
			
		}
	}//************************************************************************
}
