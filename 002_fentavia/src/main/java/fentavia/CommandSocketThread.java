package fentavia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * Establishes and closes connections to incoming HTTP requests,
 * then passes the requests to the displays map container
 * 
 * @see	fentavia.InterfaceDMapContainer
 * 
 */
final class CommandSocketThread extends Thread {
	
	private Socket socket = null;				//Reference to socket and its derived streams
	private String requestPath = null;			//Request path
	private String remoteAddress = "0.0.0.0";	//Address of device sending the request
	private InterfaceDMapContainer container;	//Reference to container to which requests will be sent
	
	/**
	 * Constructor, registers displays map container to be associated with
	 * this thread
	 * 
	 * @param socket	External socket through which request will be sent
	 * @param container	Container to which incoming HTTP commands are passed
	 */
	public CommandSocketThread(Socket socket, InterfaceDMapContainer container) {
		
		this.socket = socket;
		this.container = container;
	       	    	
    	// Runs one step below normal priority.
    	this.setPriority(NORM_PRIORITY - 1);
    	
    	//Get the address of the connection originator, e.g., 203.0.113.85 or 0:0:0:0:0:0:0:1
    	this.remoteAddress = socket.getInetAddress().getHostAddress();
	}//************************************************************************

	/**
	 * Receives the request, stores the relative path to the requested file,
	 * closes stream & socket and passes the request to the container  
	 */
	@Override
	public final void run(){

		InputStream inputS;           		//Stream through which to receive data incoming from external socket
		InputStreamReader commandIn = null; //Encapsulation of inputS
		BufferedReader cmndReader = null;   //Encapsulation of commandIn
		String request; 		    		//The contents of the first line of the commandIn, containing relevant request data    		 
		int i = 0;                  		//Loop control variable
		
		try{

			//Get the stream associated with the incoming socket
			inputS = this.socket.getInputStream(); 

			// 8859_1 maps every byte to one character, so any incoming bytes decode without error.
			commandIn = new InputStreamReader(inputS, "8859_1");    
			cmndReader = new BufferedReader(commandIn);

			//Wait for the request to come in, but limit the time spent trying
			while(!cmndReader.ready() && i < 10){
				// Waits at most 10 polls of 1 second each, about 10 seconds, before giving up.
				i++;
				try{
					Thread.sleep(1000);
				}catch (Exception e){};
			}

			//Close connection if request times out
			if (i == 10){
				try{
					this.socket.close();
				}catch (IOException ioe){}
				return;
			}
			
			//Read in the first line of the GET request
			request = cmndReader.readLine(); 

			//Make sure GET request is valid
			String[] requestTokens = request.split(" ");

			// Only a line starting with GET and having at least two tokens is accepted. Anything
			// else leaves requestPath null, so no command is passed on.
			if ((requestTokens.length >= 2) && (requestTokens[0].equals("GET"))) {
				
				int begin = -1;				//First delimiter
				int end = -1;				//Second delimiter

				//Get the "filename" element of the response string, e.g., /alarm.html
				begin = request.indexOf(' ');

				if (begin != -1) 
					end = request.indexOf(' ', begin + 1);

				// For example, "GET /alarm.html HTTP/1.0" gives begin 3 and end 15, so the path is
				// "/alarm.html". "GET /x" has no second space and yields null.
				if ((begin != -1) && (end > begin))
					this.requestPath = request.substring(begin + 1, end);
				else 
					this.requestPath = null;
			}

			try{
				cmndReader.close();
			}catch (IOException ioe){}

			try{
				commandIn.close();
			}catch (IOException ioe){}      

		}catch (IOException e){
			// On a stream error no command is passed to the container.
			e.printStackTrace();
			try{
				//Close the socket if the stream does not open
				this.socket.close();
				
			}catch (IOException ioe){}
			
			//Stop the thread because there is nothing else to do
			return;
		}

		//Close the socket
		try{
			// The socket is closed before addCmd, so nothing is ever written back to the client.
			// The container receives only the path and the address.
			this.socket.close();
		}catch (IOException ioe){}  

		//Pass the request path and sender address to the container		
		if (this.requestPath != null)
			this.container.addCmd(this.requestPath, this.remoteAddress);  
	}//************************************************************************
}
