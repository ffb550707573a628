/*
 * Builds cultures from a fixed table of name, LCID, ANSI code page and English name, indexed
 * case-insensitively by name and by LCID when the class loads. A name missing from the table falls
 * back to a parsed language tag with LCID 4096 and code page 1252. getCultureInfo caches one
 * instance per lower-cased name, and the current culture maps the JVM default locale onto a table
 * name, then its language, then the invariant culture. getParent goes from specific to neutral to
 * invariant, with fixed cases for Chinese, Norwegian and Serbian names.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A culture (.NET CultureInfo): name, locale id (LCID), parent culture, ANSI code page, number and
 * date formats and a Gregorian calendar. The invariant culture has the empty name and LCID 127; the
 * current culture follows the JVM default locale.
 */
public class CultureInfo
{
	// name, LCID, ANSI code page, English name
	private static final Object[][] TABLE = {
		{"", 127, 1252, "Invariant Language (Invariant Country)"},
		{"ar", 1, 1256, "Arabic"}, {"ar-SA", 1025, 1256, "Arabic (Saudi Arabia)"}, {"ar-EG", 3073, 1256, "Arabic (Egypt)"},
		{"bg", 2, 1251, "Bulgarian"}, {"bg-BG", 1026, 1251, "Bulgarian (Bulgaria)"},
		{"ca", 3, 1252, "Catalan"}, {"ca-ES", 1027, 1252, "Catalan (Catalan)"},
		{"zh-CHS", 4, 936, "Chinese (Simplified)"}, {"zh-TW", 1028, 950, "Chinese (Taiwan)"},
		{"zh-CN", 2052, 936, "Chinese (People's Republic of China)"}, {"zh-HK", 3076, 950, "Chinese (Hong Kong S.A.R.)"},
		{"zh-SG", 4100, 936, "Chinese (Singapore)"}, {"zh-CHT", 31748, 950, "Chinese (Traditional)"},
		{"cs", 5, 1250, "Czech"}, {"cs-CZ", 1029, 1250, "Czech (Czech Republic)"},
		{"da", 6, 1252, "Danish"}, {"da-DK", 1030, 1252, "Danish (Denmark)"},
		{"de", 7, 1252, "German"}, {"de-DE", 1031, 1252, "German (Germany)"}, {"de-CH", 2055, 1252, "German (Switzerland)"},
		{"de-AT", 3079, 1252, "German (Austria)"},
		{"el", 8, 1253, "Greek"}, {"el-GR", 1032, 1253, "Greek (Greece)"},
		{"en", 9, 1252, "English"}, {"en-US", 1033, 1252, "English (United States)"}, {"en-GB", 2057, 1252, "English (United Kingdom)"},
		{"en-AU", 3081, 1252, "English (Australia)"}, {"en-CA", 4105, 1252, "English (Canada)"}, {"en-IE", 6153, 1252, "English (Ireland)"},
		{"en-NZ", 5129, 1252, "English (New Zealand)"}, {"en-IN", 16393, 1252, "English (India)"},
		{"es", 10, 1252, "Spanish"}, {"es-ES", 3082, 1252, "Spanish (Spain)"}, {"es-MX", 2058, 1252, "Spanish (Mexico)"},
		{"fi", 11, 1252, "Finnish"}, {"fi-FI", 1035, 1252, "Finnish (Finland)"},
		{"fr", 12, 1252, "French"}, {"fr-FR", 1036, 1252, "French (France)"}, {"fr-BE", 2060, 1252, "French (Belgium)"},
		{"fr-CA", 3084, 1252, "French (Canada)"}, {"fr-CH", 4108, 1252, "French (Switzerland)"},
		{"he", 13, 1255, "Hebrew"}, {"he-IL", 1037, 1255, "Hebrew (Israel)"},
		{"hu", 14, 1250, "Hungarian"}, {"hu-HU", 1038, 1250, "Hungarian (Hungary)"},
		{"is", 15, 1252, "Icelandic"}, {"is-IS", 1039, 1252, "Icelandic (Iceland)"},
		{"it", 16, 1252, "Italian"}, {"it-IT", 1040, 1252, "Italian (Italy)"}, {"it-CH", 2064, 1252, "Italian (Switzerland)"},
		{"ja", 17, 932, "Japanese"}, {"ja-JP", 1041, 932, "Japanese (Japan)"},
		{"ko", 18, 949, "Korean"}, {"ko-KR", 1042, 949, "Korean (Korea)"},
		{"nl", 19, 1252, "Dutch"}, {"nl-NL", 1043, 1252, "Dutch (Netherlands)"}, {"nl-BE", 2067, 1252, "Dutch (Belgium)"},
		{"no", 20, 1252, "Norwegian"}, {"nb-NO", 1044, 1252, "Norwegian, Bokmål (Norway)"}, {"nn-NO", 2068, 1252, "Norwegian, Nynorsk (Norway)"},
		{"pl", 21, 1250, "Polish"}, {"pl-PL", 1045, 1250, "Polish (Poland)"},
		{"pt", 22, 1252, "Portuguese"}, {"pt-BR", 1046, 1252, "Portuguese (Brazil)"}, {"pt-PT", 2070, 1252, "Portuguese (Portugal)"},
		{"ro", 24, 1250, "Romanian"}, {"ro-RO", 1048, 1250, "Romanian (Romania)"},
		{"ru", 25, 1251, "Russian"}, {"ru-RU", 1049, 1251, "Russian (Russia)"},
		{"hr", 26, 1250, "Croatian"}, {"hr-HR", 1050, 1250, "Croatian (Croatia)"},
		{"sk", 27, 1250, "Slovak"}, {"sk-SK", 1051, 1250, "Slovak (Slovakia)"},
		{"sq", 28, 1250, "Albanian"}, {"sq-AL", 1052, 1250, "Albanian (Albania)"},
		{"sv", 29, 1252, "Swedish"}, {"sv-SE", 1053, 1252, "Swedish (Sweden)"}, {"sv-FI", 2077, 1252, "Swedish (Finland)"},
		{"th", 30, 874, "Thai"}, {"th-TH", 1054, 874, "Thai (Thailand)"},
		{"tr", 31, 1254, "Turkish"}, {"tr-TR", 1055, 1254, "Turkish (Turkey)"},
		{"ur", 32, 1256, "Urdu"}, {"ur-PK", 1056, 1256, "Urdu (Islamic Republic of Pakistan)"},
		{"id", 33, 1252, "Indonesian"}, {"id-ID", 1057, 1252, "Indonesian (Indonesia)"},
		{"uk", 34, 1251, "Ukrainian"}, {"uk-UA", 1058, 1251, "Ukrainian (Ukraine)"},
		{"be", 35, 1251, "Belarusian"}, {"be-BY", 1059, 1251, "Belarusian (Belarus)"},
		{"sl", 36, 1250, "Slovenian"}, {"sl-SI", 1060, 1250, "Slovenian (Slovenia)"},
		{"et", 37, 1257, "Estonian"}, {"et-EE", 1061, 1257, "Estonian (Estonia)"},
		{"lv", 38, 1257, "Latvian"}, {"lv-LV", 1062, 1257, "Latvian (Latvia)"},
		{"lt", 39, 1257, "Lithuanian"}, {"lt-LT", 1063, 1257, "Lithuanian (Lithuania)"},
		{"fa", 41, 1256, "Persian"}, {"fa-IR", 1065, 1256, "Persian (Iran)"},
		{"vi", 42, 1258, "Vietnamese"}, {"vi-VN", 1066, 1258, "Vietnamese (Vietnam)"},
		{"hi", 57, 0, "Hindi"}, {"hi-IN", 1081, 0, "Hindi (India)"},
		{"ms", 62, 1252, "Malay"}, {"ms-MY", 1086, 1252, "Malay (Malaysia)"},
		{"sr", 31770, 1250, "Serbian"}, {"sr-Latn-CS", 2074, 1250, "Serbian (Latin, Serbia)"}, {"sr-Cyrl-CS", 3098, 1251, "Serbian (Cyrillic, Serbia)"},
	};

	/**
	 * Keys are lower-cased names, so lookups ignore case; the values are the table rows
	 * themselves.
	 */
	private static final Map<String, Object[]> BY_NAME = new HashMap<String, Object[]>();
	/**
	 * The LCID index is used only to turn a culture id into its table name.
	 */
	private static final Map<Integer, Object[]> BY_ID = new HashMap<Integer, Object[]>();
	/**
	 * Holds the instances that getCultureInfo hands out, keyed by lower-cased name; every access
	 * holds the lock on this map.
	 */
	private static final Map<String, CultureInfo> CACHE = new HashMap<String, CultureInfo>();

	static
	{
		for (Object[] row : TABLE)
		{
			// Locale.ROOT keeps lower-casing independent of the default locale, for example
			// Turkish dotted and dotless i, here and in every lookup below.
			BY_NAME.put(((String) row[0]).toLowerCase(Locale.ROOT), row);
			BY_ID.put((Integer) row[1], row);
		}
	}

	private final String name;
	private final int id;
	private final int ansiCodePage;
	private final String englishName;
	private final Locale locale;
	private final NumberFormatInfo numberFormat;
	/**
	 * The calendar keeps no state, so each culture simply owns its own.
	 */
	private final CultureCalendar calendar = new CultureCalendar();

	protected CultureInfo(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		// A table hit takes the table's spelling, so "EN-us" yields the name "en-US" and LCID
		// 1033.
		Object[] row = BY_NAME.get(name.toLowerCase(Locale.ROOT));
		if (row == null)
		{
			// Outside the table, the name is read as a BCP 47 tag. A tag whose parsed language is
			// empty is rejected. An accepted tag is renamed to its canonical form, so "pt-ao"
			// becomes "pt-AO".
			Locale l = Locale.forLanguageTag(name);
			if (name.length() == 0 || l.getLanguage().length() == 0)
			{
				throw new ArgumentException("Culture name '" + name + "' is not supported.", "name");
			}
			this.name = l.toLanguageTag();
			// Every such culture reports LCID 4096 and code page 1252, whatever its language.
			this.id = 4096;
			this.ansiCodePage = 1252;
			this.englishName = l.getDisplayName(Locale.ENGLISH);
			this.locale = l;
		}
		else
		{
			this.name = (String) row[0];
			this.id = ((Integer) row[1]).intValue();
			this.ansiCodePage = ((Integer) row[2]).intValue();
			this.englishName = (String) row[3];
			this.locale = this.name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(this.name);
		}
		// The invariant culture shares the single invariant NumberFormatInfo; every other culture
		// builds one from its locale.
		this.numberFormat = this.name.length() == 0 ? NumberFormatInfo.getInvariantInfo() : new NumberFormatInfo(locale);
	}

	protected CultureInfo(int culture)
	{
		// The id goes through its table name and the name constructor, so a culture built from an
		// id always comes from a table row.
		this(nameOf(culture));
	}

	private static String nameOf(int culture)
	{
		Object[] row = BY_ID.get(culture);
		if (row == null)
		{
			// The message adds the id in upper-case hex, for example 255 as 0xFF.
			throw new ArgumentException("Culture ID " + culture + " (0x" + Integer.toHexString(culture).toUpperCase(Locale.ROOT)
				+ ") is not a supported culture.", "culture");
		}
		return (String) row[0];
	}

	// ------------------------------------------------------------------ shared cultures

	public static CultureInfo getCultureInfo(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		// Lookup and insert happen under one lock, so concurrent callers share one instance per
		// key.
		synchronized (CACHE)
		{
			String key = name.toLowerCase(Locale.ROOT);
			CultureInfo c = CACHE.get(key);
			if (c == null)
			{
				// New entries are always Culture objects, which Culture.getCultures relies on when
				// it casts its results.
				c = new Culture(name);
				CACHE.put(key, c);
			}
			return c;
		}
	}

	public static CultureInfo getInvariantCulture()
	{
		return getCultureInfo("");
	}

	/** The culture of the JVM default locale, or the invariant culture when the table lacks it. */
	public static CultureInfo getCurrentCulture()
	{
		Locale l = Locale.getDefault();
		// Only language and country form the tag, so scripts and variants are ignored. A default
		// locale of de_LI gives "de-LI", which the table lacks, so "de" is used.
		String tag = l.getCountry().length() > 0 ? l.getLanguage() + "-" + l.getCountry() : l.getLanguage();
		if (BY_NAME.containsKey(tag.toLowerCase(Locale.ROOT)))
		{
			return getCultureInfo(tag);
		}
		if (BY_NAME.containsKey(l.getLanguage().toLowerCase(Locale.ROOT)))
		{
			return getCultureInfo(l.getLanguage());
		}
		return getInvariantCulture();
	}

	public static CultureInfo getCurrentUICulture()
	{
		return getCurrentCulture();
	}

	public static CultureInfo getCurrent()
	{
		return getCurrentCulture();
	}

	public static CultureInfo getDefault()
	{
		return getCurrentCulture();
	}

	static List<Object[]> rows(int types)
	{
		List<Object[]> list = new ArrayList<Object[]>();
		for (Object[] row : TABLE)
		{
			String n = (String) row[0];
			// Names without a dash count as neutral here, including the invariant empty name,
			// which isNeutralCulture excludes; zh-CHS and zh-CHT are neutral despite the dash.
			// Types with neither flag set give an empty list.
			boolean neutral = n.indexOf('-') < 0 || n.equals("zh-CHS") || n.equals("zh-CHT");
			if (((types & CultureTypes.NEUTRAL_CULTURES) != 0 && neutral)
				|| ((types & CultureTypes.SPECIFIC_CULTURES) != 0 && !neutral))
			{
				list.add(row);
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ properties

	public String getName()
	{
		return name;
	}

	public int getId()
	{
		return id;
	}

	public int getLCID()
	{
		return id;
	}

	public String getDisplayName()
	{
		return englishName;
	}

	/** The English name, by which the culture is looked up in tables. */
	public String getKey()
	{
		// Returns the same English name as getDisplayName.
		return englishName;
	}

	public boolean isNeutralCulture()
	{
		// The invariant culture is not neutral; a name without a dash, zh-CHS and zh-CHT are.
		return name.length() > 0 && (name.indexOf('-') < 0 || name.equals("zh-CHS") || name.equals("zh-CHT"));
	}

	/** The neutral culture above a specific one, the invariant culture above a neutral one. */
	public CultureInfo getParent()
	{
		if (name.length() == 0)
		{
			// The invariant culture is its own parent, so a walk up the chain ends when the parent
			// equals the culture.
			return this;
		}
		// Chinese, Norwegian and Serbian specific names map to fixed neutral cultures; sr-Latn-CS
		// goes to sr, where the dash rule would give sr-Latn.
		if (name.equals("zh-CN") || name.equals("zh-SG"))
		{
			return getCultureInfo("zh-CHS");
		}
		if (name.equals("zh-TW") || name.equals("zh-HK"))
		{
			return getCultureInfo("zh-CHT");
		}
		if (name.startsWith("nb-") || name.startsWith("nn-"))
		{
			return getCultureInfo("no");
		}
		if (name.startsWith("sr-"))
		{
			return getCultureInfo("sr");
		}
		int dash = name.lastIndexOf('-');
		if (dash < 0 || isNeutralCulture())
		{
			return getInvariantCulture();
		}
		// Otherwise the text before the last dash is the parent when the table has it: "en-US"
		// gives "en", while an unlisted prefix such as "haw" from "haw-US" gives the invariant
		// culture.
		String parent = name.substring(0, dash);
		return BY_NAME.containsKey(parent.toLowerCase(Locale.ROOT)) ? getCultureInfo(parent) : getInvariantCulture();
	}

	public NumberFormatInfo getNumberFormat()
	{
		return numberFormat;
	}

	public CultureCalendar getCalendar()
	{
		return calendar;
	}

	public TextInfo getTextInfo()
	{
		// A new TextInfo is made on each call from the code page and the locale.
		return new TextInfo(ansiCodePage, locale);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hash use only the normalized name, so two instances built separately from
		// "en-us" and "en-US" are equal.
		return obj instanceof CultureInfo && ((CultureInfo) obj).name.equals(name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
