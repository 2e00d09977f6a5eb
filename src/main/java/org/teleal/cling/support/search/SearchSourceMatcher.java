/*
 * Classifies a search source string through static predicates that use suffix, exact or substring
 * tests, and each returns false for null. Implementing SearchSourceNames lets the class use
 * REMOTE_LOCAL unqualified. Pandora and QPLAY are matched case-insensitively, and the rest are
 * case-sensitive.
 */
package org.teleal.cling.support.search;

public final class SearchSourceMatcher implements SearchSourceNames
{
  /**
   * True for strings ending in the suffix used by SECONDARY_SEARCH_SOURCE or in "ttpod_search", so
   * both constants match, and so does the same suffix after any other device prefix.
   */
  public static boolean isTtpodOrSecondary(final String searchSource)
  {
    return (searchSource != null) && ((searchSource.endsWith("天天动听")) || ((searchSource != null) && (searchSource.endsWith("ttpod_search"))));
  }

  /**
   * Matches the suffix under any prefix, so "Android_X_RemoteLocal" is true here even when the
   * local device name is not X.
   */
  public static boolean isRemoteLocal(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("_RemoteLocal");
  }

  /**
   * Needs an exact match with this device's REMOTE_LOCAL, so a source from another device's name
   * is false.
   */
  public static boolean isDefaultRemoteLocal(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.equals(REMOTE_LOCAL);
  }

  public static boolean isTuneIn(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("TuneIn");
  }

  public static boolean isPandora(String searchSource)
  {
    if (searchSource == null)
      return false;
    // Upper-casing both sides makes "my_pandora" match.
    return searchSource.toUpperCase().endsWith("Pandora".toUpperCase());
  }

  public static boolean isSpotify(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("SPOTIFY");
  }

  public static boolean isSecondarySearchSource(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("天天动听搜索");
  }

  public static boolean isUsbDiskQueue(String searchSource)
  {
    if (searchSource == null)
      return false;
    // Needs the whole string to match, so a prefixed value such as "Android_USBDiskQueue" is
    // false.
    return searchSource.equals("USBDiskQueue");
  }

  public static boolean isDouban(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("Douban");
  }

  public static boolean isWiimuCustomList(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("WiimuCustomList");
  }

  public static boolean isRecentlyQueue(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("RecentlyQueue");
  }

  public static boolean isMyFavouriteQueue(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("MyFavouriteQueue");
  }

  public static boolean isIHeartRadio(String searchSource)
  {
    if (searchSource == null)
      return false;
    return searchSource.endsWith("iHeartRadio");
  }

  public static boolean isQplay(String searchSource)
  {
    if (searchSource == null)
      return false;
    // Matches anywhere in the string regardless of case, so "qplay_list" is true.
    return searchSource.toUpperCase().contains("QPLAY");
  }
}
