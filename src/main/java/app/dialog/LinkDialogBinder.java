package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevo.app.cn.R;

import app.tool.AppUtils;
import popup.DialogBuilder;

/**
 * Fills a dialog view with a title, body text and a clickable link label from the constructor
 * values. Tapping the link opens linkUrl in a browser through AppUtils, using the stored activity.
 * The positive button is given a DismissListener, so it only closes the dialog and does not reset
 * ShareHelper.sharing.
 */
public final class LinkDialogBinder implements DialogBuilder.DialogViewListener {
    public final AppCompatActivity activity;
    public final String content;
    public final String linkName;
    public final String linkUrl;
    public final String title;

    public LinkDialogBinder(String title, String content, String linkName, String linkUrl, AppCompatActivity activity) {
        this.title = title;
        this.content = content;
        this.linkName = linkName;
        this.linkUrl = linkUrl;
        this.activity = activity;
    }

    @Override // app.widget.DialogBuilder.DialogViewListener
    public final void bindView(final DialogBuilder dialog, View view) {
        TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvLinkName = (TextView) view.findViewById(R.id.tv_link_name);
        TextView textPositive = (TextView) view.findViewById(R.id.tv_positive);
        textTitle.setText(this.title);
        textContent.setText(this.content);
        tvLinkName.setText(this.linkName);
        tvLinkName.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                onLinkClick(view2);
            }
        });
        textPositive.setOnClickListener(new DismissListener(dialog));
    }

    private void onLinkClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so a link without a URL ignores taps
        // instead of trying to open one.
        if (TextUtils.isEmpty(this.linkUrl)) {
            return;
        }
        AppUtils.openUrlInBrowser(this.activity, this.linkUrl);
    }
}
