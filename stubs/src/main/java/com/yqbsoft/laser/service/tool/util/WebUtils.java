/* Stand-in for the maker's library (com.yqbsoft.laser): an HTTP POST of a JSON body on the JDK's client. */
package com.yqbsoft.laser.service.tool.util;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

public class WebUtils {

	/** posts params as JSON to url and answers the body */
	public static String doPostByJson(String url, Map<String, Object> params, int connectTimeout, int readTimeout)
			throws IOException {
		HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofMillis(connectTimeout)).build();
		HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofMillis(readTimeout))
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(JsonUtil.buildNormalBinder().toJson(params))).build();
		try {
			return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}
}
