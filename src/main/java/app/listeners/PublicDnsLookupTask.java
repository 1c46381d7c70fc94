package app.listeners;

import android.text.TextUtils;

import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;

import util.ActivityStack;
import app.tool.AppUtils;
import java.time.Duration;
import okhttp3.dnsoverhttps.OkHttpUtils;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public final class PublicDnsLookupTask implements Runnable {
    public final int mode;
    public final CupSplashActivity activity;

    public PublicDnsLookupTask(CupSplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 only calls loadConfigAndStart; the success path below posts LocalDnsLookupTask
        // rather than this class, and both behave the same in mode 0.
        switch (mode) {
            case 0:
                CupSplashActivity.loadConfigAndStart(activity);
                break;
            default:
                int i = CupSplashActivity.ZERO;
                int i2 = 0;
                try {
                    SimpleResolver simpleResolver = new SimpleResolver(System.getProperty("app.dns.public", "8.8.8.8"));
                    simpleResolver.setPort(Integer.getInteger("app.dns.port", 53));
                    simpleResolver.setTCP(false);
                    simpleResolver.setTimeout(Duration.ofSeconds(2));
                    // record type 16 = TXT
                    Lookup lookup = new Lookup("txt.lookup.example", 16);
                    lookup.setResolver(simpleResolver);
                    lookup.run();
                    // dohDone is set once the query returns, and again in the catch block, so it
                    // ends up true on every path.
                    activity.dohDone = true;
                    if (lookup.getResult() == 0) {
                        Record[] answers = lookup.getAnswers();
                        int length = answers.length;
                        String str;
                        // each answer holds a quoted, comma-separated domain list; the first domain serving /ok.txt is used
                        answerLoop:
                        while (true) {
                            // Reaching the end of the answers without a successful probe clears
                            // str, which routes the code into the "测试不通" fallback.
                            if (i2 >= length) {
                                str = "";
                                break;
                            }
                            String record = answers[i2].toString();
                            SourceViewModel sourceViewModel = activity.viewModel;
                            if (sourceViewModel != null) {
                                sourceViewModel.logDebug("getLocalDns8888 ----  answers---: " + record);
                            }
                            if (!TextUtils.isEmpty(record)) {
                                int indexOf = record.indexOf("\"");
                                int lastIndexOf = record.lastIndexOf("\"");
                                if (lastIndexOf > indexOf + 1) {
                                    String substring = record.substring(indexOf + 1, lastIndexOf);
                                    if (!TextUtils.isEmpty(substring)) {
                                        String[] split = substring.split(",");
                                        int length2 = split.length;
                                        for (int i3 = 0; i3 < length2; i3++) {
                                            str = split[i3];
                                            if (!str.startsWith("http")) {
                                                str = "https://" + str;
                                            }
                                            if (OkHttpUtils.builder().url(str + "/ok.txt").get().isUrlAvailable()) {
                                                break answerLoop;
                                            }
                                        }
                                    }
                                }
                            }
                            i2++;
                        }
                        // Empty means every candidate failed its probe or the records had no
                        // usable quoted text.
                        if (TextUtils.isEmpty(str)) {
                            SourceViewModel sourceViewModel2 = activity.viewModel;
                            if (sourceViewModel2 != null) {
                                sourceViewModel2.logDebug("getLocalDns8888 ----  answers---url--: 测试不通");
                            }
                            activity.dohDomain = "";
                            activity.tryStartDohCheck();
                            return;
                        }
                        // The value written here is the same key and static field the local lookup
                        // writes, so whichever route succeeds last sets the stored domain.
                        ActivityStack.putString(str, "cup_api_domain");
                        AppUtils.cachedText = str;
                        activity.dohDomain = str;
                        // The hand-off to loadConfigAndStart has to run on the UI thread, so a
                        // mode-0 LocalDnsLookupTask is posted with runOnUiThread.
                        activity.runOnUiThread(new LocalDnsLookupTask(activity, 0));
                        return;
                    }
                    SourceViewModel sourceViewModel3 = activity.viewModel;
                    if (sourceViewModel3 != null) {
                        sourceViewModel3.logDebug("getLocalDns8888 ----  records---ERROR: " + lookup.getErrorString());
                    }
                    activity.dohDomain = "";
                    activity.tryStartDohCheck();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    activity.dohDone = true;
                    activity.dohDomain = "";
                    activity.tryStartDohCheck();
                    return;
                }
        }
    }
}
