/*
 * Sends one JSON object as a UTF-8 POST body to the server address plus path, then parses the
 * reply body as JSON. The address comes from the server.url system property, read on each call,
 * which is how the tests point it at their own server.
 */
package com.gartavio.property.work.remote;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts JSON to the company's server. Its address is the system property server.url, this machine
 * by default.
 */
public class HttpComm {

	public static JSONObject sendJSONToServer(String path, JSONObject json, int timeoutMs)
			throws IOException, JSONException {
		String server = System.getProperty("server.url", "http://127.0.0.1:8080");
		HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
		try {
			// The same timeout applies to connecting and to each read. A timeout, or an error
			// status when the reply is read, surfaces as an IOException.
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.toString().getBytes("UTF-8"));
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			// An empty answer is no answer.
			String text = body.toString("UTF-8").trim();
			return text.length() == 0 ? null : new JSONObject(text);
		} finally {
			conn.disconnect();
		}
	}
}
