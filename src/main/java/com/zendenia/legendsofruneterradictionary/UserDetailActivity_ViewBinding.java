/*
 * Binds the ten header views of UserDetailActivity by id and releases them again. The constructor
 * looks up each view under the given root, which defaults to the window's decor view, and assigns
 * it to the matching field; it fails if a view is absent or has the wrong type. unbind sets the
 * fields to null and may be called only once.
 */
package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;

    /**
     * Searches the whole activity window, so setContentView must already have run.
     */
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // class; the quoted field name is used in that error message.
        target.user_detail_ranking = Utils.findRequiredViewAsType(source, R.id.user_detail_ranking, "field 'user_detail_ranking'", TextView.class);
        target.user_detail_user_img = Utils.findRequiredViewAsType(source, R.id.user_detail_user_img, "field 'user_detail_user_img'", ImageView.class);
        target.user_detail_user_name = Utils.findRequiredViewAsType(source, R.id.user_detail_user_name, "field 'user_detail_user_name'", TextView.class);
        target.user_detail_score = Utils.findRequiredViewAsType(source, R.id.user_detail_score, "field 'user_detail_score'", TextView.class);
        target.user_detail_deckshare_num = Utils.findRequiredViewAsType(source, R.id.user_detail_deckshare_num, "field 'user_detail_deckshare_num'", TextView.class);
        target.user_detail_decklikes_num = Utils.findRequiredViewAsType(source, R.id.user_detail_decklikes_num, "field 'user_detail_decklikes_num'", TextView.class);
        target.user_detail_deckreply_num = Utils.findRequiredViewAsType(source, R.id.user_detail_deckreply_num, "field 'user_detail_deckreply_num'", TextView.class);
        target.user_detail_bbs_num = Utils.findRequiredViewAsType(source, R.id.user_detail_bbs_num, "field 'user_detail_bbs_num'", TextView.class);
        target.user_detail_bbslikes_num = Utils.findRequiredViewAsType(source, R.id.user_detail_bbslikes_num, "field 'user_detail_bbslikes_num'", TextView.class);
        target.user_detail_bbsreply_num = Utils.findRequiredViewAsType(source, R.id.user_detail_bbsreply_num, "field 'user_detail_bbsreply_num'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDetailActivity target = this.target;
        // A second call to unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to these views.
        target.user_detail_ranking = null;
        target.user_detail_user_img = null;
        target.user_detail_user_name = null;
        target.user_detail_score = null;
        target.user_detail_deckshare_num = null;
        target.user_detail_decklikes_num = null;
        target.user_detail_deckreply_num = null;
        target.user_detail_bbs_num = null;
        target.user_detail_bbslikes_num = null;
        target.user_detail_bbsreply_num = null;
    }
}
