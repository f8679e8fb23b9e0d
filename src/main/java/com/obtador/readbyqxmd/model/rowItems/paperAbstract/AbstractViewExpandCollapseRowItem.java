/*
 * Builds a row that shows a chevron for expanding or collapsing an abstract. The chevron is turned
 * 180 degrees when the row is expanded and 0 degrees when collapsed. onBindData sets the rotation
 * straight from isExpanded, and setExpanded changes the state and either animates or snaps the
 * chevron found under the given parent view.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class AbstractViewExpandCollapseRowItem extends QxRecyclerViewRowItem{

    /**
     * Reading this flag on bind means a recycled holder always shows the chevron that matches this
     * item, even if an animation was running when it scrolled away.
     */
    public boolean isExpanded;

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractViewExpandCollapseViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath idx, RowPosition rowPositionInSection, QxRecyclerViewAdapter adapter) {

        AbstractViewExpandCollapseViewHolder viewHolder = (AbstractViewExpandCollapseViewHolder) holder;

        if (isExpanded) {
            viewHolder.chevronImageView.setRotation(180);
        } else {
            viewHolder.chevronImageView.setRotation(0);
        }
    }

    /**
     * Defaults to the animated transition.
     */
    public void setExpanded(Context context, View parentView, boolean isExpanded) {
        setExpanded(context, parentView, isExpanded, true);
    }

    public void setExpanded(Context context, View parentView, boolean isExpanded, boolean animated) {
        // Asking for the state the row already has does nothing, so no animation runs.
        if (isExpanded == this.isExpanded) {
            return;
        }
        // The state changes before the animation starts, so a rebind during the animation already
        // shows the final rotation.
        this.isExpanded = isExpanded;

        float endRotation = isExpanded ? 180 : 0;
        float startRotation = isExpanded ? 0 : 180;

        // The chevron is looked up under parentView, not taken from a holder, so the caller must
        // pass the row's own view that holds it.
        final ImageView chevronImageView = (ImageView) parentView.findViewById(R.id.chevron_image_view);

        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(startRotation, endRotation);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    chevronImageView.setRotation((float) valueAnimator.getAnimatedValue());
                }
            });
            // The animation length comes from an integer resource, in milliseconds, as
            // ValueAnimator expects. Each frame sets the interpolated angle between 0 and 180.
            animator.setDuration(context.getResources().getInteger(R.integer.time_animation_view_transition_short));
            animator.start();
        } else {
            chevronImageView.setRotation(endRotation);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_abstract_view_expand_collapse;
    }

    public final static class AbstractViewExpandCollapseViewHolder extends QxRecyclerRowItemViewHolder {

        ImageView chevronImageView;

        public AbstractViewExpandCollapseViewHolder(View v) {
            super(v);
            chevronImageView = (ImageView) v.findViewById(R.id.chevron_image_view);
        }
    }
}
