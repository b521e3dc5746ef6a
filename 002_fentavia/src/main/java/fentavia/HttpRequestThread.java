/*
 * Handles one incoming socket connection. It waits up to ten seconds for data, reads the first
 * request line and keeps the path only from a GET request. After closing the socket, it checks the
 * sender's address over SNMP. If the address is accepted, it adds the path to the map container as
 * a node, with the sender's address and the current time of day.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

final class HttpRequestThread extends Thread
{
    private Socket socket = null;
    private InterfaceL2MapContainer container = null;
    private String requestPath = null;
    private String remoteAddress = "0.0.0.0";
    
    public HttpRequestThread(Socket socket, InterfaceL2MapContainer container)
    {
        this.socket = socket;
        this.container = container;
        
        // Runs one step below normal priority, so request handling yields to normal-priority
        // threads.
        setPriority(Thread.NORM_PRIORITY - 1);
        
        // Extract remote address
        remoteAddress = socket.getInetAddress().getHostAddress();
    }
    
    public final void run()
    {
        String request;
        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        String[] requestLines;
        int i;
        
        try
        {
            // Read request from socket input stream
            inputStream = socket.getInputStream();
            reader = new InputStreamReader(inputStream, "8859_1");
            bReader = new BufferedReader(reader);
            
            i = 0;
            
            // Wait for request bytes
            while (!bReader.ready() && i < 10)
            {
                i++;
                try { Thread.sleep(1000); } catch (Exception e) {}
            }
            // Ten waits in a row, about ten seconds, close the socket and end the thread without a
            // reply.
            if (i == 10)
            {
                try {socket.close();} catch (IOException ex) {}
                return;
            }
            
            
            // Obtain request line
            request = bReader.readLine();
            
            // Check for valid request
            requestLines = request.split(" ");
            
            // Extract the Full Path from the request
            if (requestLines.length >= 2 && requestLines[0].equals("GET"))
            {
                // The path lies between the first and second spaces, so "GET /node1 HTTP/1.0"
                // gives "/node1". Without a second space the path stays null.
                i = request.indexOf(' ');
                
                if (i != -1 && request.indexOf(' ', i + 1) > i)
                    this.requestPath = request.substring(i + 1, request.indexOf(' ', i + 1));
                else
                    this.requestPath = null;
            }
            
            // Close streams
            try {bReader.close();} catch (IOException ex) {}
            try {reader.close();} catch (IOException ex) {}
        }
        
        catch (IOException ex)
        {
            // A read failure ends the thread without adding a node.
            ex.printStackTrace();
            try {socket.close();} catch (IOException ex2) {}
            return;
        }
        
        
        
        // Close socket
        try {socket.close();} catch (IOException ex) {}
        
        /*
         * Start processing
         */
        // Obtain current time
        Calendar cal = new GregorianCalendar();
        // Only the time of day is recorded, in 24-hour form such as 14:05:09.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                
        
        // A node is added only when a path was parsed and the sender passes CheckIpAddress. That
        // check makes network queries on this thread.
        if (requestPath != null && CheckIpAddress(remoteAddress))
            container.addNode(requestPath, 0, 0, remoteAddress, dateFormat.format(cal.getTime()));
    }
    
    
    
    /**
     * An address is accepted only if it passes checkType and answers an SNMP get for sysObjectID.
     * When that value contains one of three marker strings, it must also pass isDorado.check. Any
     * other device that answers is accepted.
     */
    private boolean CheckIpAddress(String address)
    {
        checkType check = new checkType();
        if (!check.checkIPAddressType(address, false))
            return false;
        
        // Devices that do not match the known system OID patterns are accepted as is
        boolean result = true;
        SnmpTarget target = new SnmpTarget();
        target.setSnmpVersion(1);
        target.setCommunity("public");
        target.setTargetHost(address);
        target.setObjectID(".1.3.6.1.2.1.1.2.0");
        
        String sysoid = target.snmpGet();
        // A null result, as when the host does not answer, refuses the address.
        if (sysoid == null)
            return false;
        // The two text markers are matched case-insensitively and the numeric one as is.
        if (sysoid.indexOf("14125") != -1 || sysoid.toLowerCase().indexOf("senao") != -1 ||
                sysoid.toLowerCase().indexOf("engenius") != -1)
        {
            result = isDorado.check(target, address);
        }
        
        return result;
    }
}
