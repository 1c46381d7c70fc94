/*
 * Gathers application-wide helpers as static members of one companion object, with a few listener
 * callbacks on the class itself. The helpers cover flag-gated logging, intents for app tabs,
 * browsers and permission settings screens, `{}`-placeholder message formatting, and serialization
 * of objects into a cache table. They also cover key-value writes through ActivityStack for login
 * and user state, plus small numeric, color, type and converter-chain utilities. The companion
 * fields are mutable and shared by every caller. saveObject and storeObject write Java-serialized
 * bytes under a key that loadObject later reads back. formatLog relies on appendValue to render
 * each argument.
 */
package app.tool

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import app.ads2.AdErrorListener
import app.cache.CacheEntry
import app.converter.ColoredConverter
import app.converter.CompositeConverter
import app.converter.PlainConverter
import database.AppDatabase
import model.DownloadTask
import app.model.InitResponse
import app.pattern.ConverterChain
import app.permission.IntentResolver
import app.permission.PermissionChecks
import app.permission.ViewStateUtils
import app.player.ControllerCommand
import util.ActivityStack
import toast.ToastUtil
import app.widget.WidgetUtils
import ch.qos.logback.classic.d_2
import com.lorvivo.tv.ui.activity.CupHomeActivity
import com.google.common.collect.Ordering
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.mode.MessageStat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Method
import java.util.SortedSet
import kotlin.reflect.KClass
import org.slf4j.helpers.Util

/**
 * Instances serve as an AdErrorListener, while nearly all logic lives in the companion, so the
 * helpers need no instance.
 */
open class AppUtils : AdErrorListener {
    /**
     * Every field here is a mutable static shared across threads and callers without
     * synchronization, so writes from one place are seen by all later readers.
     */
    companion object {
        /**
         * logEnabled acts as a master switch: a debug line is printed only when both debugEnabled
         * and logEnabled are true, and an error line only when both errorEnabled and logEnabled
         * are true.
         */
        var debugEnabled = true
        var errorEnabled = true
        var logEnabled = true
        var reflectMethod: Method? = null
        @JvmField var cachedText = ""
        @JvmField var configHolder: InitResponse? = null
        var counterG = 0
        var counterH = 0
        @JvmField var counterI = 0
        @JvmField var counterJ = 0
        var counterK = 0
        @JvmField var sessionFlag = 0
        var counterM = 0
        @JvmField var initialized = false
        var currentSource: String? = null
        @JvmField var defaultVersion = "1"
        @JvmField var rewardDownNumber = 0
        @JvmField var rewardNoAdTime = 0
        @JvmField var onlineInterval = 0
        @JvmField var playPauseNum = 0
        @JvmField var playPauseInterval = 0
        @JvmField var pauseNoAdSeconds = 0
        @JvmField var isDark = false

        /**
         * ActivityStack.put takes the value first and the key second, the reverse of the usual map
         * order; putLong and putInt keep that order in their own parameters.
         */
        @JvmStatic
        fun putLong(value: Long, key: String) {
            ActivityStack.put(value, key)
        }

        @JvmStatic
        fun putInt(value: Int, key: String) {
            ActivityStack.put(value, key)
        }

        /**
         * Messages are prefixed with "MCS-->" and, unless a tag is given as in logDebugTagged,
         * written under the fixed tag "mcssdk---".
         */
        @JvmStatic fun logDebug(content: String) {
            if (debugEnabled && logEnabled) {
                Log.d("mcssdk---", "MCS-->$content")
            }
        }

        fun logDebugTagged(tag: String, content: String) {
            if (debugEnabled && logEnabled) {
                Log.d(tag, "MCS-->$content")
            }
        }

        /**
         * Mirrors logDebug, but it is gated by errorEnabled instead of debugEnabled and writes at
         * error level.
         */
        @JvmStatic fun logError(content: String) {
            if (errorEnabled && logEnabled) {
                Log.e("mcssdk---", "MCS-->$content")
            }
        }

        fun logErrorTagged(tag: String, content: String) {
            if (errorEnabled && logEnabled) {
                Log.e(tag, "MCS-->$content")
            }
        }

        /**
         * Builds a URI of the form "package:<packageName>", which the settings intents below set
         * as their data to point at this app.
         */
        fun getPackageUri(context: Context): Uri {
            return Uri.parse("package:${context.packageName}")
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
         * application or service context; the tab is chosen through the "tab_to_select" extra.
         */
        @JvmStatic fun openHomeTab(context: Context) {
            val intent = Intent(context, CupHomeActivity::class.java).apply {
                putExtra("tab_to_select", "tab_id_home")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Unlike openHomeTab, no FLAG_ACTIVITY_NEW_TASK is added, so Android expects an Activity
         * context here; the same holds for openMineTab.
         */
        @JvmStatic fun openShareTab(context: Context) {
            val intent = Intent(context, CupHomeActivity::class.java).apply {
                putExtra("tab_to_select", "tab_id_share")
            }
            context.startActivity(intent)
        }

        @JvmStatic fun openMineTab(context: Context) {
            val intent = Intent(context, CupHomeActivity::class.java).apply {
                putExtra("tab_to_select", "tab_id_mine")
            }
            context.startActivity(intent)
        }

        /**
         * A null context, or a null or empty URL, returns silently without starting anything.
         */
        @JvmStatic fun openUrlInBrowser(context: Context?, url: String?) {
            if (context == null || url.isNullOrEmpty()) return
            val finalUrl = if (url.startsWith("http")) url else "https://$url"
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(finalUrl)
            }
            // A chooser is shown only when some activity can handle the VIEW intent; otherwise the
            // call does nothing, which avoids ActivityNotFoundException.
            val resolvedActivity = intent.resolveActivity(context.packageManager)
            if (resolvedActivity != null) {
                intent.resolveActivity(context.packageManager)
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            }
        }

        /**
         * Returns the all-files-access screen for this package when PermissionChecks.isAndroid11()
         * is true and IntentResolver accepts the intent; in every other case it returns the app
         * details page.
         */
        fun createAllFilesAccessIntent(context: Context): Intent {
            var intent = if (PermissionChecks.isAndroid11()) {
                Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                    data = getPackageUri(context)
                }
            } else {
                null
            }
            // The same fallback pattern appears throughout this file: a null intent (wrong
            // platform level) and an intent IntentResolver rejects both end on
            // createAppSettingsIntent.
            if (intent == null || !IntentResolver.canResolve(context, intent)) {
                intent = createAppSettingsIntent(context)
            }
            return intent
        }

        /**
         * The app details settings page is the final fallback for every permission path, so this
         * must always return a usable intent.
         */
        fun createAppSettingsIntent(context: Context): Intent {
            return Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = getPackageUri(context)
            }
        }

        // Picks the settings screen for a special permission, falling back to the app details page.
        @JvmStatic fun createPermissionIntent(context: Context, permissions: ArrayList<String>): Intent {
            // An empty list goes straight to the app details page.
            if (permissions.isEmpty() || permissions.isEmpty()) {
                return createAppSettingsIntent(context)
            }
            // Only the first permission that ViewStateUtils.isSpecialPermission accepts decides
            // the result, because every path inside the if returns. A list with no special
            // permission falls through to the app details page.
            for (permission in permissions) {
                if (ViewStateUtils.isSpecialPermission(permission)) {
                    // This case matches exactly the three storage permissions and nothing else:
                    // the size check of 3 together with the three contains checks rule out extras.
                    // It then opens all-files access instead of the generic page.
                    if (PermissionChecks.isAndroid11() && permissions.size == 3 && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        return createAllFilesAccessIntent(context)
                    }
                    // Dedicated screens exist only for single-permission lists. A list of two or
                    // more, or a single special permission not named in the when, reaches the app
                    // details return after the when.
                    if (permissions.size == 1) {
                        when (permissions[0]) {
                            "android.permission.MANAGE_EXTERNAL_STORAGE" -> {
                                return createAllFilesAccessIntent(context)
                            }
                            "android.permission.REQUEST_INSTALL_PACKAGES" -> {
                                var intent: Intent? = null
                                if (PermissionChecks.isAndroid8()) {
                                    intent = Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").apply {
                                        data = getPackageUri(context)
                                    }
                                }
                                // For example, below the isAndroid8 level the intent stays null
                                // and the app details page is returned; above it, the
                                // unknown-sources screen is used only if IntentResolver can
                                // resolve it.
                                if (intent == null || !IntentResolver.canResolve(context, intent)) {
                                    intent = createAppSettingsIntent(context)
                                }
                                return intent
                            }
                            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
                                val intent = if (Build.VERSION.SDK_INT >= 22) {
                                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                } else {
                                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                }
                                if (!IntentResolver.canResolve(context, intent)) {
                                    return createAppSettingsIntent(context)
                                }
                                return intent
                            }
                            "android.permission.ACCESS_NOTIFICATION_POLICY" -> {
                                var result: Intent? = null
                                if (PermissionChecks.isAndroid6()) {
                                    result = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
                                }
                                if (result == null || !IntentResolver.canResolve(context, result)) {
                                    result = createAppSettingsIntent(context)
                                }
                                return result
                            }
                            "android.permission.SYSTEM_ALERT_WINDOW" -> {
                                var intent: Intent? = null
                                if (PermissionChecks.isAndroid6()) {
                                    intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION").apply {
                                        data = getPackageUri(context)
                                    }
                                }
                                if (intent == null || !IntentResolver.canResolve(context, intent)) {
                                    intent = createAppSettingsIntent(context)
                                }
                                return intent
                            }
                            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
                                var result: Intent? = null
                                if (PermissionChecks.isAndroid6()) {
                                    result = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").apply {
                                        data = getPackageUri(context)
                                    }
                                }
                                if (result == null || !IntentResolver.canResolve(context, result)) {
                                    result = createAppSettingsIntent(context)
                                }
                                return result
                            }
                            "android.permission.NOTIFICATION_SERVICE" -> {
                                var result: Intent? = null
                                if (PermissionChecks.isAndroid8()) {
                                    // This screen identifies the app through the APP_PACKAGE extra
                                    // rather than a package data URI, unlike the other branches.
                                    result = Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                        putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                    }
                                }
                                if (result == null || !IntentResolver.canResolve(context, result)) {
                                    result = createAppSettingsIntent(context)
                                }
                                return result
                            }
                            "android.permission.PACKAGE_USAGE_STATS" -> {
                                val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                                // The usage-access intent is always built, but the package URI is
                                // attached only at the isAndroid10 level; resolvability is still
                                // checked before it is returned.
                                if (PermissionChecks.isAndroid10()) {
                                    intent.data = getPackageUri(context)
                                }
                                if (!IntentResolver.canResolve(context, intent)) {
                                    return createAppSettingsIntent(context)
                                }
                                return intent
                            }
                            "android.permission.SCHEDULE_EXACT_ALARM" -> {
                                var result: Intent? = null
                                if (PermissionChecks.isAndroid12()) {
                                    result = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").apply {
                                        data = getPackageUri(context)
                                    }
                                }
                                if (result == null || !IntentResolver.canResolve(context, result)) {
                                    result = createAppSettingsIntent(context)
                                }
                                return result
                            }
                            "android.permission.WRITE_SETTINGS" -> {
                                var intent: Intent? = null
                                if (PermissionChecks.isAndroid6()) {
                                    intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS").apply {
                                        data = getPackageUri(context)
                                    }
                                }
                                if (intent == null || !IntentResolver.canResolve(context, intent)) {
                                    intent = createAppSettingsIntent(context)
                                }
                                return intent
                            }
                        }
                    }
                    // Reached by a special permission in a multi-permission list, or by a single
                    // one with no case above.
                    return createAppSettingsIntent(context)
                }
            }
            // No permission in the list was special.
            return createAppSettingsIntent(context)
        }

        // Substitutes "{}" placeholders with the arguments; a trailing Throwable is dropped from them,
        // "\{}" stays literal and "\\{}" is a placeholder after a backslash.
        fun formatLog(format: String?, args: Array<out Any?>?): ControllerCommand {
            var arguments = args
            // A Throwable in the last slot is treated as the attached exception rather than a
            // format argument, so it is removed from the array before substitution; ["a", ex]
            // becomes ["a"].
            val lastArg = if (arguments != null && arguments.isNotEmpty()) arguments[arguments.size - 1] else null
            val throwable = lastArg as? Throwable
            if (throwable != null) {
                if (arguments == null || arguments.isEmpty()) {
                    throw IllegalStateException("non-sensical empty or null argument array")
                }
                val size = arguments.size - 1
                arguments = arguments.copyOf(size)
            }
            // A null format is returned unchanged with the trimmed arguments, and no substitution
            // is attempted.
            if (format == null) {
                return ControllerCommand(format, arguments)
            }
            // Without arguments there is nothing to substitute, so the format text passes through
            // as is.
            if (arguments == null) {
                return ControllerCommand(format, null)
            }

            var argIndex = 0
            // The extra 50 characters of capacity leave room for substituted values before the
            // builder has to grow.
            var builder = StringBuilder(format.length + 50)
            var pos = 0
            // The loop stops once every argument is used. Any further "{}" is then copied
            // literally by the final append, so "{} {}" with one argument 1 gives "1 {}".
            while (argIndex < arguments.size) {
                val index = format.indexOf("{}", pos)
                // When no placeholder remains, the rest of the format is appended and any unused
                // arguments are ignored. If nothing was consumed yet (pos 0), the original format
                // string is returned without copying.
                if (index == -1) {
                    if (pos == 0) {
                        return ControllerCommand(format, arguments)
                    }
                    return ControllerCommand(builder.append(format, pos, format.length).toString(), arguments)
                }
                // This is a plain placeholder: either at the very start or not preceded by a
                // backslash. The text before it is copied and the argument is rendered in its
                // place.
                if (index == 0 || format[index - 1] != '\\') {
                    builder.append(format, pos, index)
                    appendValue(builder, arguments[argIndex], HashMap<Any?, Any?>())
                } else if (index >= 2 && format[index - 2] == '\\') {
                    builder.append(format, pos, index - 1)
                    appendValue(builder, arguments[argIndex], HashMap<Any?, Any?>())
                } else {
                    // escaped placeholder: the argument is kept for the next one
                    builder.append(format, pos, index - 1)
                    builder.append('{')
                    // Advancing by one instead of two re-scans from the '}'. Tracing "x\{} {}"
                    // with [5]: "x{" is written, the next search finds the second "{}" at index 5,
                    // and the result is "x{} 5".
                    pos = index + 1
                    continue
                }
                pos = index + 2
                argIndex++
            }
            // Copies the text after the last consumed placeholder, so the result always ends with
            // the format's tail.
            return ControllerCommand(builder.append(format, pos, format.length).toString(), arguments)
        }

        /**
         * visited must start empty for each top-level value; formatLog passes a fresh map per
         * argument.
         */
        fun appendValue(builder: StringBuilder, value: Any?, visited: HashMap<Any?, Any?>) {
            if (value == null) {
                builder.append("null")
                return
            }
            // Non-array values use toString(). Any Throwable from toString() is reported through
            // SLF4J's Util.report and replaced by "[FAILED toString()]", so one bad argument
            // cannot break the whole message.
            if (!value.javaClass.isArray) {
                try {
                    builder.append(value.toString())
                } catch (ex: Throwable) {
                    Util.report("SLF4J: Failed toString() invocation on an object of type [" + value.javaClass.name + "]", ex)
                    builder.append("[FAILED toString()]")
                }
            } else if (value is BooleanArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is ByteArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is CharArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is ShortArray) {
                builder.append('[')
                for (i in value.indices) {
                    // Shorts are widened to Int so they are printed as plain numbers.
                    builder.append(value[i].toInt())
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is IntArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is LongArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is FloatArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else if (value is DoubleArray) {
                builder.append('[')
                for (i in value.indices) {
                    builder.append(value[i])
                    if (i != value.size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append(']')
            } else {
                // Any remaining array is a reference array, so the unchecked cast holds on the JVM
                // even for typed arrays such as Array<String>. Elements are rendered recursively,
                // which allows nested arrays.
                builder.append('[')
                @Suppress("UNCHECKED_CAST")
                val array = value as Array<Any?>
                // arrays already being printed are shown as "..." to stop self-references
                if (!visited.containsKey(array)) {
                    visited[array] = null
                    for (i in array.indices) {
                        appendValue(builder, array[i], visited)
                        if (i != array.size - 1) {
                            builder.append(", ")
                        }
                    }
                    // Removing the array after its elements are printed means only true
                    // self-nesting is cut. An array that is itself an element prints as "[1,
                    // [...]]", while the same array appearing twice side by side prints in full
                    // both times.
                    visited.remove(array)
                } else {
                    builder.append("...")
                }
                builder.append(']')
            }
        }

        // Last element reached by a progression from start towards end with the given step.
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // For a positive step with start >= end, or a negative step with start <= end, the
            // progression is empty or a single element and end is returned unchanged.
            var result = end
            if (step > 0) {
                // The last element is end minus the distance from end down to the nearest value
                // congruent to start modulo step. For start 0, end 10, step 3, that is 10 - ((1 -
                // 0) mod 3) = 9, matching 0, 3, 6, 9.
                if (start < end) {
                    val mod1 = end % step
                    // Kotlin's % keeps the sign of the dividend, so negative remainders are
                    // shifted into 0 until step to get a true modulus; for example -1 % 3 is -1,
                    // which becomes 2.
                    val adjustedEnd = if (mod1 < 0) mod1 + step else mod1
                    val mod2 = start % step
                    val adjustedStart = if (mod2 < 0) mod2 + step else mod2
                    val diff = (adjustedEnd - adjustedStart) % step
                    result = end - if (diff < 0) diff + step else diff
                }
            } else {
                // Reached only when step <= 0, so this check fires exactly for a step of zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // The descending case mirrors the ascending one with absStep. For start 10, end 0,
                // step -3: (1 - 0) mod 3 = 1, and 0 + 1 = 1, matching 10, 7, 4, 1.
                if (start > end) {
                    val absStep = -step
                    val mod3 = start % absStep
                    val adjustedStart = if (mod3 < 0) mod3 + absStep else mod3
                    val mod4 = end % absStep
                    val adjustedEnd = if (mod4 < 0) mod4 + absStep else mod4
                    val diff = (adjustedStart - adjustedEnd) % absStep
                    result = end + if (diff < 0) diff + absStep else diff
                }
            }
            return result
        }

        /**
         * The object must be Java-Serializable. If serialization fails, an empty byte array is
         * saved under the key, and loadObject turns that back into null.
         */
        @JvmStatic fun saveObject(obj: Any?, key: String) {
            val entry = CacheEntry().apply {
                this.key = key
                data = serializeToBytes(obj)
            }
            AppDatabase.getInstance().cacheDao().save(entry)
        }

        /**
         * Builds the same CacheEntry as saveObject and differs only in calling the DAO's store
         * instead of save.
         */
        fun storeObject(obj: Any?, key: String) {
            val entry = CacheEntry().apply {
                this.key = key
                data = serializeToBytes(obj)
            }
            AppDatabase.getInstance().cacheDao().store(entry)
        }

        /**
         * Errors are printed and swallowed, and the method falls through to an empty array.
         * Callers therefore cannot tell a failed write from a successful one by exceptions.
         */
        fun serializeToBytes(obj: Any?): ByteArray {
            var byteOutStream: ByteArrayOutputStream? = null
            var objOutStream: ObjectOutputStream? = null
            try {
                byteOutStream = ByteArrayOutputStream()
                objOutStream = ObjectOutputStream(byteOutStream)
                objOutStream.writeObject(obj)
                objOutStream.flush()
                return byteOutStream.toByteArray()
            } catch (e: Exception) {
                // Because the return inside try runs before finally, both streams are still closed
                // after a successful serialization.
                e.printStackTrace()
            } finally {
                try {
                    byteOutStream?.close()
                    objOutStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ByteArray(0)
        }

        /**
         * Example: checkNonNegative("count", -1) throws with the message "count (-1) must be >=
         * 0"; zero passes.
         */
        fun checkNonNegative(name: String, value: Long) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * With no message, the stat carries only the package name and reason. Otherwise, the
         * message's type, IDs and both extras are copied in, and the single stat is sent as a
         * one-element list.
         */
        fun reportMessageStat(context: Context, reason: String?, message: DataMessage?) {
            val stats = ArrayList<MessageStat>()
            val packageName = context.packageName
            val stat = if (message == null) {
                MessageStat(packageName, reason)
            } else {
                MessageStat(
                    message.messageType,
                    packageName,
                    message.globalId,
                    message.taskID,
                    reason,
                    null,
                    message.statisticsExtra,
                    message.dataExtra
                )
            }
            stats.add(stat)
            WidgetUtils.reportMessageStatistics(context, stats)
        }

        @JvmStatic fun setLoggedIn(logged: Boolean) {
            ActivityStack.put(logged, "is_login")
        }

        /**
         * Resets the stored user and VIP keys, mostly to an empty string, false or 0. It also
         * clears the login flag that isLoggedIn reads and zeroes the shared sessionFlag.
         */
        @JvmStatic fun clearUserInfo() {
            ActivityStack.put("", "nick_name")
            ActivityStack.put("", "user_name")
            ActivityStack.put("", "user_real_name")
            ActivityStack.put("", "avatar_url")
            setLoggedIn(false)
            sessionFlag = 0
            ActivityStack.put("", "mobile")
            ActivityStack.put("", "token")
            ActivityStack.put("", "invitation_code")
            ActivityStack.put(0, "status")
            ActivityStack.put("", "wechat_openid")
            ActivityStack.put("", "qq_openid")
            ActivityStack.put("", "user_key")
            ActivityStack.put("", "invitee")
            ActivityStack.put(false, "vip_status")
            ActivityStack.put(false, "vip_sign_status")
            ActivityStack.put("", "vip_power")
            ActivityStack.put(false, "vip_forever")
            ActivityStack.put("", "vip_power_user_center")
            ActivityStack.put("", "vip_end_time")
            ActivityStack.put("", "vip_start_time")
            ActivityStack.put("", "vip_user_key")
            ActivityStack.put(0.0, "vip_dialog_money")
            ActivityStack.put("", "vip_dialog_discount")
            ActivityStack.put("", "vip_order_discount")
            ActivityStack.put(0, "points_num")
            ActivityStack.put(0, "points_level")
            // notice_giving is written as 2 rather than an empty or zero value.
            ActivityStack.put(2, "notice_giving")
        }

        /**
         * false is the default passed to ActivityStack.get, so a key that was never written reads
         * as logged out; the cast fails if a non-Boolean was stored under is_login.
         */
        @JvmStatic fun isLoggedIn(): Boolean {
            return ActivityStack.get(false, "is_login") as Boolean
        }

        /**
         * Returns null when no entry exists, when its data is null, or when deserialization fails.
         * An empty array written by a failed serializeToBytes ends here too, because
         * ObjectInputStream throws on it.
         */
        @JvmStatic fun loadObject(key: String): Any? {
            val entry = AppDatabase.getInstance().cacheDao().load(key)
            entry ?: return null
            if (entry.data == null) {
                return null
            }
            var inputStream: ByteArrayInputStream? = null
            var objInputStream: ObjectInputStream? = null
            var obj: Any? = null
            try {
                inputStream = ByteArrayInputStream(entry.data)
                objInputStream = ObjectInputStream(inputStream)
                obj = objInputStream.readObject()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Closing happens after the catch, so the streams are closed whether or not readObject
            // succeeded.
            try {
                inputStream?.close()
                objInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return obj
        }

        /**
         * An unset key yields the empty-string default.
         */
        @JvmStatic fun getShareContent(): String {
            return ActivityStack.get("", "cup_share_content") as String
        }

        /**
         * Returns true only when elements is a SortedSet whose comparator equals the given one. A
         * null comparator in the set means natural ordering, so it is compared against
         * Ordering.natural().
         */
        fun hasSameOrdering(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
            val referenceComparator: Comparator<*>
            if (elements is SortedSet<*>) {
                referenceComparator = elements.comparator() ?: Ordering.natural<Comparable<Any>>()
            } else {
                // Anything that is not a SortedSet counts as not ordered, even if its elements
                // happen to be in order.
                return false
            }
            return comparator == referenceComparator
        }

        /**
         * Reference types are returned as is. Primitive classes are mapped to their boxed types,
         * for example Int::class, whose java class is primitive int, becomes java.lang.Integer,
         * and void becomes java.lang.Void.
         */
        fun toWrapperClass(kClass: KClass<*>): Class<*> {
            var type = kClass.java
            if (!type.isPrimitive) return type
            when (type.name) {
                "int" -> type = Int::class.javaObjectType
                "short" -> type = Short::class.javaObjectType
                "byte" -> type = Byte::class.javaObjectType
                "long" -> type = Long::class.javaObjectType
                "char" -> type = Char::class.javaObjectType
                "float" -> type = Float::class.javaObjectType
                "double" -> type = Double::class.javaObjectType
                "boolean" -> type = Boolean::class.javaObjectType
                "void" -> type = Void::class.javaObjectType
                else -> type = type
            }
            return type
        }

        // Weighted brightness of the color's RGB channels.
        fun isBrightColor(color: Int): Boolean {
            // Masking with 0xFF after each shift also discards the alpha byte, so only the three
            // color channels count.
            val blue = color and 0xFF
            val green = color shr 8 and 0xFF
            val red = color shr 16 and 0xFF
            // The weights 15 + 75 + 38 add up to 128, so shr 7 divides by 128 and yields a
            // weighted average from 0 to 255. White gives 255, which counts as bright, while grey
            // 0xC8C8C8 gives exactly 200, which does not, since the test is strictly greater than
            // 200.
            return (blue * 15 + green * 75 + red * 38) shr 7 > 200
        }

        // Appends an exception converter to the end of the chain unless one is already present.
        fun appendConverter(context: d_2, chain: ConverterChain?) {
            // A null chain is rejected up front, so the walks below can start from a non-null
            // node.
            if (chain == null) {
                throw IllegalArgumentException("cannot process empty chain")
            }
            var current: ConverterChain? = chain
            // If any node in the chain is a CompositeConverter, the chain is left untouched;
            // calling this twice adds at most one converter.
            while (current != null) {
                if (current is CompositeConverter) {
                    return
                }
                current = current.next
            }
            // Walks to the tail node, the only node whose next is null, so the new converter
            // always goes at the very end.
            var lastNode: ConverterChain = chain
            while (true) {
                val next = lastNode.next
                if (next == null) {
                    break
                }
                lastNode = next
            }
            // A ColoredConverter is chosen when context.q is true, and a PlainConverter otherwise.
            val converter = if (context.q) ColoredConverter() else PlainConverter()
            if (lastNode.next != null) {
                throw IllegalStateException("Next converter has been already set")
            }
            lastNode.next = converter
        }
    }

    /**
     * Shows the fixed recharge-unavailable toast through ToastUtil.
     */
    override fun onVipRechargeUnavailable() {
        ToastUtil.show("暂未开放会员充值~")
    }

    open fun onUnsupportedEvent(task: DownloadTask) {
        throw NullPointerException()
    }

    override fun onReset() {
        throw NullPointerException()
    }

    override fun onEmptyCallback() {}

    // Resolves the character after a backslash; characters listed in str are kept as they are.
    fun appendEscapedChar(str: String, sb: StringBuffer, ch: Char, pos: Int) {
        // Characters listed in str are checked first and kept literally. They override the
        // built-in escapes, so with str "n" a backslash-n stays 'n' instead of becoming a newline.
        if (str.indexOf(ch) >= 0) {
            sb.append(ch)
        } else {
            // n, r and t become control characters, an underscore appends nothing, and a backslash
            // is kept as one backslash.
            when (ch) {
                'n' -> sb.append('\n')
                'r' -> sb.append('\r')
                't' -> sb.append('\t')
                '_' -> {}
                '\\' -> sb.append(ch)
                else -> {
                    // Builds the list of allowed escapes for the error text. With str "%", allowed
                    // is ", \%" and the message lists \\, \_, \%, \t, \n, \r.
                    var allowed = ""
                    for (i in 0 until str.length) {
                        allowed += ", \\${str[i]}"
                    }
                    // pos is used only in this error message, to report the column of the bad
                    // escape.
                    throw IllegalArgumentException("Illegal char '$ch at column $pos. Only \\\\, \\_$allowed, \\t, \\n, \\r combinations are allowed as escape characters.")
                }
            }
        }
    }
}
