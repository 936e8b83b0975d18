/*
 * Sends requests through the request layer and checks the Message each one yields: RQST_NOR with
 * parsed RspData on success, or RQST_NET_ERR with an error type on failure. The failure test
 * covers four causes in turn: no active network, an unknown path, a body that is not JSON, and a
 * connection reset partway through the body. The model-quote tests check price order, a quote with
 * no dealer, and an empty list whose prices are empty strings.
 */
package com.evnoza.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.car.chebaihui.AppTestBase;
import com.evnoza.rsp.been.ModelQuoteInfo;
import com.evnoza.rsp.been.ModelQuoteList;
import com.evnoza.rsp.been.RspBrandList;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestWrapTest extends AppTestBase {

	/**
	 * Fills the trailing request arguments with an empty string and null; every call here differs
	 * only in its first parameter, URL and request type.
	 */
	private Message send(String param1, String url, int reqType) {
		return request(url, reqType, param1, "", null);
	}

	@Test
	public void brandListArrivesParsedAndIsSavedToFile() throws Exception {
		Message msg = send("", ServerInfo.BRANDLIST, RequestIntType.BRANDLIST);
		assertEquals(RequestWrap.RQST_NOR, msg.what);
		RspBrandList rsp = ((RspData) msg.obj).getRspBrandList();
		assertEquals("success", rsp.getState());
		assertEquals("奥迪", rsp.getData().getBrand_list().get(0).getBrand_name());
		// Besides returning the parsed list, the request writes the brand list to brand_list.txt
		// in the app's files directory.
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "brand_list.txt");
		assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("奥迪"));
	}

	@Test
	public void failuresArriveAsNetErrWithTheirCause() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the request fails with RQST_NET_NO_AVAI. The saved NetworkInfo is
		// put back so the later cases reach a server.
		shadowOf(cm).setActiveNetworkInfo(null);
		Message msg = send("", ServerInfo.BRANDLIST, RequestIntType.BRANDLIST);
		assertEquals(RequestWrap.RQST_NET_ERR, msg.what);
		assertEquals(RequestWrap.RQST_NET_NO_AVAI, ((RspData) msg.obj).getErrData().getErrType());
		shadowOf(cm).setActiveNetworkInfo(network);

		// A path the server does not know yields RSP_ERR.
		msg = send("", ServerInfo.HTTP_HEAD + "/no/such/path", RequestIntType.BRANDLIST);
		assertEquals(RequestWrap.RQST_NET_ERR, msg.what);
		assertEquals(BasicRequest.RSP_ERR, ((RspData) msg.obj).getErrData().getErrType());

		// a picture where JSON is expected
		msg = send("", ServerInfo.HTTP_HEAD.replace("/api", "/upload/x.png"), RequestIntType.SPECIALLIST);
		assertEquals(RequestWrap.RQST_NET_ERR, msg.what);
		assertEquals("parse data occuss exception", ((RspData) msg.obj).getErrData().getErrReason());

		// the connection drops in the middle of the body
		try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = cut.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
					// Reads the request headers up to the blank line before answering.
					while (!request.readLine().isEmpty()) {
					}
					OutputStream body = client.getOutputStream();
					// The declared length of 100000000 bytes is far more than will be sent, so the
					// client is still reading the body when the connection goes.
					body.write("HTTP/1.1 200 OK\r\nContent-Length: 100000000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					// more than the socket buffers hold, so the app is reading the body when the
					// connection is reset
					body.write(new byte[32 << 20]);
					// Linger on with a timeout of 0 makes the close at the end of the try send a
					// reset instead of a normal end of stream. The client's read therefore fails
					// with RSP_READ_CONTENT_ERR rather than ending on a short body.
					client.setSoLinger(true, 0);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}).start();
			msg = send("", "http://127.0.0.1:" + cut.getLocalPort() + "/api", RequestIntType.BRANDLIST);
			assertEquals(RequestWrap.RQST_NET_ERR, msg.what);
			assertEquals(BasicRequest.RSP_READ_CONTENT_ERR, ((RspData) msg.obj).getErrData().getErrType());
		}
	}

	@Test
	public void modelQuoteIsReadByHandWithADealerOfFalse() {
		// Quotes for model 3202 must come in ascending price order, checked pairwise. The first
		// quote's price must equal network_min_price, with no tolerance.
		Message msg = send("3202", ServerInfo.MODELQUOTE, RequestIntType.MODELQUOTE);
		ModelQuoteList data = ((RspData) msg.obj).getRspModelQuote().getData();
		List<ModelQuoteInfo> quotes = data.getList();
		for (int i = 1; i < quotes.size(); i++) {
			assertTrue(quotes.get(i - 1).getPrice() <= quotes.get(i).getPrice());
		}
		ModelQuoteInfo noDealer = null;
		for (ModelQuoteInfo quote : quotes) {
			if (quote.getId().equals("43")) {
				noDealer = quote;
			}
		}
		// Quote 43 has no dealer, yet it still carries a dealer object, whose corp_name is null.
		assertNull(noDealer.get_dealer().getCorp_name());
		assertEquals(data.getPrice_arr().getNetwork_min_price(), quotes.get(0).getPrice(), 0);
	}

	@Test
	public void modelQuoteWithAnEmptyList() throws Exception {
		// All three prices are empty strings and the list is empty; the guiding price must then
		// read as 0.
		HttpServer fixed = answering("{\"state\":\"success\",\"message\":\"\",\"api_version\":\"1\","
				+ "\"force_version\":\"0\",\"role_type\":\"0\",\"server_time\":\"0\",\"web_url\":\"\","
				+ "\"data\":{\"price_arr\":{\"guiding_price\":\"\",\"network_min_price\":\"\",\"cbh_price\":\"\"},"
				+ "\"list\":[],\"follow_is\":0}}");
		try {
			Message msg = send("1", url(fixed) + "/price/list", RequestIntType.MODELQUOTE);
			ModelQuoteList data = ((RspData) msg.obj).getRspModelQuote().getData();
			assertTrue(data.getList().isEmpty());
			assertEquals(0, data.getPrice_arr().getGuiding_price(), 0);
		} finally {
			fixed.stop(0);
		}
	}
}
