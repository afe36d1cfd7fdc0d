/*
 * Stand-in for a browser's history content provider (another program): an SQLite database with
 * the tables "bookmarks" (columns in the order of Browser.HISTORY_PROJECTION) and "searches" (as
 * Browser.SEARCHES_PROJECTION). The last path segment of a URI names the table. Tests and the
 * start example register it for the authorities "browser" and "com.android.chrome.browser".
 */
package com.android.browser.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class BrowserProvider extends ContentProvider {

  private SQLiteOpenHelper helper;

  @Override
  public boolean onCreate() {
    // A null name makes an in-memory database, empty whenever the provider is created, where a
    // browser keeps its history on disk.
    helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY, url TEXT, visits INTEGER,"
            + " date INTEGER, bookmark INTEGER, title TEXT, favicon BLOB)");
        db.execSQL("CREATE TABLE searches (_id INTEGER PRIMARY KEY, search TEXT, date INTEGER)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
    };
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return helper.getReadableDatabase()
        .query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = helper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
    return ContentUris.withAppendedId(uri, id);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return helper.getWritableDatabase()
        .update(uri.getLastPathSegment(), values, selection, selectionArgs);
  }

  @Override
  public String getType(Uri uri) {
    // Names no MIME type, where a browser's provider returns one for its URIs.
    return null;
  }
}
