/*
 * Posts a text status to a Weibo update endpoint using a hand-built OAuth 1.0 signature. updata
 * percent-encodes the message and builds the parameter base string. It prefixes the HTTP method
 * and the encoded URL, then signs the result with HMAC-SHA1 keyed by the app secret and the user's
 * token secret. The Base64 signature travels in an Authorization header while the message goes in
 * the form body. A 200 response body is printed to standard output, and the method returns the
 * HTTP status code, or 0 when an IOException occurs.
 */
package com.lanmeno.weibo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName: SendMessgae
 * @Description: 发送微博
 * 
 */
public class SendMessgae {
	/**
	 * Consumer key and secret are read from GetToken's static fields, so those must hold the app's
	 * credentials before this is called.
	 */
	public static int updata(String msg,String oauthtoken,String oauthtokensecret){
	    Random RAND = new Random();
		String consumerSecret = GetToken.appSecret;
    	String method = "POST";
    	String url = "http://api.t.sina.com.cn/statuses/update.json";
    	String oauth_consumer_key = GetToken.appKey;
    	String oauth_signature_method = "HMAC-SHA1";
    	String oauth_token = oauthtoken;
    	String oauth_version = "1.0";
    	
    	try {
    		// The message is encoded once here and reused in both the base string and the posted
    		// body, so the signed text and the sent text match.
    		msg = GetToken.encode(msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
    	
    	long oauth_timestamp = System.currentTimeMillis()/1000;
    	// The nonce is the seconds timestamp plus a random int, so it varies from call to call.
    	long oauth_nonce = oauth_timestamp + RAND.nextInt();
    	// Parameters are joined in alphabetical order of name, as OAuth 1.0 signing requires, and
    	// the same values must reappear in the Authorization header below.
    	String baseString = "oauth_consumer_key="+oauth_consumer_key+"&"+
    						"oauth_nonce="+oauth_nonce+"&"+
    						"oauth_signature_method="+oauth_signature_method+"&"+
    						"oauth_timestamp="+oauth_timestamp+"&"+
    						"oauth_token="+oauth_token+"&"+
    						"oauth_version="+oauth_version+"&"+
    						"status="+
    						msg;

    	String tempStr = null;
		try {
			baseString = GetToken.encode(baseString);
			tempStr = URLEncoder.encode(url,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
    	// The base string takes the form METHOD&encodedURL&encodedParams; because the whole
    	// parameter string was encoded above, its inner = and & arrive escaped.
    	baseString = method + '&' + tempStr + "&" + baseString;
    	String oauth_signature;
    	try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// The HMAC key is the encoded consumer secret and the encoded token secret joined by
			// &.
			String key = URLEncoder.encode(consumerSecret, "UTF-8") + "&"+ URLEncoder.encode(oauthtokensecret, "UTF-8");
			SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "HmacSHA1");
			mac.init(spec);
			byte[] byteHMAC = mac.doFinal(baseString.getBytes());
			oauth_signature = (new BASE64Encoder()).encode(byteHMAC);
			oauth_signature = URLEncoder.encode(oauth_signature, "UTF-8");
		} catch (Exception e1) {
			// Any signing failure sends the literal "error" as the signature instead of throwing.
			oauth_signature = "error";
			e1.printStackTrace();
		}
    	
        String httpHeaderStr = "OAuth " 
        		+ "oauth_consumer_key=\"" + oauth_consumer_key + "\"" + ","
                + "oauth_signature_method=\""+ oauth_signature_method + "\"" + ","
                + "oauth_timestamp=\"" + oauth_timestamp + "\"" + ","
                + "oauth_nonce=\""+ oauth_nonce + "\"" + ","
                + "oauth_version=\"" + oauth_version + "\"" + ","
                + "oauth_signature=\"" + oauth_signature +"\"" + ","
                + "oauth_token=\""+ oauth_token + "\"";

        OutputStream osw;
        InputStream is;
        BufferedReader br;
        StringBuffer buf;
		try {
			
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(20000);
			con.setReadTimeout(12000);
			con.addRequestProperty("Authorization", httpHeaderStr);
			
	        con.setRequestMethod("POST");
	        con.setDoOutput(true);
	        con.setDoInput(true);
	        
	        // The body carries only status=...; every oauth_ value travels in the Authorization
	        // header.
	        msg = "status=" + msg;
	        byte[] bytes = msg.getBytes("UTF-8");

	        osw = con.getOutputStream();
	        osw.write(bytes);
	        osw.flush();
	        osw.close();
	        
	    	int resCode = con.getResponseCode();
	        
	        if(resCode == 200){
	        	
		        is = con.getInputStream();
		        br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
		        buf= new StringBuffer();
		        String line = null;
		        
		        while ((line = br.readLine()) != null){
		             buf.append(line).append("\n");
		        } 
        
        System.out.println(buf);
        	 	}
	        // Non-200 codes are returned without reading the response body.
	        return resCode;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
}
