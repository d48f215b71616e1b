/*
 * Exposes one SQLite table of mod items through a ContentProvider, addressed by content URIs under
 * this provider's authority: the items path for the whole table and items/<number> for one row.
 * The UriMatcher turns each incoming URI into one of two codes, and query, delete, update and
 * getType branch on that code. For a single row, they add an id condition to the caller's
 * selection. The inner DBHelper opens the database file and creates the table on first use.
 * Inserts, deletes and single-row updates notify the ContentResolver, and query cursors watch the
 * table URI, so they learn of those changes.
 */
package net.dalrotor.gunsmods.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MyContentProvider extends ContentProvider {
    final String LOG_TAG = "MyContentProvider";

    // database
    DBHelper dbHelper;
    /**
     * Reassigned from dbHelper at the start of each query, insert, delete and update.
     * SQLiteOpenHelper returns its already opened database after the first call.
     */
    SQLiteDatabase db;
    static final String DB_NAME = "gunsmods";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it makes
     * DBHelper.onUpgrade run, and that method's body is empty.
     */
    static final int DB_VERSION = 1;

    // Table items
    private static final String DB_TABLE_ITEMS = "items";

    // Fields
    static final String ITEM_ID = "id";

    /**
     * Only the id column has a constant; every other column name is written inline here, so code
     * that reads or writes them must use the same literal strings.
     */
    private static final String DB_CREATE_ITEMS =
            "create table " + DB_TABLE_ITEMS + "( "
                    + ITEM_ID + " integer primary key autoincrement,  "
                    + "name" + " text,  "
                    + "i_url" + " text, "
                    + "category" + " text, "
                    + "description" + " text, "
                    + "description_ru" + " text, "
                    + "modjs" + " text, "
                    + "modtexture" + " text, "
                    + "modjsb" + " text, "
                    + "modtextureb" + " text, "
                    + "p" + " integer"
                    + " );";

    // описание URI
    static final String AUTHORITY = "net.dalrotor.gunsmods.providers.GUNSMODS";

    static final String ITEM_PATH = "items";

    public static final Uri ITEM_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + ITEM_PATH);

    /**
     * The vnd.android.cursor.dir and vnd.android.cursor.item prefixes tell resolvers whether a URI
     * yields many rows or one.
     */
    static final String ITEM_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." +
            AUTHORITY + "." + ITEM_PATH;
    static final String ITEM_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." +
            AUTHORITY + "." + ITEM_PATH;

    // UriMatcher
    // общий Uri - 1, с указанным ID - 2
    static final int URI_ITEMS = 1;
    static final int URI_ITEMS_ID = 2;

    // описание и создание UriMatcher
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(AUTHORITY, ITEM_PATH, URI_ITEMS);
        // # matches only a segment of digits, so items/7 gives URI_ITEMS_ID while items/abc gives
        // NO_MATCH. That is why the last path segment can later be pasted into a selection string
        // as a number.
        uriMatcher.addURI(AUTHORITY, ITEM_PATH + "/#", URI_ITEMS_ID);
    }

    public MyContentProvider() {

    }

    @Override
    public boolean onCreate() {
        Log.d(LOG_TAG, "onCreate");
        dbHelper = new DBHelper(getContext());
        // Returning true reports a successful start. The database file is not opened until the
        // first getWritableDatabase call in a query or write.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.d(LOG_TAG, "query, " + uri.toString());
        db = dbHelper.getWritableDatabase();

        Cursor cursor = null;

        // смотрим какой тип
        switch (uriMatcher.match(uri)) {
            case URI_ITEMS:
                Log.d(LOG_TAG, "URI_ITEMS");
                // A null or empty sort order defaults to ascending id, which for an autoincrement
                // key is insertion order.
                if (TextUtils.isEmpty(sortOrder)) sortOrder = ITEM_ID + " ASC";
                // The cursor is registered on the table URI rather than on uri, so it is notified
                // of changes anywhere in the table, including row URIs such as items/5.
                cursor = db.query(DB_TABLE_ITEMS, projection, selection,
                        selectionArgs, null, null, sortOrder);
                // просим ContentResolver уведомлять этот курсор, в случае изменений запроса
                cursor.setNotificationUri(getContext().getContentResolver(),
                        ITEM_CONTENT_URI);
                break;
            case URI_ITEMS_ID:
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "URI_ITEMS_ID, " + id);
                if (TextUtils.isEmpty(selection)) {
                    // For items/5 with no selection this builds id = 5. With selection name = ? it
                    // becomes name = ? AND id = 5, and selectionArgs still fill only the caller's
                    // placeholders.
                    selection = ITEM_ID + " = " + id;
                } else {
                    selection = selection + " AND " + ITEM_ID + " = " + id;
                }
                cursor = db.query(DB_TABLE_ITEMS, projection, selection,
                        selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(),
                        ITEM_CONTENT_URI);
                break;
            default:
                // cursor was never assigned on this path, so the method returns null for an
                // unmatched URI.
                Log.e(LOG_TAG,"Wrong URI:" + uri);
        }

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d(LOG_TAG, "insert, " + uri.toString());
        if (uriMatcher.match(uri) != URI_ITEMS) Log.e(LOG_TAG,"Wrong URI:" + uri);

        db = dbHelper.getWritableDatabase();
        // db.insert returns the new row id, or -1 if the insert failed, and the returned URI ends
        // in that number, for example items/12.
        long rowID = db.insert(DB_TABLE_ITEMS, null, values);
        Uri resultUri = ContentUris.withAppendedId(ITEM_CONTENT_URI, rowID);
        // уведомляем ContentResolver, что данные по адресу resultUri изменились
        getContext().getContentResolver().notifyChange(resultUri, null);
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d(LOG_TAG, "delete, " + uri.toString());
        db = dbHelper.getWritableDatabase();
        int cnt =0;
        switch (uriMatcher.match(uri)) {
            case URI_ITEMS:
                Log.d(LOG_TAG, "URI_ITEMS");
                // Removes every row matching the caller's selection; a null selection removes all
                // rows.
                cnt = db.delete(DB_TABLE_ITEMS, selection, selectionArgs);
                break;
            case URI_ITEMS_ID:
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "URI_ITEMS_ID, " + id);
                if (TextUtils.isEmpty(selection)) {
                    // The same id condition as in query, so items/5 deletes at most the row with
                    // id 5.
                    selection = ITEM_ID + " = " + id;
                } else {
                    selection = selection + " AND " + ITEM_ID + " = " + id;
                }
                cnt = db.delete(DB_TABLE_ITEMS, selection, selectionArgs);
                break;
            default:
                Log.e(LOG_TAG,"Wrong URI:" + uri);
        }
        // уведомляем ContentResolver, что данные по адресу uri изменились
        getContext().getContentResolver().notifyChange(uri, null);
        // cnt stays 0 for an unmatched URI, while the notify above runs for every branch,
        // including deletes that removed nothing.
        return cnt;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Log.d(LOG_TAG, "update, " + uri.toString());
        db = dbHelper.getWritableDatabase();

        int cnt = 0;
        switch (uriMatcher.match(uri)) {
            case URI_ITEMS:
                Log.d(LOG_TAG, "URI_ITEMS");

                break;
            case URI_ITEMS_ID:
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "URI_ITEMS_ID, " + id);
                if (TextUtils.isEmpty(selection)) {
                    selection = ITEM_ID + " = " + id;
                } else {
                    selection = selection + " AND " + ITEM_ID + " = " + id;
                }
                // This single-row branch is the only one that writes and notifies. cnt is the
                // number of rows changed, which is 0 when the id is absent or the caller's
                // selection excludes it.
                cnt = db.update(DB_TABLE_ITEMS, values, selection,
                        selectionArgs);
                // уведомляем ContentResolver, что данные по адресу uri изменились
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                Log.e(LOG_TAG,"Wrong URI:" + uri);
        }
        return cnt;
    }

    @Override
    public String getType(Uri uri) {
        Log.d(LOG_TAG, "getType, " + uri.toString());
        String result = null;
        // Unmatched URIs skip both cases, leaving result null.
        switch (uriMatcher.match(uri)) {
            case URI_ITEMS:
                result = ITEM_CONTENT_TYPE;
                break;
            case URI_ITEMS_ID:
                result = ITEM_CONTENT_ITEM_TYPE;
                break;
        }
        return result;
    }

    /**
     * Opens the gunsmods database file through SQLiteOpenHelper. That class calls onCreate once
     * when the file does not exist yet and onUpgrade when DB_VERSION is higher than the stored
     * version.
     */
    private class DBHelper extends SQLiteOpenHelper {
        Context context;

        public DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only for a new file. Later edits to DB_CREATE_ITEMS do not change an existing
            // table, because the empty onUpgrade leaves it as is.
            db.execSQL(DB_CREATE_ITEMS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
