/*
 * Part of the small working replacement for the material-intro slides library: a page of the
 * intro, shown by its fragment.
 */
package com.heinrichreimersoftware.materialintro.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class Slide {
    private final Fragment fragment;

    Slide(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
