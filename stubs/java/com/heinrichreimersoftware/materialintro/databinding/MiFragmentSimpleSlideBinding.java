/*
 * Part of the small working replacement for the material-intro slides library: the views of both
 * simple slide layouts, scrollable or not, in portrait and landscape; each variant's Impl class
 * binds them.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.R;

public abstract class MiFragmentSimpleSlideBinding extends ViewDataBinding {
    public final TextView miTitle;
    public final TextView miDescription;
    public final ImageView miImage;

    protected MiFragmentSimpleSlideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        miTitle = root.findViewById(R.id.mi_title);
        miDescription = root.findViewById(R.id.mi_description);
        miImage = root.findViewById(R.id.mi_image);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
