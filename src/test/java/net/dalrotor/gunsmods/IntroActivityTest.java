/*
 * Drives IntroActivity under Robolectric. In portrait it pages through the three slides with the
 * next button and expects the last press to finish the activity. In landscape it expects the first
 * two slides to be bound by the library's land binding classes. The helpers find a slide fragment
 * by its pager tag and read its title view.
 */
package net.dalrotor.gunsmods;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import net.dalrotor.gunsmods.databinding.IntroLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void slidesPageAndTheLastOneCloses() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mi_pager);
        // One page for each addSlide call in IntroActivity.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.intro_title_1), title(slide(activity, 0)));
        // Two presses move from page 0 to page 2, the last slide.
        activity.findViewById(R.id.mi_button_next).performClick();
        activity.findViewById(R.id.mi_button_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The fragment slide's view must carry the intro_layout binding.
        assertTrue(DataBindingUtil.getBinding(slide(activity, 2).getView()) instanceof IntroLayoutBinding);
        assertFalse(activity.isFinishing());
        // On the last page the next button finishes the activity instead of paging.
        activity.findViewById(R.id.mi_button_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSlidesBindThroughTheLandClasses() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(DataBindingUtil.getBinding(slide(activity, 0).getView()) instanceof MiFragmentSimpleSlideBindingLandImpl);
        activity.findViewById(R.id.mi_button_next).performClick();
        assertTrue(DataBindingUtil.getBinding(slide(activity, 1).getView()) instanceof MiFragmentSimpleSlideScrollableBindingLandImpl);
        assertEquals(activity.getString(R.string.intro_title_2), title(slide(activity, 1)));
    }

    private static Fragment slide(IntroActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.mi_pager);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>";
        // the lookup gives null for a page not yet created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static String title(Fragment slide) {
        return ((TextView) slide.getView().findViewById(R.id.mi_title)).getText().toString();
    }
}
