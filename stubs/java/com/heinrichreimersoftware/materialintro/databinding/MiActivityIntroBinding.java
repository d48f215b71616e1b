/*
 * Part of the small working replacement for the material-intro slides library: the binding of
 * mi_activity_intro, as the data binding compiler leaves it for a layout with no variables.
 */
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.heinrichreimersoftware.materialintro.R;

public class MiActivityIntroBinding extends ViewDataBinding {
    public final ViewPager miPager;
    public final Button miButtonNext;

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        miPager = root.findViewById(R.id.mi_pager);
        miButtonNext = root.findViewById(R.id.mi_button_next);
        setRootTag(root);
    }

    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/mi_activity_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MiActivityIntroBinding(bindingComponent, view);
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

    /**
     * This stub requests no rebind here, and hasPendingBindings is always false, unlike generated
     * binding code, which marks the binding dirty and reports it as pending until the bindings
     * run.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
