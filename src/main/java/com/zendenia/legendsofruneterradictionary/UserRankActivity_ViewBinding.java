/*
 * Binds the ranking RecyclerView of UserRankActivity by id, failing if it is missing or not a
 * RecyclerView, and clears it in unbind, which may run only once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserRankActivity_ViewBinding implements Unbinder {
    private UserRankActivity target;

    public UserRankActivity_ViewBinding(UserRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserRankActivity_ViewBinding(UserRankActivity target, View source) {
        this.target = target;

        target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankRecyclerView, "field 'rankRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserRankActivity target = this.target;
        // A second call throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankRecyclerView = null;
    }
}
