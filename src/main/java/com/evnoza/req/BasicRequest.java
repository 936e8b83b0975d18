/*
 * Sends one HTTP POST or GET with form parameters and session cookies, and reports the outcome as
 * an int status instead of throwing. A caller supplies path and params through a constructor or
 * setRqParams, picks the method with setRqType, then calls connecteTarget; when that returns
 * REQ_NORMAL, the body bytes come from getRspContent. The HttpClient comes from
 * HttpClientSingleton, while each instance keeps its own cookie store and copies the session
 * cookies to and from MySharePreferences. abortRequest may be called from elsewhere to stop the
 * sequence at its next check.
 */
package com.evnoza.req;

import android.content.Context;

import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.MySharePreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class BasicRequest {

	public static final int CONN_NULL_URL = 1;
	public static final int CONN_ERR_URL = 2;
	public static final int REQ_ERR_PARAM = 3;
	public static final int REQ_EXCEP = 4;
	public static final int RSP_ERR = 5;
	public static final int RSP_READ_CONTENT_ERR = 6;
	public static final int RSP_PARSE_ERR = 7;
	public static final int REQ_NORMAL = 8;
	public static final int REQ_ABORT = 10;

	private boolean abort = false;
	/**
	 * Only connecteTarget reads this: with any value other than 0 or 1, no request is sent, the
	 * response stays null and the call returns REQ_EXCEP.
	 */
	private int rqType = 0;

	private boolean isCompress = false;
	private boolean isUncompress = false;

	public boolean isUncompress() {
		return isUncompress;
	}

	public void setUncompress(boolean isUncompress) {
		this.isUncompress = isUncompress;
	}

	// 0表示post，1表示get
	public int getRqType() {
		return rqType;
	}

	public void setRqType(int rqType) {
		this.rqType = rqType;
	}

	public boolean isCompress() {
		return isCompress;
	}

	public void setCompress(boolean isCompress) {
		this.isCompress = isCompress;
	}

	private String path;

	private List<BasicNameValuePair> params;

	private Context mContext;

	private HttpClient myClient;

	private HttpPost rqst;

	/**
	 * 利用 HttpGet方法提交请求
	 */

	private HttpGet rqGet;

	/**
	 * These are reloaded from preferences at the start of every connecteTarget call and joined
	 * into the Cookie header; a null value appears there as the text null.
	 */
	public String PHPSESSID = null;
	public String _account = null;
	public String keepLogin = null;

	private int rspCode;

	private byte[] rspContent;

	/**
	 * Attached to each execute call through the HttpContext, so cookies the server sets are
	 * collected here for the save step after a 200 response.
	 */
	private CookieStore localCookies = null;

	MySharePreferences mySpf;

	public BasicRequest(Context context) {
		mContext = context;
		myClient = HttpClientSingleton.getClient();
		localCookies = new BasicCookieStore();
		mySpf = new MySharePreferences(mContext);
	}

	public BasicRequest(String url, List<BasicNameValuePair> rqParams,
			Context context) {
		this(context);
		path = url;
		params = rqParams;
	}

	/**
	 * Throws before any field changes when url is null or blank, so the earlier path and params
	 * stay as they were.
	 */
	protected void setRqParams(String url, List<BasicNameValuePair> rqParams,
			int rqInt) throws Exception {
		if (url == null || url.trim().equals("")) {
			throw new Exception("url can not null");
		}
		path = url;
		params = rqParams;
	}

	/**
	 * The abort flag is checked again between stages, so a cancel takes effect at the next check
	 * rather than interrupting work already under way.
	 */
	protected int connecteTarget() {

		if (this.path == null || this.path.trim().equals("")) {
			return CONN_NULL_URL;
		}
		if (abort) {
			return REQ_ABORT;
		}

		PHPSESSID = mySpf.getCookie();
		_account = mySpf.get_account();
		keepLogin = mySpf.getKeepLogin();
		HttpResponse responce = null;
		// 利用post 方式请求服务器
		if (rqType == 0) {

			HNZLog.i("cbhUrlpost", this.path);
			URI uri = null;
			try {

				// URI.create rejects malformed text, such as a path containing a space, and that
				// case is reported as CONN_ERR_URL.
				uri = URI.create(path);
			} catch (Exception e) {
				e.printStackTrace();
				return CONN_ERR_URL;
			}
			if (abort) {
				return REQ_ABORT;
			}

			rqst = new HttpPost(uri);
			// With null params the POST goes out with no body, but still with the Cookie header.
			rqst.setHeader("Cookie", "PHPSESSID=" + PHPSESSID
					+ ";_account=" + _account + ";keepLogin="
					+ keepLogin);

			if (params != null) {
				UrlEncodedFormEntity entity;
				try {
					// Form-encodes the pairs as UTF-8; for example, the pair q and "a b&c" becomes
					// q=a+b%26c.
					entity = new UrlEncodedFormEntity(params, "UTF-8");

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					return REQ_ERR_PARAM;
				}
				rqst.setEntity(entity);
			}

			if (abort) {
				return REQ_ABORT;
			}

			try {
				HttpContext localContext = new BasicHttpContext();
				// 保持客户端和服务器会话的状态。获取Cookies
				localContext.setAttribute(ClientContext.COOKIE_STORE,
						localCookies);
				responce = myClient.execute(rqst, localContext);
			} catch (Exception e) {
				e.printStackTrace();
				return REQ_EXCEP;
			}

		} else if (rqType == 1) {
			// Each pair adds & plus name=value, and then the first & becomes ?; for example, the
			// pairs (a,1),(b,2) give path?a=1&b=2. params must not be null in this branch, and
			// path keeps the appended query afterwards.
			String paramStr = "";

			for (NameValuePair p : params) {
				paramStr += "&" + p.getName() + "="
						+ URLEncoder.encode(p.getValue());
			}

			if (!paramStr.equals("")) {
				paramStr = paramStr.replaceFirst("&", "?");
				this.path += paramStr;
			}

			HNZLog.i("cbhUrlget", this.path);

			if (abort) {
				return REQ_ABORT;
			}

			rqGet = new HttpGet(this.path);

			rqGet.setHeader("Cookie", "PHPSESSID=" + PHPSESSID + ";_account="
					+ _account + ";keepLogin=" + keepLogin);

			if (abort) {
				return REQ_ABORT;
			}

			try {

				HttpContext localContext = new BasicHttpContext();

				// 保持客户端和服务器会话的状态。获取Cookies
				localContext.setAttribute(ClientContext.COOKIE_STORE,
						localCookies);
				responce = myClient.execute(rqGet, localContext);
			} catch (Exception e) {
				e.printStackTrace();
				return REQ_EXCEP;
			}

		}
		if (abort) {
			return REQ_ABORT;
		}

		if (responce == null) {
			return REQ_EXCEP;
		}

		// Only status 200 goes on to read the body; any other code, even another 2xx code, returns
		// RSP_ERR.
		rspCode = responce.getStatusLine().getStatusCode();
		HNZLog.i("rspCode", rspCode + "");
		if (HttpStatus.SC_OK != rspCode) {
			return RSP_ERR;
		}

		if (abort) {
			return REQ_ABORT;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			HttpEntity echoContent = responce.getEntity();
			// Server cookies are saved only when mySpf.get_account() returned null at the start of
			// this call; matching cookies are saved in the order the store lists them.
			if (_account == null) {
				List<Cookie> cookies = localCookies.getCookies();// 这就得到了cookie

				// 利用sharepreferences存储cookies

				for (int i = 0; i < cookies.size(); i++) {
					if ("_account".equals(cookies.get(i).getName())) {
						_account = cookies.get(i).getValue();
						mySpf.save_account(_account);
					}

					if ("PHPSESSID".equals(cookies.get(i).getName())) {
						PHPSESSID = cookies.get(i).getValue();
						mySpf.saveCookie(PHPSESSID);
					}

					if ("keepLogin".equals(cookies.get(i).getName())) {

						keepLogin = cookies.get(i).getValue();
						mySpf.savekeepLogin(keepLogin);

					}

				}
			}

			// A response without an entity throws here, and the outer catch turns that into
			// RSP_READ_CONTENT_ERR.
			InputStream is = echoContent.getContent();
			byte[] buff = new byte[1024];

			try {
				int read = 0;
				while ((read = is.read(buff, 0, buff.length)) != -1) {
					baos.write(buff, 0, read);
				}
				baos.flush();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A body cut off while reading is an error, not a shorter answer.
				is.close();
				return RSP_READ_CONTENT_ERR;
			}
			is.close();
			if (this.rqType == 0) {
				this.rqst.abort();
			}

			else if (rqType == 1) {
				this.rqGet.abort();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return RSP_READ_CONTENT_ERR;
		}

		try {
			rspContent = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return REQ_NORMAL;
	}

	protected byte[] getRspContent() {
		return rspContent;
	}

	/**
	 * The flag is never cleared, so after this every connecteTarget call with a non-blank path
	 * returns REQ_ABORT. Only a POST is aborted directly; a GET stops at its next flag check.
	 */
	protected void abortRequest() {
		abort = true;
		if (rqst != null && !rqst.isAborted()) {
			try {
				rqst.abort();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
