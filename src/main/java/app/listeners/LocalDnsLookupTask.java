/*
 * Finds the API domain during splash by querying a TXT record through the device's own DNS server.
 * With mode 0 the task only calls CupSplashActivity.loadConfigAndStart; any other mode runs the
 * lookup, which is a synchronous network query and so must run off the main thread. Each answer's
 * quoted text is split on commas, and every candidate is probed at "/ok.txt" until one responds.
 * The first working domain is saved under "cup_api_domain", copied to AppUtils.cachedText and
 * dnsDomain, and a mode-0 task is posted to the UI thread. Every failure path sets dnsDomain to ""
 * and calls tryStartDohCheck, so the activity can try its other route.
 */
package app.listeners;

import android.text.TextUtils;

import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;

import util.ActivityStack;
import app.helper.DnsServerHelper;
import app.tool.AppUtils;
import java.time.Duration;
import okhttp3.dnsoverhttps.OkHttpUtils;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public final class LocalDnsLookupTask implements Runnable {
    public final int mode;
    public final CupSplashActivity activity;

    public LocalDnsLookupTask(CupSplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 is how the success path gets back onto the UI thread: it posts a new instance of
        // this class with mode 0 to start the app.
        switch (mode) {
            case 0:
                CupSplashActivity.loadConfigAndStart(activity);
                break;
            default:
                int i = CupSplashActivity.ZERO;
                int i2 = 0;
                try {
                    String[] split = System.getProperty("app.dns.system", DnsServerHelper.getSystemDns(activity.activity)).split("/");
                    String trim;
                    // String.split never returns null or an empty array for a non-empty string, so
                    // this branch normally takes split[0].
                    if (split != null && split.length > 0) {
                        trim = split[0].trim();
                    } else {
                        trim = "";
                    }
                    SourceViewModel sourceViewModel = activity.viewModel;
                    if (sourceViewModel != null) {
                        sourceViewModel.logDebug("getLocalDns ----  dns1: " + trim);
                    }
                    SimpleResolver simpleResolver = new SimpleResolver(trim);
                    // Integer.getInteger reads the app.dns.port system property and falls back to
                    // the standard DNS port 53 when it is absent or not a number.
                    simpleResolver.setPort(Integer.getInteger("app.dns.port", 53));
                    simpleResolver.setTCP(false);
                    simpleResolver.setTimeout(Duration.ofSeconds(2));
                    // record type 16 = TXT
                    Lookup lookup = new Lookup("txt.lookup.example", 16);
                    lookup.setResolver(simpleResolver);
                    lookup.run();
                    // dnsDone is set as soon as the query finishes, whether or not it succeeded;
                    // the catch block sets it too, so it ends up true on every path.
                    activity.dnsDone = true;
                    // Result 0 is Lookup.SUCCESSFUL; any other result falls through to the error
                    // log and the fallback below.
                    if (lookup.getResult() == 0) {
                        Record[] answers = lookup.getAnswers();
                        int length = answers.length;
                        String str;
                        // each answer holds a quoted, comma-separated domain list; the first domain serving /ok.txt is used
                        answerLoop:
                        while (true) {
                            // str is reset to "" only here, when all answers are used up, so after
                            // the loop it is non-empty only if the labelled break fired on a
                            // working domain.
                            if (i2 >= length) {
                                str = "";
                                break;
                            }
                            String record = answers[i2].toString();
                            SourceViewModel sourceViewModel2 = activity.viewModel;
                            if (sourceViewModel2 != null) {
                                sourceViewModel2.logDebug("getLocalDns ----  answers---: " + record);
                            }
                            if (!TextUtils.isEmpty(record)) {
                                // For a record such as txt.lookup.example. 300 IN TXT
                                // "a.com,b.com", the text between the first and last quote is
                                // a.com,b.com.
                                int indexOf = record.indexOf("\"");
                                int lastIndexOf = record.lastIndexOf("\"");
                                // The text must have at least one character between the quotes;
                                // with no quotes both indexes are -1 and the record is skipped.
                                if (lastIndexOf > indexOf + 1) {
                                    String substring = record.substring(indexOf + 1, lastIndexOf);
                                    if (!TextUtils.isEmpty(substring)) {
                                        String[] split2 = substring.split(",");
                                        int length2 = split2.length;
                                        for (int i3 = 0; i3 < length2; i3++) {
                                            str = split2[i3];
                                            if (!str.startsWith("http")) {
                                                str = "https://" + str;
                                            }
                                            // Candidates are probed one at a time in record order,
                                            // so a slow or dead domain delays every candidate
                                            // after it.
                                            if (OkHttpUtils.builder().url(str + "/ok.txt").get().isUrlAvailable()) {
                                                break answerLoop;
                                            }
                                        }
                                    }
                                }
                            }
                            i2++;
                        }
                        // An empty str means no candidate answered its probe, so this route also
                        // hands over to tryStartDohCheck.
                        if (TextUtils.isEmpty(str)) {
                            SourceViewModel sourceViewModel3 = activity.viewModel;
                            if (sourceViewModel3 != null) {
                                sourceViewModel3.logDebug("getLocalDns ----  answers---url--: 测试不通");
                            }
                            activity.dnsDomain = "";
                            activity.tryStartDohCheck();
                            return;
                        }
                        // The domain is stored in preferences and in the static
                        // AppUtils.cachedText before startup continues, so both hold it when
                        // loadConfigAndStart runs.
                        ActivityStack.putString(str, "cup_api_domain");
                        AppUtils.cachedText = str;
                        activity.dnsDomain = str;
                        // loadConfigAndStart works with the activity, so it runs on the UI thread
                        // through a mode-0 task rather than on this worker.
                        activity.runOnUiThread(new LocalDnsLookupTask(activity, 0));
                        return;
                    }
                    SourceViewModel sourceViewModel4 = activity.viewModel;
                    if (sourceViewModel4 != null) {
                        sourceViewModel4.logDebug("getLocalDns ----  records---ERROR: " + lookup.getErrorString());
                    }
                    activity.dnsDomain = "";
                    activity.tryStartDohCheck();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    activity.dnsDone = true;
                    activity.dnsDomain = "";
                    activity.tryStartDohCheck();
                    return;
                }
        }
    }
}
