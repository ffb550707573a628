package com.aspose.email.internal.core;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.aspose.email.system.exceptions.UriFormatException;

/**
 * System.Uri: an absolute or relative URI that keeps the text it was made from.
 * The kind is the .NET UriKind: 0 RelativeOrAbsolute, 1 Absolute, 2 Relative.
 */
public class MailboxUrl
{
	private final String originalString;
	private final URI uri;

	/** Uri(string): the text must be an absolute URI. */
	public MailboxUrl(String text)
	{
		this(text, 1);
	}

	public MailboxUrl(String text, int kind)
	{
		if (text == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("uriString");
		// The text is kept exactly as given, even when the parsed URI came from a trimmed or
		// escaped copy.
		this.originalString = text;
		URI parsed = parse(text);
		if (parsed == null)
		{
			// Text that java.net.URI refuses is retried once with spaces, quotes, braces and
			// non-ASCII characters percent-escaped. Only if that also fails is it a format error.
			parsed = parse(escape(text));
			if (parsed == null)
				throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
		}
		// Kind 0 accepts either form; kinds 1 and 2 each reject the other form.
		if (kind == 1 && !parsed.isAbsolute())
			throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
		if (kind == 2 && parsed.isAbsolute())
			throw new UriFormatException("A relative URI cannot be created because the 'uriString' parameter represents an absolute URI.");
		this.uri = parsed;
	}

	private static URI parse(String text)
	{
		try
		{
			// Surrounding white space is trimmed before parsing; a syntax error gives null, not an
			// exception.
			return new URI(text.trim());
		}
		catch (URISyntaxException e)
		{
			return null;
		}
	}

	/** Percent-escapes the characters java.net.URI refuses (spaces and other reserved characters). */
	private static String escape(String text)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : text.trim().toCharArray())
		{
			if (c <= ' ' || c == '"' || c == '<' || c == '>' || c == '\\' || c == '^' || c == '`' || c == '{' || c == '|' || c == '}' || c > 127)
			{
				// Each character becomes its UTF-8 bytes, each written as %XX: 'é' gives %C3%A9.
				for (byte b : String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8))
					sb.append('%').append(String.format("%02X", b & 0xFF));
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/** Uri.IsWellFormedUriString(text, kind). */
	public static boolean isWellFormed(String text, int kind)
	{
		if (text == null)
			return false;
		URI parsed = parse(text);
		// Surrounding white space makes the text ill-formed here, although the constructor would
		// trim it. No escaping retry is made.
		if (parsed == null || !text.equals(text.trim()))
			return false;
		if (kind == 1)
			return parsed.isAbsolute();
		if (kind == 2)
			return !parsed.isAbsolute();
		return true;
	}

	/** Uri.TryCreate(text, kind, out result). */
	public static boolean tryParse(String text, int kind, MailboxUrl[] result)
	{
		try
		{
			// On failure result[0] is null; result needs at least one element.
			result[0] = new MailboxUrl(text, kind);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = null;
			return false;
		}
	}

	public static URI toUri(MailboxUrl url)
	{
		return url == null ? null : url.uri;
	}

	public static MailboxUrl fromUri(URI uri)
	{
		// Kind 0 lets both absolute and relative URIs through.
		return uri == null ? null : new MailboxUrl(uri.toString(), 0);
	}

	public String getOriginalString()
	{
		return originalString;
	}

	/** Uri.UserEscaped: the text was a URI as given, taken without escaping any character. */
	public boolean hasOriginalString()
	{
		// True when the original text parses without the escaping retry.
		return parse(originalString) != null;
	}

	public boolean isAbsoluteUri()
	{
		return uri.isAbsolute();
	}

	public String getScheme()
	{
		return uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
	}

	public String getHost()
	{
		return uri.getHost() == null ? "" : uri.getHost();
	}

	/** The port, or the scheme's default port when none is given (-1 when unknown). */
	public int getPort()
	{
		return uri.getPort() >= 0 ? uri.getPort() : defaultPort(getScheme());
	}

	public boolean isDefaultPort()
	{
		return uri.getPort() < 0 || uri.getPort() == defaultPort(getScheme());
	}

	private static int defaultPort(String scheme)
	{
		switch (scheme)
		{
			case "http":
			case "ws":
				return 80;
			case "https":
			case "wss":
				return 443;
			case "ftp":
				return 21;
			case "ldap":
				return 389;
			case "news":
			case "nntp":
				return 119;
			case "gopher":
				return 70;
			default:
				return -1;
		}
	}

	public String getAbsolutePath()
	{
		String path = uri.getRawPath();
		return path == null || path.length() == 0 ? "/" : path;
	}



	public String getAbsoluteUri()
	{
		if (!uri.isAbsolute())
			throw new com.aspose.email.system.exceptions.InvalidOperationException("This operation is not supported for a relative URI.");
		return uri.toString();
	}

	/** Uri.Segments: the path split after each '/', each piece keeping its trailing slash. */
	public String[] getSegments()
	{
		// An opaque URI such as "mailto:a@b" has no path, so its scheme-specific part is split
		// instead.
		String path = uri.isOpaque() ? uri.getRawSchemeSpecificPart() : getAbsolutePath();
		List<String> segments = new ArrayList<String>();
		int start = 0;
		for (int i = 0; i < path.length(); i++)
		{
			if (path.charAt(i) == '/')
			{
				// "/a/b/c" gives "/", "a/", "b/", "c"; the last piece ends in a slash only when
				// the path does.
				segments.add(path.substring(start, i + 1));
				start = i + 1;
			}
		}
		if (start < path.length())
			segments.add(path.substring(start));
		return segments.toArray(new String[0]);
	}

	/** The text of the link (OriginalString). */
	public String getUrlText()
	{
		return originalString;
	}

	// The content link of a linked resource is read under these names by the message converters.

	/** Whether the link is absolute (a resource reachable by scheme, such as file: or cid:). */
	public boolean isInlineHtml()
	{
		return isAbsoluteUri();
	}

	public boolean isEmbedded()
	{
		return isAbsoluteUri();
	}

	/** The scheme of the link. */
	public String getText()
	{
		return getScheme();
	}

	public String getName()
	{
		return getScheme();
	}

	/** The link as written. */
	public String getIdentifier()
	{
		return originalString;
	}

	public String getId()
	{
		return originalString;
	}

	public boolean isEmpty()
	{
		// Only empty text counts; text made of spaces is not empty.
		return originalString.length() == 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hashCode both use the parsed URI, not the original text, so they stay
		// consistent.
		return obj instanceof MailboxUrl && ((MailboxUrl) obj).uri.equals(uri);
	}

	@Override
	public int hashCode()
	{
		return uri.hashCode();
	}

	/** Uri.ToString(): the canonical, unescaped text (scheme and host in lower case); a relative URI as written. */
	@Override
	public String toString()
	{
		// A relative URI comes back exactly as given, untrimmed and unescaped.
		if (!uri.isAbsolute())
			return originalString;
		StringBuilder sb = new StringBuilder(getScheme()).append(':');
		if (uri.isOpaque())
			return sb.append(uri.getSchemeSpecificPart()).toString();
		if (uri.getAuthority() != null)
		{
			sb.append("//");
			if (uri.getUserInfo() != null)
				sb.append(uri.getUserInfo()).append('@');
			if (uri.getHost() != null)
				sb.append(uri.getHost().toLowerCase(Locale.ROOT));
			else
				sb.append(uri.getAuthority());
			if (uri.getPort() >= 0 && !isDefaultPort())
				sb.append(':').append(uri.getPort());
		}
		String path = uri.getPath();
		sb.append(path == null || path.length() == 0 ? (uri.getAuthority() != null ? "/" : "") : path);
		if (uri.getQuery() != null)
			sb.append('?').append(uri.getQuery());
		if (uri.getFragment() != null)
			sb.append('#').append(uri.getFragment());
		return sb.toString();
	}
}
