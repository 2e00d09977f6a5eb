package com.galsaza.media.radio.menu;

/**
 * Which TuneIn menu NetRadioApi.load fetches.
 */
public enum LoadType {
	/** The top menu (local radio, music, talk, sports, by location, by language, podcasts). */
	ROOT
}
