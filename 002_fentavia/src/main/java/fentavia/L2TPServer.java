/*
 * Runs as a thread that binds a server socket on the given port with a backlog of 50, reports
 * success or failure to the map container, and then accepts connections until stopped. Each
 * accepted socket goes to a new HttpRequestThread, and the loop waits up to ten seconds for that
 * thread before it accepts the next connection. interrupt() sets the stop flag and closes the
 * socket, so a blocked accept throws SocketException and the loop ends.
 */
package fentavia;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class L2TPServer extends Thread {
    private int port = 80;
    private ServerSocket serverSocket;
    private final InterfaceL2MapContainer mapContainer;
    private boolean stopped = false;

    public L2TPServer(InterfaceL2MapContainer mapContainer, int port) {
        this.mapContainer = mapContainer;
        this.port = port;
    }
    public void run(){      
        listening();
    }
    /**
     * Overrides Thread.interrupt without calling it. Closing the socket is what wakes a blocked
     * accept, and an exception from the close is swallowed.
     */
    public void interrupt(){
        stopped = true;
        try {
            serverSocket.close();
        } catch (Exception ex) {
        }
    }
    public void listening(){
       serverSocket = null;
        try{
            serverSocket = new ServerSocket(port, 50);
        } catch(IOException e) {
            mapContainer.setStatus("Failed to bind address. The local address already in used");
            mapContainer.setStatusMsg("Failed to bind. Port is closed.", 1);
            // setReturn is the last call after a failed bind, and the method then returns, so the
            // thread ends without accepting anything.
            mapContainer.setReturn();
            return;
        }
        mapContainer.setStatus("Port opened.");
        mapContainer.setStatusMsg("Port opened. Start listening...", 0);
        while(!this.stopped){
            Socket socket = null;
            try{
                socket = serverSocket.accept();
                HttpRequestThread requestThread = new HttpRequestThread(socket, mapContainer);
                requestThread.start();
                // Waits at most ten seconds for the request thread, so requests are mostly handled
                // one after another.
                requestThread.join(10000);          
            }catch(SocketException ex){
                // Closing the socket from interrupt() lands here and stops the loop; other
                // exceptions are swallowed and the loop goes on.
                this.stopped = true;
            }catch(Exception ex){
                
            }
        }
    }
}
