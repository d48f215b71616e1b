/*
 * Part of the small working replacement for the material-intro slides library: the binding of
 * mi_fragment_simple_slide_scrollable in portrait.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
