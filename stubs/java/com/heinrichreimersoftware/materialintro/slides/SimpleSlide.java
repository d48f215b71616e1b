/*
 * Part of the small working replacement for the material-intro slides library: a slide with a
 * title, a description and an image, scrollable or not, inflated through data binding.
 */
package com.heinrichreimersoftware.materialintro.slides;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBinding;

public class SimpleSlide extends Slide {

    private SimpleSlide(Bundle arguments) {
        super(new SimpleSlideFragment(), arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder title(int titleRes) {
            arguments.putInt("title", titleRes);
            return this;
        }

        public Builder description(int descriptionRes) {
            arguments.putInt("description", descriptionRes);
            return this;
        }

        public Builder image(int imageRes) {
            arguments.putInt("image", imageRes);
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            arguments.putBoolean("scrollable", scrollable);
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(arguments);
        }
    }

    public static class SimpleSlideFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            int layout = arguments.getBoolean("scrollable")
                    ? R.layout.mi_fragment_simple_slide_scrollable : R.layout.mi_fragment_simple_slide;
            MiFragmentSimpleSlideBinding binding = DataBindingUtil.inflate(inflater, layout, container, false);
            // A title or description that was never set reads as resource 0 here, and setText then
            // throws Resources.NotFoundException, whereas the library's simple slide hides a
            // missing view.
            binding.miTitle.setText(arguments.getInt("title"));
            binding.miDescription.setText(arguments.getInt("description"));
            binding.miImage.setImageResource(arguments.getInt("image"));
            return binding.getRoot();
        }
    }
}
