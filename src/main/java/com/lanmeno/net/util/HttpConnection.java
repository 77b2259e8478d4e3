/*
 * Sends requests through one shared, pooled Apache HttpClient with connect and read timeouts of
 * Constant.TIME_OUT. Each reply becomes an HttpData holding the status code as text, the whole
 * body, and the Content-Type and Content-Length header values when present. GET, XML POST and
 * image downloads all go through execute, which hands the connection back to the pool on every
 * path. https connections are made by a nested factory that layers the platform's TLS socket over
 * a plain TCP one.
 */
package com.lanmeno.net.util;

import com.lanmeno.controller.Constant;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 网络连接: sends one request and reads the whole reply. Failures come out as IOException kinds
 * (a 404 as FileNotFoundException), which Controller tells apart.
 */
public class HttpConnection {

	// The app's server speaks https (a server set by lanmeno.server may speak http). An explicit
	// registry keeps httpclient's SSL factory unloaded: its static set-up clashes with the old
	// org.apache.http classes in Android's jar, so https goes through TlsSocketFactory below.
	private static final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory())
					.register("https", new TlsSocketFactory()).build()))
			.setDefaultRequestConfig(RequestConfig.custom()
					.setConnectTimeout(Constant.TIME_OUT)
					.setSocketTimeout(Constant.TIME_OUT).build())
			.build();

	// The platform's TLS sockets, with its own certificate check and the https host name check.
	private static class TlsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			// Connects plain TCP first and then wraps it. The certificate is checked against the
			// URL's host name, not the resolved address.
			return createLayeredSocket(super.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context),
					host.getHostName(), remoteAddress.getPort(), context);
		}

		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			// The true flag makes closing the TLS socket also close the TCP socket below it.
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
			SSLParameters parameters = ssl.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(parameters);
			// Handshaking here makes a bad certificate or a name mismatch fail as an IOException
			// from connect, before any request is written.
			ssl.startHandshake();
			return ssl;
		}
	}

	public static HttpData getRequest(HttpGet request) throws IOException {
		return execute(request);
	}

	public static HttpData postRequest(HttpPost request, String xml) throws IOException {
		request.setEntity(new StringEntity(xml, "UTF-8"));
		// A Content-Type header set on the request takes precedence over the default one the
		// StringEntity carries.
		request.setHeader("Content-Type", "text/xml; charset=UTF-8");
		return execute(request);
	}

	public static byte[] getImageResource(HttpGet request) throws IOException {
		return execute(request).getByteArray();
	}

	private static HttpData execute(HttpRequestBase request) throws IOException {
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			HttpData data = new HttpData();
			// Only 404 is thrown. Any other status, such as 500, comes back as data with the code
			// as text, for example "500".
			data.setStatusCode(String.valueOf(status));
			// The body must be read in full before the connection is released below.
			data.setByteArray(response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity()));
			if (status == HttpStatus.SC_NOT_FOUND) {
				throw new FileNotFoundException(request.getURI().toString());
			}
			Header type = response.getFirstHeader("Content-Type");
			if (type != null) {
				data.setHttptype(type.getValue());
			}
			Header length = response.getFirstHeader("Content-Length");
			if (length != null) {
				data.setHttplength(length.getValue());
			}
			return data;
		} finally {
			// Runs on success, on the 404 throw and on any failure inside execute, so no pooled
			// connection is left leased.
			request.releaseConnection();
		}
	}
}
