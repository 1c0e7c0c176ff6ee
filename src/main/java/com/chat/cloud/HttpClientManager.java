/*
 * Sends HTTP requests through an Apache HttpClient obtained from HttpClientConfig, with a JSON or
 * URL-encoded form body and the same per-request headers. The two getHttpResponse overloads build
 * and execute the request: the first with a JSON string body, the second with form parameters. The
 * public send methods wrap them in one of three ways: by returning the body as a string, by
 * throwing EaseMobException or NEUNetworkUnconnectedException, or by running the request on a new
 * thread and reporting through an NEUValueCallBack. Every request reads the language and access
 * token from the NEUChatConfig singleton at the moment it is built.
 */
package com.chat.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chat.NEUChatConfig;
import com.chat.NEUValueCallBack;
import com.chat.exceptions.EaseMobException;
import com.chat.exceptions.NEUNetworkUnconnectedException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClientManager {
	
  private static final String TAG = "HttpClientManager";
  public static final int max_retries_times_on_connection_refused = 20;
	private static final String APPLICATION_JSON = "application/json";
	private static final String CONTENT_TYPE_TEXT_JSON = "text/json";
	/**
	 * Compared with equals in the dispatchers, so matching is exact and case-sensitive: a method
	 * of "post" or any other unmatched value runs no request and yields a null response.
	 */
	public static String Method_GET = "GET";
    public static String Method_POST = "POST";
    public static String Method_PUT = "PUT";
	public static String Method_DELETE = "DELETE";
	
	/**
	 * Creates a new map when headers is null, otherwise writes into the caller's map, replacing
	 * any existing values for these three keys; the token is sent as a cookie named token. Both
	 * dispatchers pass null, so they always get a fresh, non-null map.
	 */
	static Map<String, String> addTokenToHeaders(Map<String,String> headers){
		
	    
	    String language = NEUChatConfig.getInstance().getGJH();
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put("Accept-Language", language);
		headers.put("Cookie", "token="+NEUChatConfig.getInstance().getAccessToken());
		headers.put("charset", "UTF-8");
		return headers;
	}
	
	
	/**
	 * 发送http请求，json字符串作为请求体
	 * @param url 请求URL
	 * @param jsonParam json参数，可为null
	 * @param method 请求类型，GET,POST,PUT,DELETE
	 * @return 响应；网络出错时抛出IOException，其他错误或请求类型未知时返回null
	 */
	public static HttpResponse getHttpResponse(String url,String jsonParam,String method) throws IOException, 
    KeyManagementException, 
    KeyStoreException, 
    NoSuchAlgorithmException, 
    UnrecoverableKeyException, 
    CertificateException{
    	
    	DefaultHttpClient httpClient = HttpClientConfig.getDefaultHttpClient();
    	
    	SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
    	// The https scheme is registered on port 443 with the default SSL socket factory before
    	// each https call. Any other URL, including null, skips this and uses whatever schemes the
    	// client already has.
    	if(url != null && url.startsWith("https")){
    		httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
    	}
    	try {
    		Map<String, String> headers = addTokenToHeaders(null);
		    StringEntity entity = null;
	        // A body is attached only when jsonParam is non-null and non-empty; an empty string
	        // sends POST or PUT with no entity.
	        if(jsonParam != null && !jsonParam.equals("")){
	        	entity = new StringEntity(jsonParam, HTTP.UTF_8);
	        	entity.setContentType(APPLICATION_JSON);
	        	entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
	        			APPLICATION_JSON));
	        }
	        HttpResponse response = null;
	        // Each branch copies the same headers onto its request. Only POST and PUT carry the
	        // body, and GET and DELETE ignore jsonParam.
	        if(method.equals(HttpClientManager.Method_POST)){
	        	HttpPost post = new HttpPost(url);
	        	if(entity != null){
	        		post.setEntity(entity);
	        	}
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			post.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(post);
	        }else if(method.equals(HttpClientManager.Method_PUT)){
	        	HttpPut put = new HttpPut(url);
	        	if(entity != null){
	        		put.setEntity(entity);
	        	}
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			put.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(put);
	        }else if(method.equals(HttpClientManager.Method_GET)){
	        	HttpGet get = new HttpGet(url);
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			get.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(get);
	        }else if(method.equals(HttpClientManager.Method_DELETE)){
	        	HttpDelete delete = new HttpDelete(url);
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			delete.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(delete);
	        }
	        // Null here when method matched none of the four constants.
	        return response;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Failures other than IOException, such as a NullPointerException from a null method,
			// are printed and end in the null return below, while IOException is rethrown
			// unchanged.
			e.printStackTrace();
		}
    	return null;
    }
	
	
	/**
	 * 发送http请求，参数以表单形式提交
	 * @param url 请求URL
	 * @param params 表单参数，可为null
	 * @param method 请求类型，GET,POST,PUT,DELETE
	 * @return 响应；网络出错时抛出IOException，其他错误或请求类型未知时返回null
	 */
    public static HttpResponse getHttpResponse(String url,Map<String, String> params,String method) throws IOException, 
    KeyManagementException, 
    KeyStoreException, 
    NoSuchAlgorithmException, 
    UnrecoverableKeyException, 
    CertificateException{
    	
    	DefaultHttpClient httpClient = HttpClientConfig.getDefaultHttpClient();
    	
    	SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
    	if(url != null && url.startsWith("https")){
    		httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
    	}
    	try {
    		Map<String, String> headers = addTokenToHeaders(null);
	        HttpResponse response = null;
	        if(method.equals(HttpClientManager.Method_POST)){
	        	HttpPost post = new HttpPost(url);
	        	// POST and PUT always get a form entity; with null or empty params the list stays
	        	// empty and the body is empty.
	        	List <NameValuePair> nvps = new ArrayList <NameValuePair>();   
	        	if(params != null){
	        		for (Iterator iterator = params.keySet().iterator(); iterator.hasNext();) {   
	        			Object name = (Object) iterator.next();   
	        			Object value = params.get(name);   
	        			// A null value in params throws here; that exception is caught by the
	        			// generic handler below, and the method returns null with no request sent.
	        			nvps.add(new BasicNameValuePair(name.toString(), value.toString()));   
	        		}
	        	}
	        	post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			post.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(post);
	        }else if(method.equals(HttpClientManager.Method_PUT)){
	        	HttpPut put = new HttpPut(url);
	        	List <NameValuePair> nvps = new ArrayList <NameValuePair>();   
	        	if(params != null){
	        		for (Iterator iterator = params.keySet().iterator(); iterator.hasNext();) {   
	        			Object name = (Object) iterator.next();   
	        			Object value = params.get(name);   
	        			nvps.add(new BasicNameValuePair(name.toString(), value.toString()));   
	        		}
	        	}
	        	put.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			put.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(put);
	        }else if(method.equals(HttpClientManager.Method_GET)){
	        	// GET and DELETE send only the headers; params are not appended to the URL.
	        	HttpGet get = new HttpGet(url);
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			get.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(get);
	        }else if(method.equals(HttpClientManager.Method_DELETE)){
	        	HttpDelete delete = new HttpDelete(url);
	        	if(headers != null){
	        		Set<Entry<String, String>> set = headers.entrySet();
	        		for(Entry<String, String> entry : set){
	        			delete.setHeader(entry.getKey(), entry.getValue());
	        		}
	        	}
	        	response = httpClient.execute(delete);
	        }
	        return response;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }
    
	/**
	 * 发送http请求，表单参数，出错时返回null
	 * @param url 请求URL
	 * @param params 参数
	 * @param method 请求类型，GET,POST,PUT,DELETE
	 * @return 响应体字符串
	 */
    public static String sendHttpRequest(String url, Map<String,String> params, String method){
    	String result = null;
    	Exception e = null;
    	try {
    		// Returns the body whatever the HTTP status, because the delegate does not check it.
    		result = sendHttpRequestWithNCountDown(url, params, method);
        } catch (IOException ee) {
        	e = ee;
        } catch (EaseMobException ee) {
        	e = ee;
		}
    	// The caught exception is not rethrown or logged, so a failed request returns null, the
    	// same as a response with no body.
    	if(e != null){
    		e.getMessage();
    	}
        return result;
    }
	
	/**
     * send http request
     * @param url 
     * @param params
     * @param method
     * @return
     * @throws EaseMobException
     */
    public static String sendHttpRequestForJson(String url, Map<String,String> params,
            String method) throws EaseMobException{
        String result = null;
        try {
        	String jsonParams = null;
        	if(params != null){
        		// Pretty-formatted JSON of the map; with null params no body is sent, and the
        		// request goes through the JSON overload of getHttpResponse.
        		jsonParams = JSON.toJSONString(params,true);
        	}
        	HttpResponse response = getHttpResponse(url,jsonParams,method);
        	// getHttpResponse returns null on non-I/O failures. The resulting NullPointerException is
        	// caught below and rethrown as EaseMobException.
        	HttpEntity resEntity = response.getEntity(); 
        	int statusCode = response.getStatusLine().getStatusCode();
        	// Only 200 yields a result. Any other status, for example 404, throws
        	// EaseMobException(64533, "404"), which the catch below turns into a new
        	// EaseMobException(64533, "404").
        	if(statusCode == HttpStatus.SC_OK){
        		result = EntityUtils.toString(resEntity, HTTP.UTF_8); 
        	}else{
        		throw new EaseMobException(64533,response.getStatusLine().getStatusCode()+"");
        	}
        } catch (Exception e) {
        	String message = "http request failed : " + url;
            if(e != null){
            	// The exception inside a catch is never null, so message always becomes its own
            	// message and can be null; the URL text is not used.
            	message = e.getMessage();
            }
            // A message containing "Unable to resolve host" becomes
            // NEUNetworkUnconnectedException(64535) instead of EaseMobException.
            if(e != null && e.getMessage() != null && e.getMessage().contains("Unable to resolve host")){
            	throw new NEUNetworkUnconnectedException(64535,"EMNetworkUnconnectedException:Unable to resolve host");
            }
            throw new EaseMobException(64533,message);
        }
        return result;
    }
    
    /**
     * send http request
     * @param url 
     * @param paramList
     * @param method
     * @param callback 返回到调用层的回调接口
     */
    public static void sendHttpRequestForJson(final String url, final List<Map<String,String>> paramList,
            final String method,final NEUValueCallBack<Map<String, Object>> callback){
		 // Returns at once and does the work on a new thread, so the callback runs on that thread,
		 // not on the caller's. Each call starts its own thread.
		 Thread httpInvoker = new Thread(){
            	public void run(){
            		try {
            			String jsonParams = JSON.toJSONString(paramList,true);
            			HttpResponse response = getHttpResponse(url,jsonParams,method);
            			// The body is read before the status is checked, so a non-200 response
            			// passes its body text to onError with the real status code.
            			HttpEntity resEntity = response.getEntity(); 
            			String result = EntityUtils.toString(resEntity, HTTP.UTF_8); 
            			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
            				Map<String, Object> map = JSON.parseObject(result,new TypeReference<Map<String, Object>>(){});
            				// An exception thrown inside onSuccess also reaches the catch below,
            				// so onError(500, ...) can follow a call to onSuccess.
            				callback.onSuccess(map);
            			}else{
            				callback.onError(response.getStatusLine().getStatusCode(), result);
            			}
            		}catch (Exception e) {
            			String message = "http request failed : " + url;
            			if(e != null){
            				message = e.getMessage();
            			}
            			// Every exception, including a null response from getHttpResponse or a
            			// body that is not a JSON object, is reported as status 500 with the
            			// exception's message.
            			callback.onError(500, message);
            		}
            	}
            };
            // Priority 9 is just under Thread.MAX_PRIORITY (10).
            httpInvoker.setPriority(9);
     	    httpInvoker.start();
    }
    
    
    /**
     * send http request
     * @param url 
     * @param params
     * @param method
     * @param callback 返回到调用层的回调接口
     */
    public static <T> void sendHttpRequestForJson(final String url, final Map<String,String> params,
            final String method,final NEUValueCallBack<Map<String, Object>> callback){
		 // Works the same way as the list variant, but serializes a single map of parameters as
		 // the JSON body; the type parameter T is not used.
		 Thread httpInvoker = new Thread(){
            	public void run(){
            		try {
            			String jsonParams = JSON.toJSONString(params,true);
            			HttpResponse response = getHttpResponse(url,jsonParams,method);
            			HttpEntity resEntity = response.getEntity(); 
            			String result = EntityUtils.toString(resEntity, HTTP.UTF_8); 
            			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
            				Map<String, Object> map = JSON.parseObject(result,new TypeReference<Map<String, Object>>(){});
            				callback.onSuccess(map);
            			}else{
            				callback.onError(response.getStatusLine().getStatusCode(), result);
            			}
            		}catch (Exception e) {
            			String message = "http request failed : " + url;
            			if(e != null){
            				message = e.getMessage();
            			}
            			callback.onError(500, message);
            		}
            	}
            };
            httpInvoker.setPriority(9);
     	    httpInvoker.start();
    }

    /**
     * 发送一次http请求，表单参数
     * @param url
     * @param params
     * @param method
     * @return 响应体字符串，无响应体时为null
     * @throws EaseMobException
     * @throws IOException 
     */
    public static String sendHttpRequestWithNCountDown(String url, Map<String,String> params,
            String method) throws EaseMobException, IOException{
        String result = null;
            try {
            	// No status check is made here, so an error status still returns its body text,
            	// and result is null only when the response has no entity.
            	HttpResponse response = getHttpResponse(url,params,method);
            	HttpEntity resEntity = response.getEntity(); 
            	if(resEntity != null){
            		result = EntityUtils.toString(resEntity, HTTP.UTF_8); 
            	}
            } catch (IOException e) {
                // IOException is rethrown unchanged so that the caller can tell network errors
                // apart from the wrapped errors below.
                throw e;
            } catch (Exception e) {
                String message = "http request failed : " + url;
                if(e != null){
                	message = e.getMessage();
                }
                // A null response from getHttpResponse shows up here as a NullPointerException and
                // becomes EaseMobException(64533) carrying that exception's message, while a
                // host-resolution failure becomes NEUNetworkUnconnectedException(64535).
                if(e != null && e.getMessage() != null && e.getMessage().contains("Unable to resolve host")){
                	throw new NEUNetworkUnconnectedException(64535,"EMNetworkUnconnectedException:Unable to resolve host");
                }
                throw new EaseMobException(64533,message);
            }
        return result;
    }
    
}
