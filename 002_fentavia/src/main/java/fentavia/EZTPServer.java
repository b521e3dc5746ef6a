/*
 * Thread that listens on a TCP port and hands each accepted connection to a CommandSocketThread
 * bound to the container. The next accept waits until the previous handler finishes or 10 seconds
 * pass, whichever comes first. interrupt sets the stop flag and closes the socket, which makes
 * accept throw SocketException and ends the loop.
 */
package fentavia;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class EZTPServer extends Thread {

  private final InterfaceDMapContainer container;
  private int port = 8188;
  private ServerSocket serverSocket;
  private boolean isStopped = false;

  public EZTPServer(InterfaceDMapContainer container, int port){
    this.container = container;
    this.port = port;
  }

  @Override
  public void run(){
    listening();
  }

  @Override
  public void interrupt(){
    isStopped = true;
    try{
      serverSocket.close();
    }catch(Exception ex){}
  }

  public void listening(){
    serverSocket = null;
    CommandSocketThread commandSocketThread = null;
    try{
      // Uses a backlog of 50. If the bind fails, the container gets status messages and
      // returnFailed, and the thread ends.
      serverSocket = new ServerSocket(port, 50);
    } catch(IOException e) {
      container.setStatus("Failed to bind address. The NMS Port is already in used");
      container.setStatusMsg("Failed to bind. Port is closed.", 1);
      container.returnFailed();
      return;
    }
    container.setStatus("Port opened.");
    container.setStatusMsg("Port opened. Start listening...", 0);
    while(!isStopped) {
      Socket socket = null;
      try {
        socket = serverSocket.accept();
        commandSocketThread = new CommandSocketThread(socket, container);
        commandSocketThread.start();
        commandSocketThread.join(10000);// 10 seconds
      } catch(SocketException se) {
        isStopped = true;
      } catch(Exception ex) {}
    }
  }
}
