/*
 * Scales and fades views as a window content transition: appearing views grow from 95% size and
 * 0.875 alpha to full over 600 ms, and disappearing views shrink back to those values over 300 ms,
 * both easing fast-out-slow-in. Status bar and navigation bar backgrounds get an empty animator,
 * so they are left as they are.
 */
package co.dalverix.done.android.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import co.dalverix.done.android.Logger;

public class ScaleFadeTransition extends Visibility {

    public ScaleFadeTransition() {
        super();
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Logger.info("DONE_Animation", "onAppear for " + view.toString());
        Animator a = null;

        switch (view.getId()) {
            case android.R.id.statusBarBackground:
            case android.R.id.navigationBarBackground:
                // A target-less zero-range animator leaves the bars untouched while still
                // returning a non-null animator.
                a = ObjectAnimator.ofFloat(0f, 0f);
                break;
            default:
                // Setting the start values on the view first means it shows shrunk and faded from
                // its first frame, before the animator's first update.
                view.setScaleX(.95f);
                view.setScaleY(.95f);
                view.setAlpha(.875f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.95f, 1f),
                        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.95f, 1f),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0.875f, 1f)
                );
                set.setDuration(600L);
                set.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
                a = set;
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
                // The view only reaches 95% size and 0.875 alpha; it does not fade out fully.
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.95f),
                        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.95f),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.875f)
                );
                set.setDuration(300L);
                set.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

                a = set;
                break;
        }

        return a;
    }
}
