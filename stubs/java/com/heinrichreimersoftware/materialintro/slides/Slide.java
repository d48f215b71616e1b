/*
 * Part of the small working replacement for the material-intro slides library: a page of the
 * intro.
 */
package com.heinrichreimersoftware.materialintro.slides;

import android.support.v4.app.Fragment;

public interface Slide {
    Fragment getFragment();
}
