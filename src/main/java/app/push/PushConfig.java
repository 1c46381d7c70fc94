/*
 * Sets up push messaging for the app. init configures the SDK with the app key, the channel from
 * ChannelHelper, the phone device type and the secret. It then gives the push agent a resource
 * package name, a k_2 registration callback, the shared click handler and the message handlers.
 * ClickHandler runs each default action first; a URL click or a custom action also opens the home
 * tab, while activity and launch clicks only log the custom payload.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import ch.qos.logback.classic.spi.k_2;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.tool.AppUtils;
import util.ChannelHelper;

public final class PushConfig {

    /**
     * One shared instance, handed to the agent in init.
     */
    public static final ClickHandler clickHandler = new ClickHandler();

    public static void init(Application app, String key, String secret) {
        final String channel = ChannelHelper.getChannel(app);
        UMConfigure.init(app, key, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        final PushAgent agent = PushAgent.getInstance(app);
        agent.setResourcePackageName("com.lorvivo.tv");
        agent.register(new k_2());
        agent.setNotificationClickHandler(clickHandler);
        // Both handlers go through the same setter, with NotificationBuilderHandler set last.
        agent.setMessageHandler(new CustomMessageHandler());
        agent.setMessageHandler(new NotificationBuilderHandler());
    }

    private static final class ClickHandler extends UmengNotificationClickHandler {

        @Override
        public void openUrl(Context context, UMessage msg) {
            super.openUrl(context, msg);
            AppUtils.openHomeTab(context);
        }

        @Override
        public void openActivity(Context context, UMessage msg) {
            super.openActivity(context, msg);
            Log.d("c", "openActivity: " + msg.custom);
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            super.dealWithCustomAction(context, msg);
            Log.d("c", "laundealWithCustomAction: " + msg.custom);
            // Here a failure to open the home tab is printed and swallowed, unlike in openUrl.
            try {
                AppUtils.openHomeTab(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void launchApp(Context context, UMessage msg) {
            super.launchApp(context, msg);
            Log.d("c", "launchApp: " + msg.custom);
        }

    }
}
