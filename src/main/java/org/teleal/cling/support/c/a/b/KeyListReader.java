package org.teleal.cling.support.c.a.b;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads the QueueContext of GetKeyMapping: the KeyList document that
 * PlayQueueManager.sendKeyList writes (ListName, MaxNumber, then Key1..KeyN each with Name,
 * PicUrl, Source and, when the key has its own url, Url and Metadata). The result always has
 * MaxNumber entries (10 when absent), so index i stands for preset i + 1; a missing or empty
 * key gives an empty item. Values stay escaped.
 */
public final class KeyListReader {

	public static List<PresetKey> a(String queueContext) throws Exception {
		if (queueContext == null)
			throw new Exception("KeyList is null");
		String xml = queueContext.trim();
		if (xml.startsWith("&lt;"))
			xml = XmlEscaper.b(xml);
		if (xml.indexOf("<KeyList") < 0)
			throw new Exception("not a KeyList: " + xml);
		int max = 10;
		String maxNumber = XmlEscaper.c(xml, "MaxNumber");
		if (maxNumber != null) {
			try {
				max = Integer.parseInt(maxNumber.trim());
			} catch (NumberFormatException e) {
				max = 10;
			}
		}
		List<PresetKey> keys = new ArrayList<PresetKey>();
		for (int i = 1; i <= max; i++) {
			PresetKey item = new PresetKey();
			String key = XmlEscaper.c(xml, "Key" + i);
			if (key != null) {
				item.a = value(key, "Name");
				item.c = value(key, "PicUrl");
				item.e = value(key, "Source");
				String url = XmlEscaper.c(key, "Url");
				if (url != null) {
					item.f = true;
					item.b = url.trim();
					item.d = value(key, "Metadata");
				}
			}
			keys.add(item);
		}
		return keys;
	}

	static String value(String xml, String tag) {
		String raw = XmlEscaper.c(xml, tag);
		return raw == null ? "" : raw.trim();
	}
}
