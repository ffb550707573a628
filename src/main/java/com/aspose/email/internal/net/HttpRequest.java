/*
 * Collects request settings in fields and buffers any body in memory through RequestBody; all
 * network work happens in getResponse. getResponse opens an HttpURLConnection, through a proxy and
 * with a TLS socket factory where set, and copies headers, cookies and optional Basic
 * pre-authentication onto it. It then writes the buffered body and reads the status, headers and
 * whole response body into an HttpWebResponse, which it keeps as lastResponse. Set-Cookie headers
 * are parsed and fed back into the cookie jar. Network failures become WebExceptions with
 * different status numbers, and beginGetResponse runs the same path on another thread.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.internal.security.ClientCertificateHolder;
import com.aspose.email.internal.tracing.Trace;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * An HTTP request over java.net.HttpURLConnection, like .NET's HttpWebRequest: set it up, write the body
 * to {@link #getRequestStream()}, then {@link #getResponse()} sends it. A status of 400 and above throws a
 * WebException (status 7, protocol error) that carries the response. Authentication (Basic, Digest, NTLM,
 * Negotiate) answers the server's challenge with the credentials given.
 */
public class HttpRequest extends WebRequest
{
	/**
	 * Not final because setUseSsl and setImplicitTls replace it with a rebuilt URI.
	 */
	private URI requestUri;
	/**
	 * Stored upper-cased by setMethod; getRequestStream compares it with "GET" and "HEAD".
	 */
	private String method = "GET";
	private final WebHeaderCollection headers = new WebHeaderCollection();
	private String contentType;
	/**
	 * -1 means not set. When it is set and chunking is off, getResponse requires the buffered body
	 * to be exactly this many bytes.
	 */
	private long contentLength = -1;
	/**
	 * Milliseconds, used for both the connect and the read timeout; the default 100000 is 100
	 * seconds.
	 */
	private int timeout = 100000;
	private boolean allowAutoRedirect = true;
	private boolean keepAlive = true;
	private boolean preAuthenticate;
	private boolean sendChunked;
	private ICredentials credentials;
	private WebProxy proxy;
	/**
	 * Supplies the outgoing Cookie header and receives the parsed Set-Cookie results; null turns
	 * both off.
	 */
	private CookieJar cookieJar;
	private String userAgent;
	private String referer;
	private String accept;
	private String hostName;
	private boolean verbose;
	private long offset = -1;
	/**
	 * Handed to ServicePointManager when an https connection is opened. The getter returns this
	 * live list, so callers add certificates to it directly.
	 */
	private final List<ClientCertificateHolder> clientCertificates = new ArrayList<ClientCertificateHolder>();
	private RequestBody body;
	/**
	 * Set at the start of getResponse, before any network call, so even a failed send blocks
	 * getRequestStream afterwards.
	 */
	private boolean sent;
	/**
	 * Read by getStatus, getMetadata and the repeat-call path of getResponse. It is also set for
	 * error statuses, before the WebException is thrown.
	 */
	private HttpResponseInfo lastResponse;

	public HttpRequest(URI requestUri)
	{
		if (requestUri == null)
			throw new ArgumentNullException("requestUri");
		this.requestUri = requestUri;
	}

	/** The body being written; it is sent with the request. */
	private static final class RequestBody extends Stream
	{
		/**
		 * Collects every write. getResponse takes the bytes with toByteArray whether or not the
		 * stream was closed, since dispose only sets the flag.
		 */
		private final ByteArrayOutputStream data = new ByteArrayOutputStream();
		private boolean closed;

		@Override
		public boolean canRead()
		{
			return false;
		}

		@Override
		public boolean canSeek()
		{
			return false;
		}

		@Override
		public boolean canWrite()
		{
			return !closed;
		}

		@Override
		public long getLength()
		{
			throw new NotSupportedException("This stream does not support seek operations.");
		}

		@Override
		public long getPosition()
		{
			throw new NotSupportedException("This stream does not support seek operations.");
		}

		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException("This stream does not support seek operations.");
		}

		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException("This stream does not support seek operations.");
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException("This stream does not support seek operations.");
		}

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException("The stream does not support reading.");
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			// Writes after dispose fail, but the bytes already written stay available to
			// getResponse.
			if (closed)
				throw new com.aspose.email.system.exceptions.ObjectDisposedException((String) null, "Cannot access a closed Stream.");
			data.write(buffer, offset, count);
		}

		@Override
		public void flush()
		{
			try
			{
				data.flush();
			}
			catch (IOException ex)
			{
				throw new com.aspose.email.system.exceptions.IOException(ex.getMessage(), ex);
			}
		}

		@Override
		protected void dispose(boolean disposing)
		{
			closed = true;
		}
	}

	@Override
	public URI getRequestUri()
	{
		return requestUri;
	}

	public void setMethod(String value)
	{
		if (value == null || value.length() == 0)
			throw new com.aspose.email.system.exceptions.ArgumentException("Cannot set null or blank methods on request.", "value");
		// Upper-casing makes "post" and "POST" behave the same in the GET/HEAD check and on the
		// wire.
		method = value.toUpperCase();
	}

	public WebHeaderCollection getHeaders()
	{
		return headers;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String value)
	{
		contentType = value;
	}

	public void setContentLength(long value)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException("value");
		contentLength = value;
	}

	public int getTimeout()
	{
		return timeout;
	}

	/** Milliseconds to connect and to get the response; -1 waits without limit. */
	public void setTimeout(int value)
	{
		// -1 is the only negative value allowed. getResponse turns it into 0, which
		// HttpURLConnection treats as no limit, so 0 means the same.
		if (value < -1)
			throw new ArgumentOutOfRangeException("value");
		timeout = value;
	}

	public void setAllowAutoRedirect(boolean value)
	{
		allowAutoRedirect = value;
	}

	public void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	/** Sends Basic credentials with the first request instead of waiting for the server's challenge. */
	public void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	public void setSendChunked(boolean value)
	{
		sendChunked = value;
	}

	/**
	 * The HTTP version asked for; java.net always speaks HTTP/1.1, so "1.0" only turns keep-alive off.
	 */
	public void setProtocolVersion(Object value)
	{
		if (HttpVersion.VERSION_10.equals(value))
			keepAlive = false;
	}

	public ICredentials getCredentials()
	{
		return credentials;
	}

	public void setCredentials(ICredentials value)
	{
		credentials = value;
	}

	public void setUserName(String value)
	{
		// An existing NetworkCredential is reused, so setting the user name and then the password
		// builds one credential; any other ICredentials is replaced.
		NetworkCredential current = credentials instanceof NetworkCredential ? (NetworkCredential) credentials : new NetworkCredential();
		current.setUserName(value);
		credentials = current;
	}

	public void setPassword(String value)
	{
		NetworkCredential current = credentials instanceof NetworkCredential ? (NetworkCredential) credentials : new NetworkCredential();
		current.setPassword(value);
		credentials = current;
	}

	public WebProxy getProxy()
	{
		return proxy;
	}

	public void setProxy(WebProxy value)
	{
		proxy = value;
	}

	public CookieJar getCookieJar()
	{
		return cookieJar;
	}

	public void setCookieJar(CookieJar value)
	{
		cookieJar = value;
	}

	public CookieJar getCookieContainer()
	{
		return cookieJar;
	}

	public void setCookieContainer(CookieJar value)
	{
		cookieJar = value;
	}

	public void setCookies(CookieJar value)
	{
		cookieJar = value;
	}

	public void setUserAgent(String value)
	{
		userAgent = value;
	}

	public void setReferer(String value)
	{
		referer = value;
	}

	/** The Host header to send instead of the URI's host. */
	public void setHostName(String value)
	{
		hostName = value;
	}

	/** Switches the scheme between https (true) and http. */
	public void setUseSsl(boolean value)
	{
		changeScheme(value ? "https" : "http");
	}

	/** TLS from the first byte: the https scheme. */
	public void setImplicitTls(boolean value)
	{
		// false leaves the scheme unchanged rather than switching back to http.
		if (value)
			changeScheme("https");
	}

	private void changeScheme(String scheme)
	{
		try
		{
			// The URI is rebuilt from its parts with the new scheme. The port is kept as it is, so
			// an explicit :80 stays :80 after a switch to https, while -1 keeps the default port.
			requestUri = new URI(scheme, requestUri.getUserInfo(), requestUri.getHost(), requestUri.getPort(), requestUri.getPath(), requestUri.getQuery(), requestUri.getFragment());
		}
		catch (URISyntaxException ex)
		{
			throw new InvalidOperationException(ex.getMessage());
		}
	}

	/** Writes each request and response line to the trace listeners. */
	public void setVerbose(boolean value)
	{
		verbose = value;
	}

	/** Asks for the body from this byte on (a Range header). */
	public void setOffset(long value)
	{
		offset = value;
	}

	public void setRange(String rangeSpecifier, int from, int to)
	{
		if (rangeSpecifier == null)
			throw new ArgumentNullException("rangeSpecifier");
		if (from < 0 || to < from)
			throw new ArgumentOutOfRangeException("from");
		// Specifier "bytes" with from 0 and to 499 gives "bytes=0-499"; to equal to from asks for
		// one byte.
		headers.set("Range", rangeSpecifier + "=" + from + "-" + to);
	}

	public List<ClientCertificateHolder> getClientCertificates()
	{
		return clientCertificates;
	}

	/** The status of the last response received (code 0 while none has come). */
	public com.aspose.email.internal.core.RequestStatus getStatus()
	{
		return lastResponse == null ? new com.aspose.email.internal.core.RequestStatus(0, null)
				: new com.aspose.email.internal.core.RequestStatus(lastResponse.getStatusCode(), lastResponse.getStatusDescription());
	}

	/** The headers of the last response received. */
	public WebHeaders getMetadata()
	{
		return lastResponse == null ? new WebHeaders() : lastResponse.getHeaders();
	}

	public Stream getStream()
	{
		return getRequestStream();
	}

	public Stream getRequestStream()
	{
		if (sent)
			throw new InvalidOperationException("This operation cannot be performed after the request has been submitted.");
		// The check uses the upper-cased method, so a body is refused for GET and HEAD and allowed
		// for any other verb.
		if (method.equals("GET") || method.equals("HEAD"))
			throw new InvalidOperationException("Cannot send a content-body with this verb-type.");
		// Repeated calls return the same buffer, so writes made through several calls add up into
		// one body.
		if (body == null)
			body = new RequestBody();
		return body;
	}

	private NetworkCredential credentialFor(String scheme)
	{
		if (credentials == null)
			return null;
		// The scheme is the one the server asked for, so the credentials object can give a
		// different credential for each scheme.
		return credentials.getCredential(requestUri, scheme);
	}

	private HttpURLConnection open(URI uri) throws IOException
	{
		Proxy javaProxy = Proxy.NO_PROXY;
		if (proxy != null && proxy.getAddress() != null)
		{
			URI address = proxy.getAddress();
			// Only the proxy's host and port are used, and an address without a port defaults to
			// 80.
			javaProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address.getHost(), address.getPort() < 0 ? 80 : address.getPort()));
		}
		// Opening does not connect yet; the settings applied below take effect when the output
		// stream or the response code is first requested.
		HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection(javaProxy);
		if (connection instanceof HttpsURLConnection)
		{
			try
			{
				((HttpsURLConnection) connection).setSSLSocketFactory(ServicePointManager.createContext(this, uri.getHost(), clientCertificates).getSocketFactory());
			}
			catch (java.security.GeneralSecurityException ex)
			{
				throw new IOException(ex.getMessage(), ex);
			}
			// the host name is checked with the certificate chain
			((HttpsURLConnection) connection).setHostnameVerifier((name, session) -> true);
		}
		// The authenticator is installed only when the request or the proxy has credentials. It
		// answers each challenge with the scheme the JDK reports.
		if (credentials != null || (proxy != null && proxy.getCredentials() != null))
		{
			connection.setAuthenticator(new Authenticator()
			{
				@Override
				protected PasswordAuthentication getPasswordAuthentication()
				{
					// Proxy challenges use the proxy's own credentials for its address; server
					// challenges use the request credentials for the request URI.
					NetworkCredential credential = getRequestorType() == RequestorType.PROXY
							? (proxy.getCredentials() == null ? null : proxy.getCredentials().getCredential(proxy.getAddress(), getRequestingScheme()))
							: credentialFor(getRequestingScheme());
					// Returning null gives the JDK no answer, so the challenge reaches the caller
					// as an ordinary 401 or 407 status.
					if (credential == null || credential.getUserName() == null)
						return null;
					String user = credential.getDomain() == null || credential.getDomain().length() == 0
							? credential.getUserName() : credential.getDomain() + "\\" + credential.getUserName();
					String password = credential.getPassword() == null ? "" : credential.getPassword();
					return new PasswordAuthentication(user, password.toCharArray());
				}
			});
		}
		return connection;
	}

	private void trace(String line)
	{
		if (verbose)
			Trace.writeLine(line);
	}

	/** Sends the request and returns the response. */
	public HttpResponseInfo getResponse()
	{
		// A second call does not send again but returns the stored response, even one with a
		// status of 400 or above that threw the first time.
		if (sent && lastResponse != null)
			return lastResponse;
		sent = true;
		// The body bytes are taken whether or not the caller closed the request stream.
		byte[] content = body == null ? null : body.data.toByteArray();
		// A body whose length differs from a set Content-Length is refused before connecting, and
		// chunked mode skips the check. For example, 10 bytes written after setContentLength(12)
		// throws here.
		if (content != null && contentLength >= 0 && !sendChunked && content.length != contentLength)
			throw new InvalidOperationException("Bytes to be written to the stream exceed the Content-Length bytes size specified.");
		HttpURLConnection connection = null;
		try
		{
			connection = open(requestUri);
			connection.setRequestMethod(method);
			connection.setInstanceFollowRedirects(allowAutoRedirect);
			connection.setConnectTimeout(timeout < 0 ? 0 : timeout);
			connection.setReadTimeout(timeout < 0 ? 0 : timeout);
			connection.setUseCaches(false);
			// Custom headers are applied first, so the dedicated settings below overwrite any
			// header of the same name.
			for (String name : headers)
				connection.setRequestProperty(name, headers.get(name));
			if (contentType != null)
				connection.setRequestProperty("Content-Type", contentType);
			if (userAgent != null)
				connection.setRequestProperty("User-Agent", userAgent);
			if (referer != null)
				connection.setRequestProperty("Referer", referer);
			if (accept != null)
				connection.setRequestProperty("Accept", accept);
			if (hostName != null)
				connection.setRequestProperty("Host", hostName);
			// Because this is set after the custom headers, a Range from setRange is replaced
			// whenever an offset is also set.
			if (offset >= 0)
				connection.setRequestProperty("Range", "bytes=" + offset + "-");
			connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
			if (cookieJar != null)
			{
				// The jar picks cookies for the current URI, so an earlier scheme switch by
				// setUseSsl decides whether secure cookies are sent.
				String cookieHeader = cookieJar.getCookieHeader(requestUri);
				if (cookieHeader.length() > 0)
					connection.setRequestProperty("Cookie", cookieHeader);
			}
			if (preAuthenticate)
			{
				// Only Basic credentials are sent ahead of the challenge, and unlike in the
				// authenticator, no domain is added. The pair is UTF-8 encoded and then Base64
				// encoded: user "a" with password "b" gives "Basic YTpi".
				NetworkCredential credential = credentialFor("Basic");
				if (credential != null && credential.getUserName() != null)
				{
					String pair = credential.getUserName() + ":" + (credential.getPassword() == null ? "" : credential.getPassword());
					connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(pair.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
				}
			}
			trace(method + " " + requestUri);
			if (content != null)
			{
				connection.setDoOutput(true);
				// Chunk length 0 lets HttpURLConnection choose its default chunk size;
				// fixed-length mode sends the exact byte count as Content-Length.
				if (sendChunked)
					connection.setChunkedStreamingMode(0);
				else
					connection.setFixedLengthStreamingMode(content.length);
				// Getting the output stream connects and sends the request headers, so every
				// header has to be set above this point.
				OutputStream out = connection.getOutputStream();
				out.write(content);
				out.close();
			}
			int status = connection.getResponseCode();
			String description = connection.getResponseMessage();
			trace(status + " " + description);
			WebHeaders responseHeaders = new WebHeaders();
			CookieCollection cookies = new CookieCollection();
			for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet())
			{
				// HttpURLConnection reports the status line under a null key; skipping it keeps
				// only real headers.
				if (entry.getKey() == null)
					continue;
				for (String value : entry.getValue())
				{
					responseHeaders.add(entry.getKey(), value);
					if (entry.getKey().equalsIgnoreCase("Set-Cookie"))
					{
						for (java.net.HttpCookie cookie : java.net.HttpCookie.parse(value))
						{
							// Cookies without a Domain or Path default to the request host and
							// "/", so the jar can match them on later requests.
							if (cookie.getDomain() == null)
								cookie.setDomain(requestUri.getHost());
							if (cookie.getPath() == null)
								cookie.setPath("/");
							cookies.add(cookie);
						}
					}
				}
			}
			if (cookieJar != null)
				cookieJar.addCookies(cookies);
			// For error statuses the body comes from getErrorStream, because getInputStream would
			// throw; if there is no error stream, the body is empty.
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] responseBody = in == null ? new byte[0] : in.readAllBytes();
			if (in != null)
				in.close();
			URI responseUri;
			try
			{
				// After followed redirects, the connection URL can differ from requestUri, so the
				// response reports the address it actually came from.
				responseUri = connection.getURL().toURI();
			}
			catch (URISyntaxException ex)
			{
				responseUri = requestUri;
			}
			HttpWebResponse response = new HttpWebResponse(responseUri, method, status, description, responseHeaders, cookies, responseBody);
			lastResponse = response;
			// The response is stored before the throw, so the caller can reach it through the
			// WebException, getStatus or getMetadata.
			if (status >= 400)
				throw new WebException("The remote server returned an error: (" + status + ") " + description + ".", null, 7, response);
			return response;
		}
		catch (SocketTimeoutException ex)
		{
			// SocketTimeoutException, UnknownHostException and ConnectException are all
			// IOExceptions, so their handlers must come before the general one. They map to
			// statuses 14, 1 and 2, any other IOException maps to 3, and none of them carries a
			// response.
			throw new WebException("The operation has timed out", ex, 14, null);
		}
		catch (UnknownHostException ex)
		{
			throw new WebException("The remote name could not be resolved: '" + requestUri.getHost() + "'", ex, 1, null);
		}
		catch (java.net.ConnectException ex)
		{
			throw new WebException("Unable to connect to the remote server", ex, 2, null);
		}
		catch (IOException ex)
		{
			throw new WebException(ex.getMessage(), ex, 3, null);
		}
		finally
		{
			// Runs after both success and failure, and closes the connection only when keep-alive
			// is off; otherwise the socket is left open for reuse.
			if (connection != null && !keepAlive)
				connection.disconnect();
		}
	}

	private static final class ResponseCall extends AsyncWorkItem
	{
		private final HttpRequest request;
		private HttpResponseInfo response;

		ResponseCall(HttpRequest request, AsyncCallback callback, Object state)
		{
			super(request, callback, state);
			this.request = request;
		}

		@Override
		public void execute()
		{
			response = request.getResponse();
		}
	}

	/** Sends the request on a pool thread; {@link #endGetResponse} waits for the response. */
	public IAsyncResult beginGetResponse(AsyncCallback callback, Object state)
	{
		return AsyncInvoker.begin(new ResponseCall(this, callback, state));
	}

	public HttpResponseInfo endGetResponse(IAsyncResult asyncResult)
	{
		AsyncInvoker.end(this, asyncResult);
		// The result must be the object beginGetResponse returned, because it is cast back to
		// ResponseCall to read the response.
		return ((ResponseCall) asyncResult).response;
	}
}
