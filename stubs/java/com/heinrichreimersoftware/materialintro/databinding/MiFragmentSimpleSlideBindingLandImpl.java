/*
 * Part of the small working replacement for the material-intro slides library: the binding of
 * mi_fragment_simple_slide in landscape (layout-land).
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBinding {

    public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
