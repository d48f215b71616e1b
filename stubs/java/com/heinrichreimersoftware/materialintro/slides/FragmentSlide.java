/*
 * Part of the small working replacement for the material-intro slides library: a slide that shows
 * a layout, inflated through data binding.
 */
package com.heinrichreimersoftware.materialintro.slides;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentSlide extends Slide {

    private FragmentSlide(Bundle arguments) {
        super(new LayoutFragment(), arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder fragment(int layoutRes) {
            arguments.putInt("layout", layoutRes);
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(arguments);
        }
    }

    public static class LayoutFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return DataBindingUtil.inflate(inflater, getArguments().getInt("layout"), container, false).getRoot();
        }
    }
}
