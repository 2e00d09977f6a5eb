package com.galsaza.utils;

public final class TextValidator
{

    /**
     * Validates a text
     *
     * @param s The string to validate
     * @return true if the text is valid, false otherwise
     */
    public static boolean isValidLength(String s) {
    	// s must be non-null. Valid means not blank and 1 to 79 characters long, counting
    	// surrounding spaces.
    	int length = s.trim().length();
        if (length == 0 || s.length() <= 0 || s.length() >= 80) {
            return false;
        }

        return true;
    }

}
