/*
 * Timer task that asks a version-check server over HTTP whether this tool's version may still run,
 * and shows a warning dialog on the main frame when it may not. The server host comes from the
 * checkedate.server system property, with a default if it is unset. The query carries a vendor id,
 * the VersionClass version and a fixed customer string. Only the first response line decides the
 * outcome, and a "-1" reply shows its own dialog and then exits the process.
 */
package fentavia;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * Task that asks a remote server (system property checkedate.server, host[:port]) whether
 * this version of the tool is still valid;
 * shows a warning message otherwise.
 */
public class checkedate extends TimerTask {

    private MeshMainFrame frame;
    private final String version = VersionClass.VERSION;

    //Constructor
    public checkedate(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Task executed in specified time intervals.
     */
    public void run() {
		
    		// Takes the characters between the leading dot and the next dot of the fixed OID
    		// fragment: indexOf returns 6, so substring(1, 6) gives "14125" as the vid parameter.
    		String vid = ".14125.1.".substring(1, ".14125.1.".indexOf(".", 1));
    		// Starts true, so an empty response or an unrecognized first line counts as valid and
    		// shows no dialog.
    		boolean is_loaded = true;
    		
    		String warning = "This Mesh NMS Tool is expired.\nPlease contact the administrator\nto update the version.";
    		String warning_title = "EXPIRED VERSION";
    		try 
        	{
        		/* Check the version with the server. 
        		 * The server returns 
    			 * '1'  - the version is valid
    			 * '0'  - for expired version
    			 * '-1' - shut down the tool immediately
    			 * 'X'  - for an invalid version
    			 */
        		
        		URL u = new URL("http://" + System.getProperty("checkedate.server", "203.0.113.2") + "/nms_check/check.php" + 
        						"?vid="+vid+"&v="+version +"&c="+
        						"examplecorp");

        		URLConnection con = u.openConnection(); 
        		con.setDoOutput(true); 
        		
    			BufferedReader reader=new BufferedReader(new InputStreamReader(con.getInputStream()));
    			 
    			String firstLine=null;
    			if((firstLine=reader.readLine())!=null)
    			{
    				if (firstLine.equals("1"))
    					is_loaded = true;
    				else
    				{
    					if (firstLine.equals("0"))
    						is_loaded = false;
    					else
    					{
    						if (firstLine.equals("-1")) //shutdown
    						{
    							is_loaded = false;
    							warning = "Expired version!\nYour NMS will be shut down.\nPlease contact the administrator\nabout the error.";
    							warning_title = "EXPIRED VERSION";
    							//display warning message
    							JOptionPane.showMessageDialog(
    			                		   frame,
    			                			warning,
    			                			warning_title,
    			                			JOptionPane.WARNING_MESSAGE);	
                                // The dialog is modal, so the JVM ends with status 1 only after
                                // the user dismisses it, and the shared warning at the end is
                                // never reached.
                                System.exit(1);
    						} 
    						else if (firstLine.equals("X"))                            
                            {//invalid version
    							is_loaded = false;
    							warning = "Invalid version!\nPlease contact the administrator\nabout the error.";
    							warning_title = "INVALID VERSION";    						
                            } 
                            else{};
    					}
    				}
    				
    				
    			}
    			reader.close();
    		
	    	}
    		catch (SocketException se)
    		{
    			// A socket-level failure, such as an unreachable server, counts as valid, so the
    			// tool keeps running without the server.
    			is_loaded = true;
    		}
    		catch (FileNotFoundException fnfe)
    		{
    			// HTTP connections raise FileNotFoundException for a missing page, so that case
    			// gets its own error text, while any other failure gets a different code.
    			is_loaded = false;
    			warning = "Unknown Error 0x04B2!\nPlease contact the administrator\nabout the error.";
    			warning_title = "UNKNOWN ERROR";
    		}
 		    catch (Exception e)
        	{
 		    	is_loaded = false;
     			warning = "Unknown Error 0x04B0!\nPlease contact the administrator\nabout the error.";
     			warning_title = "UNKNOWN ERROR";
        	}

    		if (!is_loaded)
    		{
    		//display warning message
    		JOptionPane.showMessageDialog(
                		   frame,
						warning,
						warning_title,
						JOptionPane.WARNING_MESSAGE);	
    		}
    }
}
