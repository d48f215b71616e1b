/*
 * Small working replacement for the material-intro slides library, which is not served: an
 * activity that pages the slides it is given, with a next button that finishes after the last.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.slides.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a pager and a next button are wired here, while the library's intro activity also has a
 * back or skip button and a page indicator.
 */
public class IntroActivity extends AppCompatActivity {
    private final List<Slide> slides = new ArrayList<>();
    private MiActivityIntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mi_activity_intro);
        binding.miPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        binding.miButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = binding.miPager.getCurrentItem() + 1;
                if (next < slides.size()) {
                    binding.miPager.setCurrentItem(next);
                } else {
                    finish();
                }
            }
        });
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
        binding.miPager.getAdapter().notifyDataSetChanged();
    }
}
