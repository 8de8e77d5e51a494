/*
 * Stand-in for the currency converter web endpoint that Util.convert asks
 * (http://www.google.com/finance/converter?a=N&from=X&to=Y), which can't be reached here. A small
 * HTTP server on 127.0.0.1 answers that path with the same result line, computed from its own rate
 * table; start() points the JVM's HTTP proxy settings at it, so Util.convert's URL stays as it is.
 */
package com.syriren.convertmetrics.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ConverterStub {

	/** Units of each currency per US dollar. */
	private static final Map<String, Double> RATES = new HashMap<String, Double>();
	private static HttpServer server;

	static {
		RATES.put("USD", 1.0);
		RATES.put("EUR", 0.92);
		RATES.put("GBP", 0.8);
		RATES.put("JPY", 150.0);
		RATES.put("INR", 83.0);
		RATES.put("AUD", 1.5);
		RATES.put("CAD", 1.35);
		RATES.put("CHF", 0.88);
		RATES.put("CNY", 7.2);
		RATES.put("SGD", 1.34);
	}

	/** Starts the server once, on a free port, and routes plain HTTP through it. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/finance/converter", exchange -> {
				Map<String, String> params = new HashMap<String, String>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] parts = pair.split("=", 2);
					params.put(parts[0], parts.length > 1 ? parts[1] : "");
				}
				String page = "<html><body><div id=currency_converter_result>";
				Double from = RATES.get(params.get("from"));
				Double to = RATES.get(params.get("to"));
				if (from != null && to != null) {
					double amount = Double.parseDouble(params.get("a"));
					page += amount + " " + params.get("from") + " = <span class=bld>"
							+ String.format(Locale.US, "%.4f", amount * to / from) + " " + params.get("to")
							+ "</span>";
				}
				byte[] body = (page + "\n</div></body></html>\n").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			});
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}
}
