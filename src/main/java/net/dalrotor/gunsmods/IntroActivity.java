/*
 * Builds a three-page instruction intro on the material-intro library's activity: two
 * text-and-image slides from string resources, and a third that shows the intro_layout layout. The
 * base class pages through them and, as IntroActivityTest checks, finishes after the last page.
 */
package net.dalrotor.gunsmods;

import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.slides.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slides.SimpleSlide;

/**
 * Инструкция: как установить мод
 */
public class IntroActivity extends com.heinrichreimersoftware.materialintro.app.IntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides are shown in the order they are added.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_title_1)
                .description(R.string.intro_description_1)
                .image(R.mipmap.intro)
                .build());
        // Unlike the first, this slide is scrollable; in landscape it binds through a different
        // library class.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_title_2)
                .description(R.string.intro_description_2)
                .image(R.mipmap.intro)
                .scrollable(true)
                .build());
        addSlide(new FragmentSlide.Builder()
                .fragment(R.layout.intro_layout)
                .build());
    }
}
