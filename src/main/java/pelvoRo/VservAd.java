/*
 * Fetches one advertisement over HTTP on a background thread and reports the result to a listener
 * that must implement VservAdListener. requestAd sets the flags and starts run, which posts the ad
 * configuration request (mode 0). The newline-separated response is parsed into adFields. An image
 * ad triggers a second request (mode 1) for the picture, while a text ad completes at once.
 * Success fires the tracking URLs and calls vservAdReceived, and failure calls vservAdFailed; both
 * clear running so the loop in run ends. handleAdAction later uses adFields[2] to place a call,
 * send an SMS or open a link.
 */
package pelvoRo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class VservAd implements Runnable{
	/**
	 * Set when the response has a nonempty action field; requestAd resets it for each new ad.
	 */
	public boolean hasAction = false;
	
	public static final String AD_TYPE_IMAGE="image";
	public static final String AD_TYPE_TEXT="text";
	
	private  Image adImage;
	private Thread adThread;
	private boolean running = false;
	private  String adType;
	private  String actionType;
    /**
     * Context value from the last config response header; it is static, so later config requests
     * from any instance send it back.
     */
    private static String serverContext;
	/**
	 * Trimmed lines of the config response: 0 ad type, 1 image URL (must be nonempty for either
	 * type), 2 action URI, 4 text ad body, 7 a tracking URL, 8 comma-separated tracking URLs.
	 */
	private   String adFields[];
	private   Object listener;
	/**
	 * fetchConfig and fetchImage tell run which request to make next, and each is cleared after
	 * its request.
	 */
	private boolean fetchConfig=false;
	private boolean fetchImage=false;
	/**
	 * Returns the type of the advertisement.
	 * @return Image or Text ad.
	 */
    
	public String getAdType(){
            return adType;
	}
	
    public VservAd(Object listener){
		
            this.listener=listener;
	}
	
	private void parseAdFields(){
		// A response with fewer than three lines throws here, and the catch in request turns that
		// into a failure callback.
		if(adFields[2]!=null && adFields[2].trim().length()!=0){
			hasAction=true;
			// The prefix decides which branch handleAdAction takes.
			if(adFields[2].startsWith("http://")) {
				actionType="wap";
			}
			else if(adFields[2].startsWith("tel:")  || adFields[2].startsWith("wtai://wp/mc;")) {
				actionType="voice call";
			}
			else if(adFields[2].startsWith("sms:") || adFields[2].startsWith("smsto:")) {
				actionType="sms";
			}
		}
		if(adFields[0]!=null  && adFields[0].trim().length()!=0){
			if(adFields[0].equals(AD_TYPE_IMAGE) && adFields[1]!=null && adFields[1].trim().length()!=0){
				adType="image";
				fetchImage=true;
			}
			else if(adFields[0].equals(AD_TYPE_TEXT) && adFields[1]!=null && adFields[1].trim().length()!=0){
				 // A text ad needs no further download, so it is reported here and running is
				 // cleared to end the loop in run.
				 adType="text";
				fireTrackingUrls();
				((VservAdListener) listener).vservAdReceived(this);
				running=false;
			}
		}
		// An image ad leaves running set with fetchImage true, so run fetches the picture next;
		// any other outcome that still has running set is reported as failed.
		if(running && !fetchImage){//no ad of a known type
			notifyFailed();
		}
	}
	
	/**
	 * This method is used to request advertisement.
	 */
	public void requestAd(){
		// fetchConfig is set before the thread starts so the first pass of run makes the config
		// request.
		running=true;
		adThread=new Thread(this);
		hasAction=false;
		fetchImage=false;
		fetchConfig=true;
		adThread.start();
	}
	
	private void notifyFailed(){
		((VservAdListener) listener).vservAdFailed(this);
			running=false;
	}
	

	
	// mode 0: ad config request, 1: ad image download, 2: tracking hit (response ignored)
	private void request(String URL,int mode){
		HttpConnection httpConnection=null;
		InputStream is=null;
		OutputStream os=null;
		
		String requestUrl="";
		String requestBody="";
		if(mode==0){
			requestUrl=URL.substring(0,URL.indexOf("?"))+"?"+VservManager.appId;
			requestBody=URL.substring(URL.indexOf("?")+1);
		}
		
		try {
			// Loops only to follow redirects: 301, 302 and 307 replace both URLs with the Location
			// header and retry, re-posting the same body in mode 0.
			while(true){
				if(mode==0){
					httpConnection=(HttpConnection)Connector.open(requestUrl,Connector.READ_WRITE);
				} 
				else{
					httpConnection=(HttpConnection)Connector.open(URL,Connector.READ_WRITE);
				} 
				if(mode==0){
					if(serverContext!=null && serverContext.trim().length()!=0){//set server context if existed
						httpConnection.setRequestProperty("X-VSERV-CONTEXT", serverContext);
					}
					httpConnection.setRequestMethod(HttpConnection.POST);
					httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					httpConnection.setRequestProperty("Content-length", ""+requestBody.getBytes().length);
					os=httpConnection.openOutputStream();
					os.write(requestBody.getBytes());
				}
				
				int responseCode=httpConnection.getResponseCode();
				if((responseCode == HttpConnection.HTTP_TEMP_REDIRECT) || (responseCode == HttpConnection.HTTP_MOVED_TEMP) || (responseCode == HttpConnection.HTTP_MOVED_PERM)) {
					requestUrl = URL = httpConnection.getHeaderField("location");
					if(os!=null) os.close();
					httpConnection.close();
				}else if (responseCode == HttpConnection.HTTP_OK && mode != 2){
					// A context header in a successful config response replaces the stored one for
					// later requests.
					if(mode==0 && httpConnection.getHeaderField("X-VSERV-CONTEXT")!=null) {//replace server context if returned
						serverContext=httpConnection.getHeaderField("X-VSERV-CONTEXT");
					}
					is=httpConnection.openInputStream();
					byte response[]=readFully(is);
					if(mode==0){
						String responseStr=new String(response);
						if(responseStr.trim().length()==0){
							notifyFailed();
						}else{
							adFields=split(responseStr,"\n");
							parseAdFields();
						}
					}else if(mode==1){
						adImage=null;
						// The bytes must decode as an image; a decode error falls to the catch
						// below and reports failure.
						adImage=Image.createImage(response,0,response.length);
						fireTrackingUrls();
						((VservAdListener) listener).vservAdReceived(this);
						running=false;	
					}
					break;
				}else {
					// Tracking hits (mode 2) never report failure, so a failed beacon cannot
					// cancel an ad already received.
					if(mode!=2) notifyFailed();
					break;
				}
			}
		} catch (Exception e) {
			if(mode!=2) notifyFailed();
		}finally{
			try {
				if(is!=null) is.close(); 
				if(os!=null) os.close();
				if(httpConnection!=null) httpConnection.close();
				// Runs on every path to close whatever was opened before asking for garbage
				// collection.
				System.gc();
			} catch (Exception e) {
				notifyFailed();
			}
		}
		
	}
	
	/**
	 * Performs the action defined for this ad (call, SMS or WAP link).
	 */
	public void handleAdAction(){
		try {
			// actionType is null when no action was parsed, and the exception that follows is
			// swallowed by the catch below.
			if(actionType.equals("voice call")){
				if(adFields[2]==null || adFields[2].trim().length()==0)
					return;
				if(adFields[2].startsWith("tel:")) 
					callPhone(adFields[2].substring(adFields[2].lastIndexOf(':')+1));
				else if(adFields[2].startsWith("wtai://wp/mc;"))
					callPhone(adFields[2].substring(adFields[2].lastIndexOf(';')+1));
			}else if(actionType.equals("sms")){
				if(adFields[2]==null || adFields[2].trim().length()==0)
					return;
				// For "sms:12345?body=hello" the message is "hello" (after the last '=') and the
				// number is "12345" (between the last ':' and the last '?').
				sendSms(adFields[2].substring(adFields[2].lastIndexOf('=')+1),adFields[2].substring(adFields[2].lastIndexOf(':')+1,adFields[2].lastIndexOf('?')));
			}else if(actionType.equals("wap")){
				if(adFields[2]!=null && adFields[2].trim().length()!=0)
					openWap(adFields[2].trim());
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Splits at every delimiter and trims each piece; the remainder is always added, so "a\nb\n"
	 * gives "a", "b" and "", and text with no delimiter gives one element.
	 */
	private static String[] split( String strString, String strDelimiter) {
		Vector<String> vStr = new Vector<String>();

		int iOffset = 0;

		for (iOffset = strString.indexOf(strDelimiter); iOffset >= 0; iOffset = strString.indexOf(strDelimiter)) {
			vStr.addElement(strString.substring(0, iOffset));
			strString = strString.substring(iOffset + strDelimiter.length());
		}
		vStr.addElement(strString);

		String[] splitArray = new String[vStr.size()];
		if (vStr.size() > 0) {
			for (int nSplit = 0; nSplit < vStr.size(); nSplit++)
				splitArray[nSplit] = vStr.elementAt(nSplit).trim();
		}
		return splitArray;
	}

	/**
	 * Reads to end of stream in 1024-byte chunks and leaves closing the stream to the caller.
	 */
	private static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer, 0, buffer.length)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private void fireTrackingUrls(){
		try {
			if(adFields[7]!=null && adFields[7].trim().length()!=0) {
				request(adFields[7].trim(),2);
			}
			if(adFields[8]!=null && adFields[8].trim().length()!=0){
				String temp[]=split(adFields[8].trim(),",");
				if(temp!=null){
					for(int i=0;i<temp.length;i++)
						request(temp[i].trim(),2);
				}
			}
		} catch (Exception e) {

		}
	}

	private static void callPhone(String phoneNo) {
		try {
			// platformRequest returns true when the midlet must exit before the platform can
			// handle the request, so the midlet is destroyed in that case.
			boolean success = VservManager.midlet.platformRequest("tel:"+ phoneNo);
			if (success) {
				Display.getDisplay(VservManager.midlet).setCurrent(null);
				VservManager.midlet.notifyDestroyed();
			}
		} catch (Exception e) {

		}
	}

	private static void openWap(String url) {
		try {
			boolean success = VservManager.midlet.platformRequest(url);
			if (success) {
				VservManager.midlet.notifyDestroyed();
			}
		} catch (Exception e) {
		}
	}

	private static void sendSms(String message,String toNumber) {
		String tmpUrl = "sms://"+toNumber;
		MessageConnection messageConn=null;
		try {
			messageConn = (MessageConnection)Connector.open(tmpUrl);
			TextMessage textMessage = (TextMessage)messageConn.newMessage(MessageConnection.TEXT_MESSAGE);
			textMessage.setPayloadText(message);
			messageConn.send(textMessage);
		} catch (Exception e) {
		} finally {
			try {
				if(messageConn != null) {
					messageConn.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Returns the encapsulated advertisement.
	 * @return Image or String depending on the ad type.
	 */
	public Object getAd()
	{
		// adType is set only by parseAdFields, so this is meant for use after vservAdReceived; a
		// text ad returns its trimmed body line.
		if(getAdType().equals(AD_TYPE_IMAGE)){
			return 	adImage;
		}
		return 	adFields[4].trim();
	}

	public void run(){
		try {
			// Loops while running; each request clears its flag afterwards, and the loop ends once
			// a success or failure callback clears running.
			while(running){
				if(fetchConfig){
					request(VservManager.configFileUrl,0);
					fetchConfig=false;
				}
				if(fetchImage){
					request(adFields[1].trim(),1);
					fetchImage=false;
				}
			}
		} catch (Exception e) {
			notifyFailed();
		}
	}
}
