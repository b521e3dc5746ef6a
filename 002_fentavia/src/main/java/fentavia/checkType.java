package fentavia;

import javax.swing.JOptionPane;

public class checkType {

    /**
     * checks if the MAC address is with a proper format
     * @param givenValue	string to be checked
     * @param show_dialogs   true/false to display a dialog on errors or not
     */
    public boolean checkMACMaskType(String givenValue, boolean show_dialogs){
    	

        int j=0;
        int k=0;
        boolean isNumeric = true;
        boolean isColonSpace =true;
        boolean isValid = true;
        int maskLength =0;
		maskLength = givenValue.length();

		char[] numArray = new char[10];//hex digits after the first byte
       	char[] colonSpaceArray = new char[5];
       	String s_temp = new String();
		
        /*
         * An empty field is valid; otherwise the text must be 17 characters long
         * (hh:hh:hh:hh:hh:hh) 
         */
         if (givenValue.equals("")){
       			isValid=true;}
       		else
       		{
       			//mask length should be equals 17
       			if (maskLength != 17 ) 
       				{isValid=false;
       				//length of the mask is not valid
       				s_temp="Please check the length of the MAC Address !";}
       			else{             			
       				//check the digits
               		for (int i=0;i<10;i++){
               			numArray[i]=givenValue.charAt(i+(i/2)+3); 
               			if (((numArray[i] <'0') || (numArray[i] >'9')) &&
               				   ((numArray[i] <'A') || (numArray[i] >'F')) &&
               				   ((numArray[i] <'a') || (numArray[i] >'f')))
               				{j++;
               					s_temp="Please check the MAC Address format!";} 
               		}
               		
                  	//check the colon and spaces
               		for(int i = 0;i < 5; i++){
               			colonSpaceArray[i]=givenValue.charAt(i+((1+i) *(1+1)));
               			if (((colonSpaceArray[i] != ':') && (colonSpaceArray[i] !=' ')))
               				{k++;
               					s_temp="Please check the MAC Address format!";}
               		}
               		
               		
               		if (j!=0)
               			{isNumeric=false;
               		}else{isNumeric=true;}
               		
               		if (k!=0)
           				{isColonSpace=false;
           			}else{isColonSpace=true;}
              		
               		if (isColonSpace && isNumeric)
               			isValid=true;
               		else
               			isValid=false;
                }
       	  }

         if (!isValid && show_dialogs)
        	 JOptionPane.showMessageDialog(null,s_temp,"Error",JOptionPane.ERROR_MESSAGE);
                     
         return isValid;
    }

    
    /**
     * checks if the MAC address is with a proper format and 
     * if the first byte is 0x00 
     * @param givenValue	string to be checked
     * @param show_dialogs   true/false to display a dialog on errors or not
     */
  public boolean checkMACType(String givenValue, boolean show_dialogs){
	  	
        boolean isValid = true;
        isValid =checkMACMaskType(givenValue, show_dialogs);
        
        if (givenValue.equals("")){
   			isValid=true;}
   		else
   		{
             	//first two characters should be 0x00
             	if(isValid){ if (!((givenValue.charAt(0) == '0') && (givenValue.charAt(1) == '0'))) 
             	{isValid=false;if (show_dialogs)
             		JOptionPane.showMessageDialog(null,"Please check the MAC Address format!","Error",JOptionPane.ERROR_MESSAGE);}
             	}

   		}
              
         return isValid;
    }
    
    
    /**
     * checks if the MAC address is with a proper format and 
     * if the first byte is 0x00 
     * @param s_temp	string to be checked
     * dialogs are shown on errors
     */
    public boolean checkMACType(String s_temp){
    	
    	return checkMACType(s_temp,true);
    	
    }

    /**
     * checks if the given string is a valid double type in a specific range
     * @param givenValue	string to be checked
     * @param rangeFrom		range start value
     * @param rangeTo		range end value
     */
    public boolean checkDoubleRange(String givenValue, double rangeFrom, double rangeTo)   {
        boolean is_filled = true;
        
        try{

     	 int j=0;		//use to count the wrong digit
     	 boolean dotFound = false;	//set once a decimal point was seen
     	 double dvalue = 0;		//double value
     	 if (givenValue.equals("")) is_filled=false;
     	 else{
     	 for(int i = 0; i < (givenValue.length()); i++){
     		 switch (givenValue.charAt(i)){
     		 case '0':
     			 break;
     		 case '1':
     			 break;
     		 case '2':
     			 break;
     		 case '3':
     			 break;
     		 case '4':
     			 break;
     		 case '5':
     			 break;
     		 case '6':
     			 break;
     		 case '7':
     			 break;
     		 case '8':
     			 break;
     		 case '9':
     			 break;
     		 case '.':	
     			 //only one decimal point is allowed
     			if (dotFound) j++;
     			else dotFound = true;
     			 break;
     		 default :
     			 j++;
     		 }
     	 }

    	 if(j==0){
    		 dvalue = Double.parseDouble(givenValue); //value is correct
    		 //check the range
    		 if (dvalue<rangeFrom || dvalue >rangeTo) 
    			 {is_filled=false;
    			 JOptionPane.showMessageDialog(null,"Value must in the range of "+rangeFrom+" and "+rangeTo+"!","Error",JOptionPane.ERROR_MESSAGE);}
    		 }
    	 else {
    		 is_filled=false;
    		 JOptionPane.showMessageDialog(null,"Please check the decimal type value","Error",JOptionPane.ERROR_MESSAGE);
    		 }
    	 }
        }	
        catch (NumberFormatException e){
        	is_filled=false;
        	JOptionPane.showMessageDialog(null,e,"Error",JOptionPane.ERROR_MESSAGE);}       
        return is_filled;
    }

    /**
     * checks if the given string is a valid integer in a specific range
     * an empty value is not reported by a dialog
      * @param givenValue	string to be checked
     * @param rangeFrom		range start
     * @param rangeTo		range end
     */
    public boolean checkIntRange(String givenValue, int rangeFrom, int rangeTo)   {
    	 return checkIntRange(givenValue, rangeFrom, rangeTo, false);
    }
    
    /**
     * checks if the given string is a valid integer in a specific range
     * @param givenValue	string to be checked
     * @param rangeFrom		range start
     * @param rangeTo		range end
     * @param show_dialogs   true/false to display a dialog if the value is empty or not
     */
    public boolean checkIntRange(String givenValue, int rangeFrom, int rangeTo, boolean show_dialogs)   {
        boolean is_filled = true;
        
        try{
     	 int j=0;		//use to count the wrong digit
     	 boolean minusFound = false;	//set once a minus sign was seen
     	 int ivalue = 0;		//integer value
     	 if (givenValue.equals("")) 
     		{is_filled=false;if (show_dialogs)JOptionPane.showMessageDialog(null,"Value is empty!","Error",JOptionPane.ERROR_MESSAGE);}
     	 else{
     	 for(int i = 0; i < (givenValue.length()); i++){
     		 switch (givenValue.charAt(i)){
     		 case '0':
     			 break;
     		 case '1':
     			 break;
     		 case '2':
     			 break;
     		 case '3':
     			 break;
     		 case '4':
     			 break;
     		 case '5':
     			 break;
     		 case '6':
     			 break;
     		 case '7':
     			 break;
     		 case '8':
     			 break;
     		 case '9':
     			 break;
     		 case '-':	
     			 //only one minus sign is allowed
     			if (minusFound) j++;
     			else minusFound = true;
     			 break;
     		 default :
     			 j++;
     		 }
     	 }

    	 if(j==0){
    		 ivalue = Integer.parseInt(givenValue); //value is correct
    		 //check the range
    		 if (ivalue<rangeFrom || ivalue >rangeTo) 
    			 {is_filled=false;
    			 JOptionPane.showMessageDialog(null,"Value must in the range of "+rangeFrom+" and "+rangeTo+"!","Error",JOptionPane.ERROR_MESSAGE);
    			 }
    		 }
    	 else {
    		 is_filled=false;
    		 JOptionPane.showMessageDialog(null,"Please check the integer-type value","Error",JOptionPane.ERROR_MESSAGE);
    		 }
    	 }
        }	
        catch (NumberFormatException ee) {is_filled=false;JOptionPane.showMessageDialog(null,ee,"Error",JOptionPane.ERROR_MESSAGE);}     
        return is_filled;
    }
    
    
    /**
     * checks if the ip address is not a broadcast or zerocast address
     * 
     * @param givenValue	the ip address to check
     * @param show_dialogs   true/false to display a dialog on errors or not
     * @return true if the ip addresse is valid, false otherwise
     */
    public boolean checkValidIP(String givenValue, boolean show_dialogs)
    {
    	if (givenValue.endsWith(".255"))
    	{    		
    		if (show_dialogs)
    			JOptionPane.showMessageDialog(null,"Broadcast IP Address is not allowed!","Error",JOptionPane.ERROR_MESSAGE);    	
    		
    		return false;    		
    	}
    	
    	if (givenValue.equals("0.0.0.0"))
    	{
    		if (show_dialogs)
    			JOptionPane.showMessageDialog(null,	"0.0.0.0 is invalid IP Address!","Error",JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	
    	
    	return true;    	
    }

    /**
     * checks if the IP address is with a proper format
     * The default argument is true for dialog (popups in case of error)
     * @param ip	The address to check
     */
    public boolean checkIPAddressType(String ip)   {
    	return checkIPAddressType(ip, true);
    }
    
    /**
     * checks if the IP address is with a proper format
     * @param givenValue	the address to check 
     * @param dialog	if true - a dialog appear in case of error of the input
     */
    public boolean checkIPAddressType(String givenValue, boolean dialog)   {
        int j=0;
        boolean isValid = true;
        int maskLength =0;
        String s_temp = new String();
		maskLength = givenValue.length();
		char[] x_mask = new char[15];
		int[] dot_array = new int[3];
		int i;

		 if (givenValue.equals("")){ 
			 isValid=false;
			 s_temp="Please check the length of the IP Address!";
		 }
		 else	 {
			 if (maskLength<7 || maskLength >15){
                  		isValid=false;
                  		s_temp="Please check the length of the IP Address!";
			 }
			 else{
                     //check the digits
                  		for (i=0;i<maskLength;i++){ 
                  			x_mask[i]=givenValue.charAt(i); 
                  			if ((x_mask[i] >= '0' && x_mask[i] <= '9') || x_mask[i] == '.'){
                  				if (x_mask[i] == '.'){
                  					if(j<3) dot_array[j] = i;
                  					else{ 
                  						isValid=false;
                  						s_temp="Please check the format of the IP Address!";
                  					}
	               			 	    j++;
                  				}		                     			 
                  			} else
                  			{j++;
                  			isValid=false;
                  			s_temp="Please check the format of the IP Address!";} 
                  		}
                        if(isValid){
                         	if (j!=3) {  						
                         		isValid=false;
                         		s_temp="Please check the format of the IP Address!";
                          	}
                         	else{
                         		if (dot_array[2]-dot_array[1]==1
                         				|| dot_array[2]-dot_array[1]> 4
                         				|| dot_array[1]-dot_array[0]==1
                         				|| dot_array[1]-dot_array[0]> 4
                         		||(dot_array[0] ==0 || dot_array[2] == maskLength-1)
                         		|| dot_array[0]>3 || dot_array[2]<maskLength-4)
                         			{isValid=false;
                         			s_temp="Please check the format of the IP Address!";}}
                         }
            }
         }
		 
		 if (isValid){
			 String[] s_number = new String[4];
	         s_number[0]= givenValue.substring(0,dot_array[0]);
	         s_number[1]= givenValue.substring(dot_array[0]+1,dot_array[1]);
	         s_number[2]= givenValue.substring(dot_array[1]+1,dot_array[2]);
	         s_number[3]= givenValue.substring(dot_array[2]+1);
	         
	         i=0;
	         int ivalue = 0;
	         while(isValid && (i<4))
	         {
	        	 ivalue= Integer.parseInt (s_number[i]);
	        	 if (ivalue<0 || ivalue>255)
					{
	        		 isValid=false;
	        		 s_temp="Please check the format of the IP Address!";
					}
	        	 i++;
	         }

		 }
		 
         if (!isValid && dialog)
        	 JOptionPane.showMessageDialog(null,s_temp,"Error",JOptionPane.ERROR_MESSAGE);
         
         return isValid;
    }


}
