package com.galsaza.model;

import java.io.Serializable;

public final class TimeFormatter  implements Serializable
{

	/**
	 * Display as '00:00' style
	 */
    public static String formatMinSec(long ticks)
    {
    	// Minutes are not capped at 59, e.g. 3725 gives "62:05".
    	long minutes = ticks / 60;
    	long seconds = ticks % 60;
    	
        return String.format("%02d:%02d", minutes, seconds);
    }
    
	/**
	 * Display the minutes and seconds past the full hours as '00:00' style
	 */
    public static String formatHms(long ticks)
    {
    	// Hours are computed but left out of the result, e.g. 3725 gives "02:05".
    	long hours = ticks / (60*60);
    	long minutes = (ticks - hours*60*60) / 60;
    	long seconds = (ticks - hours*60*60 - minutes*60);
    	
        return String.format("%02d:%02d", minutes, seconds);
    }
}
