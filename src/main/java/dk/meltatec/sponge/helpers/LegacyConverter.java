/*
 * Converts history and search lists saved in an older serialized format, as rows of strings, into
 * BookmarkEntry and SearchEntry objects and hands them to SavedDataStore. Each old file is read
 * through ObjectFileLoader, so a missing or unreadable file yields no list. When either list is
 * found, an info dialog is shown and a preference flag is set.
 */
package dk.meltatec.sponge.helpers;

import akostaapps.clearbrowserhistory.free.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import dk.meltatec.sponge.MainApplication;
import dk.meltatec.sponge.model.BookmarkEntry;
import dk.meltatec.sponge.model.SearchEntry;

import java.util.ArrayList;

public final class LegacyConverter {

	private static String conversionTag = "Legacy conversion";
	
	/**
	 * Migrates the legacy data format to the current format, if it exists and shows a dialog.
	 */
	public static void migrateLegacyData(final Activity activity) {
		final Context context = MainApplication.getAppContext();	
		final SharedPreferences preferences =
			    PreferenceManager.getDefaultSharedPreferences(context);
		final ArrayList<BookmarkEntry> history;
		final ArrayList<SearchEntry> searches;
		
		// The cast only checks that the object is an ArrayList; a row of another type fails with
		// ClassCastException inside the loop.
		ArrayList<ArrayList<String>> oldSearchHistory =
				(ArrayList<ArrayList<String>>) ObjectFileLoader
				.readObjectFile("browser_searches_file", context);
		
		ArrayList<ArrayList<String>> oldHistory =
				(ArrayList<ArrayList<String>>) ObjectFileLoader
				.readObjectFile("browser_history_file", context);
		
		if (oldSearchHistory != null) {
			searches = new ArrayList<SearchEntry>();
			// Each row is [id, search, date] as strings. For example, ["3", "news", "42"] gives id
			// 3 and date 42L. A non-numeric field throws NumberFormatException, and a short row
			// throws IndexOutOfBoundsException; neither is caught here.
			for(final ArrayList<String> row : oldSearchHistory) {
				final SearchEntry entry = new SearchEntry();
				entry.setId(new Integer(row.get(0)).intValue());
				entry.setSearch(row.get(1));
				entry.setDate(new Long(row.get(2)).longValue());
				searches.add(entry);
			}
		} else {
			searches = null;
		}
		
		if (oldHistory != null) {
			history = new ArrayList<BookmarkEntry>();
			// History rows hold seven strings: id, title, url, visits, date, bookmark flag and an
			// optional favicon. The favicon string is turned into bytes with the platform default
			// charset.
			for(final ArrayList<String> row : oldHistory) {
				final BookmarkEntry entry = new BookmarkEntry();
				entry.setId(new Integer(row.get(0)).intValue());
				entry.setTitle(row.get(1));
				entry.setUrl(row.get(2));
				entry.setVisits(new Integer(row.get(3)).intValue());
				entry.setDate(new Long(row.get(4)).longValue());
				entry.setBookmark(new Integer(row.get(5)));
				if(row.get(6) != null) {
					entry.setFavicon(row.get(6).getBytes());
				}
				history.add(entry);
			}			
		} else {
			history = null;
		}
		
		if((history != null) || (searches != null)) {
			final AlertDialog.Builder builder =
			        new AlertDialog.Builder(new ContextThemeWrapper(activity,
			            R.style.MaterialThemeDialog));
			
			builder.setMessage(activity.getString(R.string.legacy_conversion_info)).setTitle(R.string.legacy_conversion_info_title);
			
			builder.setPositiveButton("OK", new LegacyDialogListener());
			
			final AlertDialog dialog = builder.create();
			
			dialog.show();
			// commit() writes the flag synchronously.
			preferences.edit().putBoolean("legacy_data_converted", true).commit();
		}
		// Only lists that were found are stored, so a missing file leaves the matching saved data
		// as it was.
		if(history != null) {
			SavedDataStore.setSavedBookmarks(history);
		}
		
		if(searches != null) {
			SavedDataStore.setSavedSearches(searches);
		}

	}
}
