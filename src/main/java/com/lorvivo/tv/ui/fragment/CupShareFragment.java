/*
 * Shows an invite QR code and invite code whose look depends on login state, and saves the
 * displayed QR image to the device gallery. initView registers the fragment on the default
 * EventBus, binds the views, attaches click and long-click listener objects and calls
 * refreshInviteInfo. refreshInviteInfo runs again each time a login or logout message arrives, and
 * onDestroy unregisters the fragment. refreshInviteInfo rebuilds qrcodeUrl and shareUrl from
 * stored values, loads the QR image and switches the views. saveQrcodeToAlbum copies whatever
 * qrcodeImage currently draws into a bitmap and inserts it through MediaStore.
 */
package com.lorvivo.tv.ui.fragment;

import app.tool.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vellevo.app.cn.R;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.AlbumSaveRunnable;
import app.callback.ShareClickListener;
import app.callback.SharePopupOpener;
import app.callback.SharePromotionOpener;
import app.callback.ShareLongClickListener;
import app.callback.ShareLoginOpener;

import util.UrlUtils;
import util.LoadingDialogHelper;
import util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

import image.QrcodeTransformation;

import toast.ToastUtil;

public class CupShareFragment extends BaseLazyFragment {
    public TextView inviteCodeTips;
    public TextView inviteCodeText;
    public RelativeLayout qrcodeContainer;
    public ImageView qrcodeImage;
    public LinearLayout btnContainer;
    public LinearLayout shareWayLayout;
    public TextView saveQrcodeButton;
    public TextView recFriendsButton;
    public PopupWindow popupWindow;
    /**
     * Rebuilt on every refreshInviteInfo call from the string returned by k_2.apiBase() plus
     * "/api/user/qrcode" and the optional linkId and code query parts.
     */
    public String qrcodeUrl;
    /**
     * Read from ActivityStack under "cup_share_url", then extended with the same query parts as
     * qrcodeUrl.
     */
    public String shareUrl;
    public View qrcodeCover;
    public android.app.Activity activity;

    @Override
    public final void initView() {
        // Registration must happen before any login message is posted, or this fragment misses it.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.activity = getActivity();
        this.qrcodeContainer = (RelativeLayout) findViewById(R.id.layout_qrcode_container);
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.layout_qrcode);
        this.qrcodeImage = (ImageView) findViewById(R.id.iv_qrcode);
        this.qrcodeCover = findViewById(R.id.view_qrcode_cover);
        this.inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
        this.inviteCodeTips = (TextView) findViewById(R.id.tv_invite_code_tips);
        this.btnContainer = (LinearLayout) findViewById(R.id.layout_btn_container);
        this.saveQrcodeButton = (TextView) findViewById(R.id.tv_save_qrcode);
        this.recFriendsButton = (TextView) findViewById(R.id.tv_rec_friends_register);
        this.shareWayLayout = (LinearLayout) findViewById(R.id.layout_share_way);
        this.saveQrcodeButton.setOnClickListener(new ShareClickListener(this));
        this.recFriendsButton.setOnClickListener(new SharePopupOpener(this));
        this.shareWayLayout.setOnClickListener(new SharePromotionOpener(this));
        this.qrcodeContainer.setOnLongClickListener(new ShareLongClickListener(this));
        this.qrcodeContainer.setOnClickListener(new ShareLoginOpener(this));
        refreshInviteInfo();
    }

    public final void refreshInviteInfo() {
        boolean isLoggedIn = AppUtils.isLoggedIn();
        this.qrcodeUrl = k_2.apiBase() + "/api/user/qrcode";
        this.shareUrl = (String) ActivityStack.get("", "cup_share_url");
        String linkId = (String) ActivityStack.get("", "link_id");
        String inviteCode = (String) ActivityStack.get("", "invitation_code");

        // A linkId opens the query string, and the invite code is then appended after it. Without
        // a linkId, the code alone opens the query. For example, code C9 with no linkId gives
        // qrcodeUrl ending "/api/user/qrcode?code=C9". linkId L1 with no code gives "?linkId=L1".
        // With neither value, both URLs stay unchanged.
        if (!TextUtils.isEmpty(linkId)) {
            qrcodeUrl = qrcodeUrl + "?linkId=" + linkId;
            shareUrl = shareUrl + "?linkId=" + linkId;

            if (!TextUtils.isEmpty(inviteCode)) {
                qrcodeUrl = qrcodeUrl + "&&code=" + inviteCode;
                shareUrl = shareUrl + "&&code=" + inviteCode;
            }
        } else if (!TextUtils.isEmpty(inviteCode)) {
            qrcodeUrl = qrcodeUrl + "?code=" + inviteCode;
            shareUrl = shareUrl + "?code=" + inviteCode;
        }

        Picasso picasso = Picasso.get();
        // The QR image is requested from the formatted URL, not the raw one. It passes through
        // QrcodeTransformation, and noFade makes Picasso show it without its fade-in.
        String qrcodeMd5 = UrlUtils.formatUrl(qrcodeUrl);

        RequestCreator creator = picasso.load(qrcodeMd5);
        creator.transform(new QrcodeTransformation());
        creator.noFade();
        creator.into(this.qrcodeImage);

        // The QR image is loaded whether or not the user is logged in. Login state only decides
        // what covers it and which controls show.
        if (isLoggedIn) {
            this.inviteCodeText.setText(inviteCode);
            this.inviteCodeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_E07B33));
            this.inviteCodeTips.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A2A));
            // Logged in: the cover is GONE (8), and the button row and share-way row are VISIBLE
            // (0), so saving and sharing can be reached.
            this.qrcodeCover.setVisibility(8);
            this.btnContainer.setVisibility(0);
            this.shareWayLayout.setVisibility(0);
        } else {
            // Logged out: a login prompt replaces the invite code, the cover is shown over the QR
            // image, and both button rows are GONE, so the saving and sharing listeners cannot be
            // reached.
            this.inviteCodeText.setText("请先登录");
            this.inviteCodeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A2A));
            this.inviteCodeTips.setTextColor(ContextCompat.getColor(mContext, R.color.color_8B8B96));
            this.qrcodeCover.setVisibility(0);
            this.btnContainer.setVisibility(8);
            this.shareWayLayout.setVisibility(8);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_share;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which the view updates in refreshInviteInfo need. Both login
     * success and logout rebuild the invite info, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String eventType = messageEvent.type;
        // Throws NullPointerException when the event has no type, before either comparison runs.
        eventType.getClass();
        if (eventType.equals("msg_type_login_out")) {
            refreshInviteInfo();
        }
        if (eventType.equals("msg_type_login_success")) {
            refreshInviteInfo();
        }
    }

    /**
     * Shows a loading dialog, captures qrcodeImage into a new bitmap and inserts it into the media
     * store. It then asks the media scanner to scan a file and posts AlbumSaveRunnable on
     * qrcodeContainer with an 800 ms delay. The loading dialog is dismissed in this method only
     * when nothing was captured.
     */
    public static void saveQrcodeToAlbum(CupShareFragment fragment) {
        fragment.getClass();
        LoadingDialogHelper.getInstance().getClass();
        LoadingDialogHelper.showWithText(fragment.mContext, "正在保存...");

        ImageView imageView = fragment.qrcodeImage;
        Bitmap capturedBitmap = null;

        if (imageView != null) {
            // 检查并启用View画缓存功能
            boolean isCacheEnabled = imageView.isDrawingCacheEnabled();
            // The current cache flags are saved here so they can be restored after capture. That
            // leaves the view's drawing-cache settings as they were.
            boolean isWillNotCacheDrawing = imageView.willNotCacheDrawing();
            imageView.setDrawingCacheEnabled(true); // 启用View画缓存功能
            imageView.setWillNotCacheDrawing(false);

            Bitmap cachedBitmap = imageView.getDrawingCache();
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) { // 检查View画缓存生效否
                // The cache bitmap belongs to the view and is destroyed when caching is switched
                // back off below, so a copy is taken.
                capturedBitmap = Bitmap.createBitmap(cachedBitmap);
            } else {
                // No usable cache, so the view is measured with UNSPECIFIED specs and laid out at
                // its own measured size before a fresh cache is built.
                imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                imageView.buildDrawingCache();
                Bitmap buildCache = imageView.getDrawingCache();
                if (buildCache != null && !buildCache.isRecycled()) {
                    capturedBitmap = Bitmap.createBitmap(buildCache);
                } else {
                    // Last fallback: the view draws itself onto an RGB_565 bitmap of its measured
                    // size.
                    capturedBitmap = Bitmap.createBitmap(imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(capturedBitmap);
                    imageView.draw(canvas);
                }
            }

            // 还原View画缓存属性
            imageView.setWillNotCacheDrawing(isWillNotCacheDrawing);
            imageView.setDrawingCacheEnabled(isCacheEnabled);
        }

        // Every branch inside the qrcodeImage check assigns a new bitmap, so capturedBitmap is
        // null only when qrcodeImage is null.
        if (capturedBitmap == null) {
            LoadingDialogHelper.getInstance().getClass();
            LoadingDialogHelper.dismiss();
            ToastUtil.show("还未生成二维码");
        } else {
            // 同步保存获取结果
            Calendar calendar = Calendar.getInstance();
            // The image title is "IMG" followed by the current time's Date text.
            MediaStore.Images.Media.insertImage(fragment.mContext.getContentResolver(), capturedBitmap, "IMG" + calendar.getTime(), null);

            // 更新相册
            long currentTime = System.currentTimeMillis();
            // The file name is the current time in milliseconds plus ".png", for example 1234
            // gives "1234.png".
            String fileName = currentTime + ".png";
            File imageFile = new File(fileName);

            // The scanner broadcast carries a file URI built from that name.
            Intent updateIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            updateIntent.setData(Uri.fromFile(imageFile));
            fragment.mContext.sendBroadcast(updateIntent);

            // 保存完成
            fragment.qrcodeContainer.postDelayed(new AlbumSaveRunnable(), 800);
        }
    }
}
