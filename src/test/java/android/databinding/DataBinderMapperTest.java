/*
 * Checks the data binding mapper's three lookups: tag strings to layout ids, layout ids and views
 * to bindings, and BR ids to names. It also covers the cases where each lookup gives 0, null or an
 * exception.
 */
package android.databinding;

import android.view.View;

import net.dalrotor.gunsmods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final DataBinderMapper mapper = new DataBinderMapper();

    @Test
    public void tagsMapToLayoutsAndOthersToZero() {
        assertEquals(R.layout.intro_layout, mapper.getLayoutId("layout/intro_layout_0"));
        assertEquals(R.layout.mi_fragment_simple_slide, mapper.getLayoutId("layout-land/mi_fragment_simple_slide_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // 'm' is one above 'l' and 'B' is 31 below 'a', so in String's base-31 hash the two
        // changes cancel: 1*31 - 31 = 0. An equal hash with a different string must still give 0.
        String collision = "mByout/intro_layout_0";
        assertEquals("layout/intro_layout_0".hashCode(), collision.hashCode());
        assertEquals(0, mapper.getLayoutId(collision));
    }

    @Test
    public void slideWithAWrongOrMissingTagThrows() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag("layout/intro_layout_0");
        try {
            // A slide layout given a view tagged for intro_layout is rejected with
            // IllegalArgumentException.
            mapper.getDataBinder(null, view, R.layout.mi_fragment_simple_slide);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        view.setTag(null);
        try {
            mapper.getDataBinder(null, view, R.layout.mi_fragment_simple_slide_scrollable);
            fail();
        } catch (RuntimeException expected) {
        }
        // activity_main has no generated binding, so the result is null rather than an exception.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
    }

    @Test
    public void brIdsOutOfRangeGiveNull() {
        // Only id 0 is known; 1 and -1 are out of range and give null.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
