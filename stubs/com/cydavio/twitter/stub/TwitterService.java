// Stand-in for the Twitter service (not reachable here): a local HTTP server with the OAuth 1.0a
// steps (request token, authorisation, access token), verify credentials and status update.
// start() points twitter4j at it through twitter4j's own system properties.
package com.cydavio.twitter.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TwitterService implements HttpHandler {

	/** Status texts received, in order. */
	public final List<String> statuses = new ArrayList<String>();

	private final HttpServer server;
	/** request token -> its secret and callback; verifier -> request token; access token -> secret */
	private final Map<String, String> requestTokens = new HashMap<String, String>();
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final Map<String, String> accessTokens = new HashMap<String, String>();

	private TwitterService() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public static TwitterService start() throws IOException {
		TwitterService service = new TwitterService();
		String base = "http://localhost:" + service.server.getAddress().getPort() + "/";
		System.setProperty("twitter4j.restBaseURL", base + "1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
		System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
		return service;
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Any request with a known oauth_token is accepted without checking the OAuth signature, nonce
	 * or timestamp. Twitter rejects requests whose signature does not verify.
	 */
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		// OAuth parameters come in the Authorization header, the query or the form body
		Map<String, String> form = params(ex.getRequestURI().getRawQuery() + "&" + body(ex),
				Pattern.compile("([^&=]+)=([^&]*)"));
		form.putAll(params(ex.getRequestHeaders().getFirst("Authorization"),
				Pattern.compile("(\\w+)=\"([^\"]*)\"")));
		String token = form.get("oauth_token");
		if (path.endsWith("/oauth/request_token")) {
			String requestToken = UUID.randomUUID().toString();
			requestTokens.put(requestToken, UUID.randomUUID().toString());
			callbacks.put(requestToken, form.get("oauth_callback"));
			reply(ex, 200, "oauth_token=" + requestToken + "&oauth_token_secret="
					+ requestTokens.get(requestToken) + "&oauth_callback_confirmed=true");
		} else if (path.endsWith("/oauth/authorize") && requestTokens.containsKey(token)) {
			// the user approves: back to the app's callback with a verifier
			String verifier = UUID.randomUUID().toString();
			verifiers.put(verifier, token);
			ex.getResponseHeaders().set("Location", callbacks.get(token) + "?oauth_token=" + token
					+ "&oauth_verifier=" + verifier);
			// Answers at once with a redirect to the callback. Twitter first shows a page where
			// the user signs in and approves.
			reply(ex, 302, "");
		} else if (path.endsWith("/oauth/access_token") && token != null
				&& token.equals(verifiers.remove(form.get("oauth_verifier")))) {
			requestTokens.remove(token);
			String accessToken = UUID.randomUUID().toString();
			accessTokens.put(accessToken, UUID.randomUUID().toString());
			reply(ex, 200, "oauth_token=" + accessToken + "&oauth_token_secret="
					+ accessTokens.get(accessToken) + "&user_id=1&screen_name=player");
		} else if (!accessTokens.containsKey(token)) {
			reply(ex, 401, "{\"errors\":[{\"message\":\"Invalid or expired token\",\"code\":89}]}");
		} else if (path.endsWith("/account/verify_credentials.json")) {
			reply(ex, 200, "{\"id\":1,\"screen_name\":\"player\",\"name\":\"Player\"}");
		} else if (path.endsWith("/statuses/update.json") && form.containsKey("status")) {
			statuses.add(form.get("status"));
			// The reply holds only the id, the text and the user's id and screen name. Twitter
			// returns a full tweet object.
			reply(ex, 200, "{\"id\":" + statuses.size() + ",\"text\":\""
					+ form.get("status").replace("\\", "\\\\").replace("\"", "\\\"")
					+ "\",\"user\":{\"id\":1,\"screen_name\":\"player\"}}");
		} else {
			reply(ex, 404, "{\"errors\":[{\"message\":\"Sorry, that page does not exist\",\"code\":34}]}");
		}
	}

	private static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		StringBuilder text = new StringBuilder();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			text.append(new String(buffer, 0, n, "UTF-8"));
		return text.toString();
	}

	private static Map<String, String> params(String text, Pattern pair) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (text != null)
			for (Matcher m = pair.matcher(text); m.find();)
				params.put(URLDecoder.decode(m.group(1), "UTF-8"), URLDecoder.decode(m.group(2), "UTF-8"));
		return params;
	}

	private static void reply(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
