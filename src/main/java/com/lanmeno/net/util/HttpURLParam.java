package com.lanmeno.net.util;

import java.net.URI;

/**
 * The parts of a URL that a cmwap request needs: the path with its query goes to the proxy, the
 * host and port to the Host headers.
 */
public class HttpURLParam {
	private final URI uri;

	public HttpURLParam(String url) {
		uri = URI.create(url);
	}

	public String getPath() {
		String query = uri.getRawQuery();
		return uri.getRawPath() + (query == null ? "" : "?" + query);
	}

	public String getHost() {
		return uri.getHost();
	}

	public String getPort() {
		// When the URL names no port, the scheme's default is used: "443" for https and "80" for
		// anything else.
		return uri.getPort() < 0 ? ("https".equals(uri.getScheme()) ? "443" : "80") : String.valueOf(uri.getPort());
	}
}
