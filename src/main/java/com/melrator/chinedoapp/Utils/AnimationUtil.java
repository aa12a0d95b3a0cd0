/*
 * Slides a RecyclerView row vertically into place: its translationY runs from 50 or -50 pixels to
 * 0 over 600 ms, starting below when goesDown is true.
 */
package com.melrator.chinedoapp.Utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationUtil {


    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown){
    AnimatorSet animatorSet= new AnimatorSet();
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
            goesDown ?50 : -50, 0);
        objectAnimator.setDuration(600);
        animatorSet.playTogether(objectAnimator);
        animatorSet.start();


        }

}
