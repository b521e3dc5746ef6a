package fentavia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

public class checkMac 
{
	private Vector foundMacs = new Vector();
	private Vector knownMacs = new Vector();
	
	public checkMac()
	{
		knownMacs.add("00606E00A273");
		knownMacs.add("0015C5A66C66");
		knownMacs.add("00137225C0F6");
		
		read();	
	}
	
	
	/**
	 * read the mac address of all network interfaces
	 * @return true if a known mac address was found
	 */
	public boolean read()
	{	
		try 
		{
			Enumeration nis = NetworkInterface.getNetworkInterfaces();
			
			while(nis.hasMoreElements())
			{
				NetworkInterface ni = (NetworkInterface) nis.nextElement();
				
				byte[] m =  ni.getHardwareAddress();
				
				String mac = "";
				
				if (m == null)
				{
					System.err.println("no mac");
					continue;
				}
				
				for (int i=0;i<m.length;i++){
				
					String s1 = Integer.toHexString(Integer.parseInt(String.valueOf(m[i]))); 
				
					if (s1.length() == 1){ 
						s1="0"+s1; 
					}
				
					if (s1.length()>2)
						s1=s1.substring(s1.length()-2);
						
					mac = mac + s1;
    		    }	
				
		    	foundMacs.add(mac.toUpperCase());	
			}

		} 
		catch (SocketException e) 
		{
			e.printStackTrace();
		}
		
		return containsKnownMac();
	}
	
	/**
	 * looks for known macs addresses in the foundMacs vector
	 * @return true if found, false otherwise
	 */
	private boolean containsKnownMac()
	{
		for (int i=0;i<knownMacs.size();i++)
		{
    		if (foundMacs.contains(knownMacs.get(i)))
    				{return true;}
    	}
    	
		/* check also the mac addresses reported by ifconfig */
    	return checkIfconfigMacs();
	}
	
	
	/**
	 * method to get the mac address with the command line ifconfig and search for known macs in it.
	 */
	private boolean checkIfconfigMacs()
	{
		int y = 0;
		
		// reset the foundMACs
		foundMacs = new Vector(0);
		
		try 
		{
			//getting ip commands result
			Runtime runTime = Runtime.getRuntime();
			Process prcs = runTime.exec("ifconfig -a");
			BufferedReader inputBuffer = new BufferedReader(
					new InputStreamReader(prcs.getInputStream()));
			String output = "";
			Thread t;
			
			try
			{
				t = Thread.currentThread();
				t.sleep(3000);
			}
			catch (InterruptedException e) 
			{
				//do nothing
			}

			while ((output = inputBuffer.readLine()) != null)
			{
				y = 0;
				/* search in the result if there is a token 'HWaddr'
				 * (uppercase letters essential) */
				if ((y = output.indexOf("HWaddr")) != -1)
				{
				
					/* found 'HWaddr' ->>> read mac address that is after the token
					 * (+7 chars; 'HWaddr ') */
					String macString = output.substring(y + 7);

					/* replace ':' eg. 00:14:6c:56:3d:36 */
					foundMacs.add(macString.replaceAll(":", "").toUpperCase());
				}
			
			}
			
			/* after the readings, check ifconfig result for known macs*/
			for (int i=0;i<knownMacs.size();i++)
	    	{
	    		if (foundMacs.contains(knownMacs.get(i)))
	    			return true;
	    	}
				
		} 
		catch (IOException e) 
		{
			System.out.println(e);
		}

		return false;
	}
	
	
	
}
