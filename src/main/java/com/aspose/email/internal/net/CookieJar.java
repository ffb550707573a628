package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Keeps the cookies servers set and gives back those that go with a request, like .NET's CookieContainer.
 */
public class CookieJar
{
	/**
	 * With a null store, CookieManager uses its in-memory default. ACCEPT_ALL keeps every cookie a
	 * server sets.
	 */
	private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	public void add(URI uri, HttpCookie cookie)
	{
		if (cookie == null)
			throw new ArgumentNullException("cookie");
		// A cookie without a domain gets the request host, so getCookies can match it later. This
		// changes the cookie object that was passed in.
		if (cookie.getDomain() == null && uri != null)
			cookie.setDomain(uri.getHost());
		manager.getCookieStore().add(uri, cookie);
	}

	/** Adds cookies that carry their own domain. */
	public void addCookies(CookieCollection cookies)
	{
		if (cookies == null)
			throw new ArgumentNullException("cookies");
		// A null URI stores each cookie without an address, so matching relies on the cookie's own
		// domain.
		for (HttpCookie cookie : cookies)
			manager.getCookieStore().add(null, cookie);
	}

	public void add(CookieCollection cookies)
	{
		addCookies(cookies);
	}

	/** The unexpired cookies that go with a request to the address. */
	public CookieCollection getCookies(URI uri)
	{
		CookieCollection result = new CookieCollection();
		List<HttpCookie> all = manager.getCookieStore().getCookies();
		for (HttpCookie cookie : all)
		{
			// Expired cookies are skipped here but not removed from the store.
			if (cookie.hasExpired())
				continue;
			String host = uri.getHost() == null ? "" : uri.getHost();
			boolean domainOk = cookie.getDomain() == null || HttpCookie.domainMatches(cookie.getDomain(), host)
					|| cookie.getDomain().equalsIgnoreCase(host);
			// An empty path counts as "/", so cookies set for the root still go.
			String path = uri.getPath() == null || uri.getPath().length() == 0 ? "/" : uri.getPath();
			boolean pathOk = cookie.getPath() == null || path.startsWith(cookie.getPath());
			// Secure cookies go only with https requests.
			boolean secureOk = !cookie.getSecure() || "https".equalsIgnoreCase(uri.getScheme());
			if (domainOk && pathOk && secureOk)
				result.add(cookie);
		}
		return result;
	}

	/** The Cookie header value for a request to the address, empty when none go. */
	public String getCookieHeader(URI uri)
	{
		StringBuilder sb = new StringBuilder();
		for (HttpCookie cookie : getCookies(uri))
		{
			if (sb.length() > 0)
				sb.append("; ");
			// Pairs go out as name=value joined by "; ", for example "a=1; b=2".
			sb.append(cookie.getName()).append('=').append(cookie.getValue());
		}
		return sb.toString();
	}

	public int getCount()
	{
		return manager.getCookieStore().getCookies().size();
	}
}
