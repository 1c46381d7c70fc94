/*
 * Runs splash-screen startup work. Type 0 expects a ConfirmCallback whose target is the splash
 * activity, and any other type expects the activity itself. The lookup path ends in one of two
 * hand-offs: a working domain is saved and LocalDnsLookupTask is posted to the UI thread, or
 * domainExtra is cleared and tryStartDohCheck is called. That second hand-off is also where every
 * failure ends, exceptions included.
 */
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

// Type 0 reloads the splash view model; any other type reads the domain pool from a TXT
// record through the 114 DNS server and pins the first domain that serves /ok.txt as the API host.
public final class LocalDnsLookupTask2 implements Runnable {
    /**
     * Chooses the branch in run and therefore how target is cast, so a mismatched pair fails with
     * a ClassCastException.
     */
    public final int taskType;
    public final Object target;

    public LocalDnsLookupTask2(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                ((CupSplashActivity) ((ConfirmCallback) target).target).viewModel.loadInit();
                return;
            default:
                CupSplashActivity cupSplashActivity = (CupSplashActivity) target;
                cupSplashActivity.getClass();
                try {
                    // The server and port can be overridden with the app.dns.114 and app.dns.port
                    // system properties; the query goes over UDP with a two-second timeout.
                    SimpleResolver resolver = new SimpleResolver(System.getProperty("app.dns.114", "114.114.114.114"));
                    resolver.setPort(Integer.getInteger("app.dns.port", 53));
                    resolver.setTCP(false);
                    resolver.setTimeout(Duration.ofSeconds(2));
                    // 16 = TXT record
                    Lookup lookup = new Lookup("dns.pool.example", 16);
                    lookup.setResolver(resolver);
                    lookup.run();
                    // Set once the query returns, whatever its outcome, and the catch block sets
                    // it too, so every path through this branch leaves it true.
                    cupSplashActivity.domainsReady = true;
                    // Zero is dnsjava's successful result; any other code goes to the error log
                    // and the tryStartDohCheck fallback below.
                    if (lookup.getResult() == 0) {
                        Record[] answers = lookup.getAnswers();
                        int length = answers.length;
                        int i2 = 0;
                        String str;
                        // Labelled so that the first reachable candidate can leave both the answer
                        // loop and the inner domain loop at once. Running past the last answer
                        // sets str to empty, meaning no candidate worked.
                        answersLoop:
                        while (true) {
                            if (i2 >= length) {
                                str = "";
                                break;
                            }
                            String obj2 = answers[i2].toString();
                            if (cupSplashActivity.viewModel != null) {
                                SourceViewModel.logDebug("getLocalDns114 ----  answers---: " + obj2);
                            }
                            if (!TextUtils.isEmpty(obj2)) {
                                int indexOf = obj2.indexOf("\"");
                                int lastIndexOf = obj2.lastIndexOf("\"");
                                if (lastIndexOf > indexOf + 1) {
                                    String substring = obj2.substring(indexOf + 1, lastIndexOf);
                                    if (!TextUtils.isEmpty(substring)) {
                                        for (String str2 : substring.split(",")) {
                                            String str3 = !str2.startsWith("http") ? "https://" + str2 : str2;
                                            // str holds the candidate being tried, and the first
                                            // one whose /ok.txt is reported available ends both
                                            // loops with str still set to it.
                                            str = str3;
                                            if (OkHttpUtils.builder().url(str3 + "/ok.txt").get().isUrlAvailable()) {
                                                break answersLoop;
                                            }
                                        }
                                    }
                                }
                            }
                            i2++;
                        }
                        if (TextUtils.isEmpty(str)) {
                            if (cupSplashActivity.viewModel != null) {
                                SourceViewModel.logDebug("getLocalDns114 ----  answers---url--: 测试不通");
                            }
                            cupSplashActivity.domainExtra = "";
                            cupSplashActivity.tryStartDohCheck();
                            return;
                        }
                        // The chosen domain is stored under the cup_api_domain key, in
                        // AppUtils.cachedText and in domainExtra before the UI-thread task is
                        // posted.
                        ActivityStack.put(str, "cup_api_domain");
                        AppUtils.cachedText = str;
                        cupSplashActivity.domainExtra = str;
                        cupSplashActivity.runOnUiThread(new LocalDnsLookupTask(cupSplashActivity, 0));
                        return;
                    }
                    if (cupSplashActivity.viewModel != null) {
                        SourceViewModel.logDebug("getLocalDns114 ----  records---ERROR: " + lookup.getErrorString());
                    }
                    cupSplashActivity.domainExtra = "";
                    cupSplashActivity.tryStartDohCheck();
                } catch (Throwable th) {
                    th.printStackTrace();
                    cupSplashActivity.domainsReady = true;
                    cupSplashActivity.domainExtra = "";
                    cupSplashActivity.tryStartDohCheck();
                }
                return;
        }
    }
}
