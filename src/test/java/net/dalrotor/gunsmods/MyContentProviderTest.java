/*
 * Checks the app's content provider through the application's ContentResolver under Robolectric.
 * Rows added by insert are queried, updated and deleted through their row URIs or by selection on
 * the table URI. A bulk insert must notify an observer of the table, and getType must tell the
 * table's type from a row's, with null for an unknown path. The helpers insert and count wrap the
 * resolver calls, and count closes each cursor it opens.
 */
package net.dalrotor.gunsmods;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.dalrotor.gunsmods.MainActivityTest.DATA_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyContentProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * The returned row URI is what the later steps use as a single-row target for query, update
     * and delete.
     */
    private Uri insert(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        return resolver.insert(DATA_URI, cv);
    }

    /**
     * The selection applies on top of the URI, so on a row URI the count is 0 or 1: the first row
     * checked with name AK-47 counts 1, and with M4 counts 0.
     */
    private int count(Uri uri, String selection, String... args) {
        Cursor cursor = resolver.query(uri, null, selection, args, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void rowsAreQueriedUpdatedAndDeletedById() {
        Uri first = insert("AK-47");
        Uri second = insert("M4");
        assertEquals(1, count(first, "name = ?", "AK-47"));
        assertEquals(0, count(first, "name = ?", "M4"));

        ContentValues cv = new ContentValues();
        cv.put("name", "AK-74");
        assertEquals(1, resolver.update(first, cv, null, null));
        assertEquals(1, count(first, "name = ?", "AK-74"));
        // The test expects 0 here: an update on the table URI with no selection changes no row,
        // unlike the delete of the same form below, which removes every row.
        assertEquals(0, resolver.update(DATA_URI, cv, null, null));

        assertEquals(1, resolver.delete(second, null, null));
        // Deleting the second row by its URI leaves only the first row, now named AK-74.
        assertEquals(1, count(DATA_URI, null));
        insert("M4");
        // The re-inserted M4 is removed by selection, which leaves the renamed first row for the
        // unfiltered delete to clear.
        assertEquals(1, resolver.delete(DATA_URI, "name = ?", new String[]{"M4"}));
        assertEquals(1, count(DATA_URI, null));
        assertEquals(1, resolver.delete(DATA_URI, null, null));
        assertEquals(0, count(DATA_URI, null));
    }

    @Test
    public void bulkInsertNotifiesObserversOfTheTable() {
        final boolean[] changed = {false};
        // notifyForDescendants is true, so a change reported on a row URI under the table would
        // also set the flag.
        resolver.registerContentObserver(DATA_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        ContentValues cv = new ContentValues();
        cv.put("category", "addon");
        assertEquals(2, resolver.bulkInsert(DATA_URI, new ContentValues[]{cv, cv}));
        // Idling the main looper runs any notification posted there before the flag is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
        assertEquals(2, count(DATA_URI, "category = ?", "addon"));
    }

    @Test
    public void typesTellTheTableFromARow() {
        // The id 3 need not exist: getType only looks at the URI's form, with a dir type for the
        // table and an item type for a row.
        assertEquals("vnd.android.cursor.dir/vnd.net.dalrotor.gunsmods.providers.GUNSMODS.items", resolver.getType(DATA_URI));
        assertEquals("vnd.android.cursor.item/vnd.net.dalrotor.gunsmods.providers.GUNSMODS.items",
                resolver.getType(ContentUris.withAppendedId(DATA_URI, 3)));
        assertNull(resolver.getType(Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/other")));
        // An unmatched path makes query return null rather than an empty cursor.
        assertNull(resolver.query(Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/other"), null, null, null, null));
    }
}
