/*
 * Opens a bottom popup of nine preset avatars for the account screen when clicked. The avatar set
 * is picked from the activity's userSex. Each entry pairs a local drawable with a server-side
 * path. The entries feed a four-column grid adapter inside an inflated popup layout. The popup is
 * stored in the activity's popupWindow field, so the cancel, item-click and dismiss handlers built
 * with the same activity can reach it. While the popup shows, the whole activity window is dimmed.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.adapter.CupAvatarListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

import app.model.Category;

import java.util.ArrayList;
import java.util.List;

public final class AvatarPickerListener implements View.OnClickListener {

    public final CupAccountAndSecurityActivity activity;

    public AvatarPickerListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CupAccountAndSecurityActivity act = activity;
        // A userSex of exactly 2 selects the woman set; every other value, including 0 or unknown
        // codes, falls through to the man set.
        int sex = act.userSex;
        List<Category> categories = new ArrayList<>();
        Category cat;

        if (sex == 2) {
            // Each Category carries the drawable resource in id for display, and the matching
            // server path in label, so one list serves both rendering and whatever the item click
            // sends on.
            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_1;
            cat.label = "/static/avatar/woman/1.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_2;
            cat.label = "/static/avatar/woman/2.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_3;
            cat.label = "/static/avatar/woman/3.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_4;
            cat.label = "/static/avatar/woman/4.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_5;
            cat.label = "/static/avatar/woman/5.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_6;
            cat.label = "/static/avatar/woman/6.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_7;
            cat.label = "/static/avatar/woman/7.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_8;
            cat.label = "/static/avatar/woman/8.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_woman_9;
            cat.label = "/static/avatar/woman/9.png";
            categories.add(cat);
        } else {
            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_1;
            cat.label = "/static/avatar/man/1.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_2;
            cat.label = "/static/avatar/man/2.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_3;
            cat.label = "/static/avatar/man/3.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_4;
            cat.label = "/static/avatar/man/4.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_5;
            cat.label = "/static/avatar/man/5.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_6;
            cat.label = "/static/avatar/man/6.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_7;
            cat.label = "/static/avatar/man/7.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_8;
            cat.label = "/static/avatar/man/8.png";
            categories.add(cat);

            cat = new Category();
            cat.id = R.drawable.icon_avatar_man_9;
            cat.label = "/static/avatar/man/9.png";
            categories.add(cat);
        }

        // Inflated against act.activity with no parent, so the popup owns the view and no layout
        // params come from a container.
        View view = View.inflate(act.activity, R.layout.popu_avatar_list, null);
        RecyclerView avatarList = view.findViewById(R.id.rv_avatar_list);
        TextView cancelBtn = view.findViewById(R.id.tv_cancel);

        // Four columns hold the nine avatars as rows of 4, 4 and 1.
        avatarList.setLayoutManager(new V7GridLayoutManager(act.activity, 4));
        BaseQuickAdapter adapter = new CupAvatarListAdapter();
        avatarList.setAdapter(adapter);
        adapter.setNewData(categories);

        // Both handlers take the activity rather than the popup, because act.popupWindow is only
        // assigned further down.
        cancelBtn.setOnClickListener(new AccountPopupCloseClick(act));
        adapter.setOnItemClickListener(new AccountPortraitItemClick(act));

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width sheet as
        // tall as its content.
        act.popupWindow = new PopupWindow(view, -1, -2);
        act.popupWindow.setOnDismissListener(new AccountPopupDismissListener(act));
        act.popupWindow.setTouchable(true);
        // A non-null background drawable is what lets PopupWindow react to outside touches and
        // back presses on older Android versions; the outside-touch flag set below relies on it.
        act.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        // An alpha of 0.7 on the activity's own window dims everything behind the popup; nothing
        // in this method restores it.
        params.alpha = 0.7f;
        act.getWindow().setAttributes(params);

        act.popupWindow.setOutsideTouchable(true);
        act.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
        // Anchored to the activity's rootView at the bottom with zero offsets, and entering with
        // the anim_menu_popu style set just above.
        act.popupWindow.showAtLocation((View) act.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
    }
}
