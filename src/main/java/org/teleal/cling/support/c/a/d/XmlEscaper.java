package org.teleal.cling.support.c.a.d;

/**
 * XML text escaping for the PlayQueue and preset documents. a escapes the five XML specials,
 * b turns them (and numeric character references) back. a(b(x)) is stable on text that is
 * already escaped once.
 */
public final class XmlEscaper {

	public static String a(String text) {
		if (text == null)
			return "";
		StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&apos;");
				break;
			default:
				out.append(ch);
			}
		}
		return out.toString();
	}

	public static String b(String text) {
		if (text == null)
			return "";
		if (text.indexOf('&') < 0)
			return text;
		StringBuilder out = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char ch = text.charAt(i);
			int semi = ch == '&' ? text.indexOf(';', i) : -1;
			if (semi > i && semi - i <= 10) {
				String entity = text.substring(i + 1, semi);
				String plain = null;
				if (entity.equals("amp"))
					plain = "&";
				else if (entity.equals("lt"))
					plain = "<";
				else if (entity.equals("gt"))
					plain = ">";
				else if (entity.equals("quot"))
					plain = "\"";
				else if (entity.equals("apos"))
					plain = "'";
				else if (entity.startsWith("#")) {
					try {
						int code = entity.startsWith("#x") || entity.startsWith("#X")
								? Integer.parseInt(entity.substring(2), 16)
								: Integer.parseInt(entity.substring(1));
						plain = new String(Character.toChars(code));
					} catch (RuntimeException e) {
						plain = null;
					}
				}
				if (plain != null) {
					out.append(plain);
					i = semi + 1;
					continue;
				}
			}
			out.append(ch);
			i++;
		}
		return out.toString();
	}

	/**
	 * The text of the first &lt;tag&gt; element, trimmed and unescaped; empty when there is none.
	 */
	public static String e(String xml, String tag) {
		String raw = c(xml, tag);
		return raw == null ? "" : b(raw.trim());
	}

	/**
	 * Raw (still escaped) text between the first &lt;tag&gt; and its closing tag, or null.
	 * Shared by the parsers of this package family.
	 */
	public static String c(String xml, String tag) {
		if (xml == null)
			return null;
		String open = "<" + tag + ">";
		int start = xml.indexOf(open);
		int from = start + open.length();
		if (start < 0) {
			// An element with attributes, e.g. <dc:title id="x">.
			start = xml.indexOf("<" + tag + " ");
			if (start < 0)
				return xml.indexOf("<" + tag + "/>") >= 0 ? "" : null;
			from = xml.indexOf('>', start);
			if (from < 0)
				return null;
			if (xml.charAt(from - 1) == '/')
				return "";
			from++;
		}
		int end = xml.indexOf("</" + tag + ">", from);
		if (end < 0)
			return null;
		return xml.substring(from, end);
	}
}
