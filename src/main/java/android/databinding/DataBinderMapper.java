/*
 * Maps layout resource ids and root-view tags to data-binding objects for the intro and slide
 * layouts. getDataBinder turns a layout id and view into a binding, getLayoutId turns a tag string
 * back into a layout id, and convertBrIdToString turns a binding-variable id into its name.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Returns null for any layout id other than the four handled here. The two plain layouts
   * delegate to their binding class's static bind, while the slide layouts build an implementation
   * only after checking the view's tag.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
        case net.dalrotor.gunsmods.R.layout.intro_layout: {
          return net.dalrotor.gunsmods.databinding.IntroLayoutBinding.bind(view, bindingComponent);
        }
        case net.dalrotor.gunsmods.R.layout.mi_activity_intro: {
          return com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding.bind(view, bindingComponent);
        }
        case net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide: {
          // The tag picks the variant, so "layout-land/mi_fragment_simple_slide_0" gives the Land
          // implementation. A missing tag throws RuntimeException and any other tag throws
          // IllegalArgumentException.
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if("layout/mi_fragment_simple_slide_0".equals(tag)) {
            return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
          }
          if(!"layout-land/mi_fragment_simple_slide_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
          }
          return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
        }
        case net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide_scrollable: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
            return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
          }
          if(!"layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
          }
          return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
        }
    }
    return null;
  }

  /**
   * Returns null for every layout id and view array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * A null or unknown tag gives 0. The default and landscape tags of a slide layout give the same
   * layout id.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the case and equals confirms it, so a different string with the same
    // hash still ends at 0.
    final int code = tag.hashCode();
    switch (code) {
      case -1484278189: {
        if(tag.equals("layout/intro_layout_0")) {
          return net.dalrotor.gunsmods.R.layout.intro_layout;
        }
        break;
      }
      case -960528437: {
        if(tag.equals("layout/mi_activity_intro_0")) {
          return net.dalrotor.gunsmods.R.layout.mi_activity_intro;
        }
        break;
      }
      case -104662078: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
          return net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 25343430: {
        if(tag.equals("layout/mi_fragment_simple_slide_0")) {
          return net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 877592774: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
          return net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      case 1612553282: {
        if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
          return net.dalrotor.gunsmods.R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * Ids that are negative or past the table's end give null rather than an exception; only id 0
   * maps, to "_all".
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds variable names indexed by id; index 0 matches BR._all.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
