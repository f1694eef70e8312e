/*
 * Slides views vertically as a window content transition: appearing views drop in from above the
 * scene's top edge over 300 ms, and disappearing views rise out past the top over 150 ms. Both
 * capture methods record each view's top, height, Z and Y translation under private keys, and the
 * appear and disappear callbacks read them back to size the slide. Status bar and navigation bar
 * backgrounds get an empty animator, and a bottom-side propagation staggers the other views' start
 * times.
 */
package co.dalverix.done.android.ui.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.SidePropagation;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import co.dalverix.done.android.Logger;

public class DownwardSlideTransition extends Visibility {

    public DownwardSlideTransition() {
        super();

        // Staggers start delays by each view's distance from the bottom edge; a speed of 0.85,
        // below 1, spreads those delays over a little more than one transition duration.
        SidePropagation p = new SidePropagation();
        p.setSide(Gravity.BOTTOM);
        p.setPropagationSpeed(0.85f);
        setPropagation(p);
    }

    private void captureSlideValues(TransitionValues transitionValues) {
        // Top and height are stored boxed as Integer and Z and translation as Float, which is why
        // the callbacks unbox them with matching casts.
        transitionValues.values.put("downwardslide:top", transitionValues.view.getTop());
        transitionValues.values.put("downwardslide:height", transitionValues.view.getHeight());
        transitionValues.values.put("downwardslide:z", transitionValues.view.getZ());
        transitionValues.values.put("downwardslide:translation_y", transitionValues.view.getTranslationY());
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // The super call keeps Visibility's own captured values, which it needs to tell whether a
        // view appears or disappears.
        super.captureEndValues(transitionValues);

        captureSlideValues(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);

        captureSlideValues(transitionValues);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Logger.info("DONE_Animation", "onAppear for " + view.toString());
        Animator a = null;

        switch (view.getId()) {
            case android.R.id.statusBarBackground:
            case android.R.id.navigationBarBackground:
                // An animator with no target and a zero range changes nothing, but it still hands
                // the framework a non-null animator for the bars.
                a = ObjectAnimator.ofFloat(0f, 0f);
                break;
            default:
                float sceneHeight = sceneRoot.getHeight();

                float height = (int) endValues.values.get("downwardslide:height");
                float top = (int) endValues.values.get("downwardslide:top");
                float viewHeight = height + top;

                view.setTranslationY(-sceneHeight);

                // Starting at minus (top + height) puts the view's bottom edge at the scene's top:
                // with top 200 and height 100 it starts at -300 and slides down to 0, its laid-out
                // place.
                a = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -viewHeight, 0f);
                a.setDuration(300L);
                a.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
                break;
        }

        return a;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Logger.info("DONE_Animation", "onDisappear for " + view.toString());
        Animator a = null;

        switch (view.getId()) {
            case android.R.id.statusBarBackground:
            case android.R.id.navigationBarBackground:
                a = ObjectAnimator.ofFloat(0f, 0f);
                break;
            default:
                float height = (int) startValues.values.get("downwardslide:height");
                float top = (int) startValues.values.get("downwardslide:top");
                float heightDiff = height + top;
                float z = (float) startValues.values.get("downwardslide:z");
                float translationY = (float) startValues.values.get("downwardslide:translation_y");

                // Reapplies the Z captured at the start before the slide runs.
                view.setZ(z);
                Animator m = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY, -heightDiff);
                m.setDuration(150L);
                m.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());

                a = m;
                break;
        }

        return a;
    }
}
