/*
 * Serves several unrelated roles through three untyped fields, database, store and handler, and
 * what they hold depends on how the instance was built. The Room methods cast them to a
 * RoomDatabase, a VodRecordInsertAdapter and a DeleteVodRecordStatement. updateProgress and
 * showPermissionDialog cast them to an activity, a String and a ProgressBar. The Logger methods
 * treat them as a name, a SubstituteLogger and a Queue. buildIndex reads store as a TreeMap of
 * subtitle cues. Calling a method from a role the instance was not built for fails at its first
 * cast.
 */
package app.download;

import android.database.Cursor;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Queue;
import java.util.TreeMap;

import app.dialog.PermissionRequestAction;
import app.dialog.ShareHelper;
import app.dialog.StoragePermissionDialog;

import permission.PermissionCallback;

import popup.DialogBuilder;

import slf4j.Logger;
import org.slf4j.event.Level;
import org.slf4j.event.SubstituteLoggingEvent;

import subtitle.CueStyle;
import app.player.SubtitleCue;

import vod.DeleteVodRecordStatement;
import vod.VodDownloadQueries;
import vod.VodRecord;
import vod.VodRecordInsertAdapter;

public final class VodDownloadDao implements Logger, callback.PermissionRequestCallback, VodDownloadQueries {

    public Object database;
    public Object store;
    public Object handler;

    /**
     * Stores the three values unchecked; their types decide which methods of this instance can
     * work.
     */
    public VodDownloadDao(Object database, Object store, Object handler) {
        this.database = database;
        this.store = store;
        this.handler = handler;
    }

    /**
     * Runs the pooled delete statement inside a transaction. The finally block ends the
     * transaction and returns the statement to its pool even if the update throws, and in that
     * case no success mark was set, so Room rolls the delete back.
     */
    @Override
    public void deleteById(int id) {
        RoomDatabase roomDatabase = (RoomDatabase) database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteVodRecordStatement deleteStatement = (DeleteVodRecordStatement) handler;
        final SupportSQLiteStatement acquire = deleteStatement.acquire();
        // SQLite parameters are 1-based, so the id is bound to the statement's first placeholder.
        acquire.bindLong(1,id);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(acquire);
        }
    }

    /**
     * Returns the row matching all four keys, or null if none matches.
     */
    @Override
    public VodRecord findByKeys(String vodId, String name, String playFlag, String playNote) {
        final String sql = "select * from vodDownload where `vodId`=? AND `name`=? AND `playFlag`=? AND `playNote`=?";
        // The 4 is the number of arguments the pooled query holds, one per ? in the SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql,4);
        // A null key is bound as SQL NULL, and "= NULL" is never true in SQL, so any null argument
        // makes the lookup return null.
        if(vodId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1,vodId);
        }
        if(name == null) {
            acquire.bindNull(2 );
        } else {
            acquire.bindString(2, name);
        }
        if(playFlag == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3,playFlag);
        }
        if(playNote == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4,playNote);
        }
        RoomDatabase roomDatabase = (RoomDatabase) database;
        roomDatabase.assertNotSuspendingTransaction();
        VodRecord vodRecord = null;
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        Cursor query = DBUtil.query(roomDatabase,acquire,false,null);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so a
            // schema mismatch fails here rather than yielding wrong fields.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query,"id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query,"vodId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query,"updateTime");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query,"name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query,"playFlag");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query,"playNote");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query,"playUrl");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query,"filePath");
            // Only the first row is read. Extra matching rows are ignored, and with no match
            // vodRecord stays null.
            if (query.moveToFirst()) {
                VodRecord vodRecord2 = new VodRecord();
                // id and updateTime are read as primitives with no null check. Every text column
                // is checked, so SQL NULL stays a Java null.
                vodRecord2.setId(query.getInt(columnIndexOrThrow));
                if(query.isNull(columnIndexOrThrow2)) {
                    vodRecord2.vodId = null;
                } else {
                    vodRecord2.vodId = query.getString(columnIndexOrThrow2);
                }
                vodRecord2.updateTime = query.getLong(columnIndexOrThrow3);
                if(query.isNull(columnIndexOrThrow4)) {
                    vodRecord2.name = null;
                } else {
                    vodRecord2.name = query.getString(columnIndexOrThrow4);
                }
                if(query.isNull(columnIndexOrThrow5)) {
                    vodRecord2.playFlag = null;
                } else {
                    vodRecord2.playFlag = query.getString(columnIndexOrThrow5);
                }
                if(query.isNull(columnIndexOrThrow6)) {
                    vodRecord2.playNote = null;
                } else {
                    vodRecord2.playNote = query.getString(columnIndexOrThrow6);
                }
                if(query.isNull(columnIndexOrThrow7)) {
                    vodRecord2.playUrl = null;
                } else {
                    vodRecord2.playUrl = query.getString(columnIndexOrThrow7);
                }
                if(query.isNull(columnIndexOrThrow8)) {
                    vodRecord2.filePath = null;
                } else {
                    vodRecord2.filePath = query.getString(columnIndexOrThrow8);
                }
                vodRecord = vodRecord2;
            }
        } finally {
            // The cursor closes before the query returns to its pool, and both happen even if
            // reading a column throws.
            query.close();
            acquire.release();
        }
        return vodRecord;
    }

    /**
     * The flag is ignored. handler is passed as the progress bar, database as the activity and
     * store as the String to ShareHelper.downloadFile.
     */
    @Override
    public void updateProgress(boolean b) {
        ShareHelper.downloadFile((ProgressBar)handler,(AppCompatActivity)database,(String)store);
    }

    /**
     * database must hold an AppCompatActivity to host the dialog. The action is built with this
     * object and the list exactly as passed.
     */
    @Override
    public void showPermissionDialog(ArrayList remainingPermissions) {
        //弹窗请求权限，并封装对应的action回调
        PermissionRequestAction action = new PermissionRequestAction(this,remainingPermissions);
        StoragePermissionDialog dialogContent = new StoragePermissionDialog(action);
        DialogBuilder builder = DialogBuilder.create((AppCompatActivity) database, R.layout.dialog_request_permission, dialogContent);
        builder.cancelable = false;
        builder.show(true);
    }

    /**
     * Queues a DEBUG event with a null argument array and no throwable.
     */
    @Override
    public void debug(String message) {
        log(Level.DEBUG,message,null,null);
    }

    /**
     * The return inside try still runs the finally block. That commits, because success was
     * marked. If the adapter throws, the mark is skipped and the insert is rolled back.
     */
    @Override
    public long insert(VodRecord vodRecord) {
        RoomDatabase roomDatabase = (RoomDatabase) database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertedId = ((VodRecordInsertAdapter) store).insertAndReturnId(vodRecord);
            roomDatabase.setTransactionSuccessful();
            return insertedId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The one argument is wrapped in an array as it stands. Even a Throwable stays an argument
     * here, unlike in the varargs overload.
     */
    @Override
    public void error(String message, Object argument) {
        log(Level.ERROR,message, new Object[]{argument},null);
    }

    /**
     * Prepares the subtitle role: store starts as an empty TreeMap for cues, which buildIndex
     * reads and then replaces database with its style table.
     */
    public VodDownloadDao() {
        database = new Hashtable();
        new Hashtable();
        store = new TreeMap();
        handler = "List of non fatal errors produced during parsing:\n\n";
    }

    /**
     * Gathers the cues' styles into a new Hashtable keyed by style id, which replaces database.
     * Cues are visited in key order and the first style seen for an id wins, so cues styled a, b,
     * a give two entries, with a taken from the earliest cue. Cues without a style are skipped. A
     * style whose id is null throws NullPointerException, because Hashtable rejects null keys.
     */
    public void buildIndex() {
        Hashtable styles = new Hashtable<>();
        Iterator cueIterator = ((TreeMap)store).values().iterator();

        while(cueIterator.hasNext()) {
            final SubtitleCue cue = (SubtitleCue)cueIterator.next();
            if (cue.style != null) {
                final CueStyle style = cue.style;
                if (!styles.containsKey(style.id)) {
                    styles.put(style.id, cue.style);
                }
            }
        }
        database = styles;
    }

    /**
     * Builds one SubstituteLoggingEvent from the level, message, arguments and throwable. The
     * event gets the SubstituteLogger in store and no marker, and it is appended to the Queue in
     * handler. The event is only queued, never written out here.
     */
    public void log(Level level, String message, Object[] arguments, Throwable throwable) {
        var event = new SubstituteLoggingEvent();
        System.currentTimeMillis();
        event.setLevel(level);
        event.setLogger((org.slf4j.helpers.SubstituteLogger) store);
        event.setMarker(null);
        event.setMessage(message);
        Thread thread = Thread.currentThread();
        thread.getName();
        event.setArgumentArray(arguments);
        event.setThrowable(throwable);
        ((Queue)handler).add(event);
    }

    /**
     * Returns every download row, most recently updated first. An empty table gives an empty list,
     * not null.
     */
    @Override
    public ArrayList getAll() {
        String sql = "select * from vodDownload  order by updateTime desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql,0);
        RoomDatabase __db = (RoomDatabase) database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPlayFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "playFlag");
            int _cursorIndexOfPlayNote = CursorUtil.getColumnIndexOrThrow(_cursor, "playNote");
            int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final ArrayList<VodRecord> _result = new ArrayList<VodRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while(_cursor.moveToNext()) {
                final VodRecord _item = new VodRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfVodId)) {
                    _item.vodId = null;
                } else {
                    _item.vodId = _cursor.getString(_cursorIndexOfVodId);
                }
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPlayFlag)) {
                    _item.playFlag = null;
                } else {
                    _item.playFlag = _cursor.getString(_cursorIndexOfPlayFlag);
                }
                if (_cursor.isNull(_cursorIndexOfPlayNote)) {
                    _item.playNote = null;
                } else {
                    _item.playNote = _cursor.getString(_cursorIndexOfPlayNote);
                }
                if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
                    _item.playUrl = null;
                } else {
                    _item.playUrl = _cursor.getString(_cursorIndexOfPlayUrl);
                }
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.filePath = null;
                } else {
                    _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getName() {
        return (String) this.database;
    }

    /**
     * If the second value is a Throwable, it becomes the event's throwable and only the first
     * stays an argument. For example, debug("x {}", a, ex) queues [a] with ex, while two plain
     * values queue [a, b].
     */
    public void logPair(Level level, String message, Object firstArgument, Object secondArgument) {
        if(!(secondArgument instanceof Throwable)) {
            log(level, message, new Object[]{firstArgument,secondArgument}, null);
        }else {
            log(level,message,new Object[]{firstArgument},(Throwable)secondArgument);
        }
    }

    /**
     * A trailing Throwable is split off the array. For example, [a, b, ex] queues [a, b] with ex,
     * [ex] queues an empty array with ex, and [a, b] passes through with no throwable. A null
     * array throws NullPointerException at the length read.
     */
    public void logVarargs(Level level, String message, Object[] arguments) {
        var lastArgument = arguments.length == 0 ? null : arguments[arguments.length - 1];
        Throwable t = lastArgument instanceof Throwable ? (Throwable)lastArgument : null;
        if (t != null) {
            if (arguments.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }

            int trimmedLength = arguments.length - 1;
            Object[] trimmedArguments = new Object[trimmedLength];
            // With a lone Throwable the trimmed length is 0, so nothing is copied and an empty
            // array goes on.
            if (trimmedLength > 0) {
                System.arraycopy(arguments, 0, trimmedArguments, 0, trimmedLength);
            }

            log(level, message, trimmedArguments, t);
        } else {
            log(level, message, arguments, (Throwable)null);
        }

    }

    @Override
    public void info(String message) {
        log(Level.INFO,message,null,null);
    }

    /**
     * DEBUG and TRACE both report enabled, and log does no level filtering, so every call at those
     * levels is queued.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public void trace(String message) {
        log(Level.TRACE,message,null,null);
    }

    @Override
    public void warn(String message) {
        log(Level.WARN,message,null,null);
    }

    @Override
    public void debug(String message, Object argument) {
        log(Level.DEBUG,message,new Object[]{argument},null);
    }

    /**
     * Goes through logVarargs, so a Throwable in the last position becomes the event's throwable.
     */
    @Override
    public void error(String message, Object... arguments) {
        logVarargs(Level.ERROR,message,arguments);
    }

    @Override
    public void info(String message, Object argument) {
        log(Level.INFO,message, new Object[]{argument},null);
    }

    @Override
    public void trace(String message, Object argument) {
        log(Level.TRACE,message,new Object[]{argument},null);
    }

    @Override
    public void warn(String message, Object argument) {
        log(Level.WARN,message,new Object[]{argument},null);
    }

    /**
     * The throwable goes straight into the event, and the argument array is null rather than
     * empty.
     */
    @Override
    public void error(String message, Throwable t) {
        log(Level.ERROR,message,null,t);
    }

    /**
     * The two-argument overloads share logPair, so a Throwable as the second value is split off.
     */
    @Override
    public void debug(String message, Object firstArgument, Object secondArgument) {
        logPair(Level.DEBUG,message,firstArgument,secondArgument);
    }

    @Override
    public void trace(String message, Object firstArgument, Object secondArgument) {
        logPair(Level.TRACE,message,firstArgument,secondArgument);
    }

    @Override
    public void warn(String message, Object firstArgument, Object secondArgument) {
        logPair(Level.WARN,message,firstArgument,secondArgument);
    }

    @Override
    public void debug(String message, Object... arguments) {
        logVarargs(Level.DEBUG,message,arguments);
    }

    @Override
    public void trace(String message, Object... arguments) {
        logVarargs(Level.TRACE,message,arguments);
    }

    @Override
    public void warn(String message, Object... arguments) {
        logVarargs(Level.WARN,message,arguments);
    }

    @Override
    public void debug(String message, Throwable t) {
        log(Level.DEBUG,message,null,t);
    }

    @Override
    public void warn(String message, Throwable t) {
        log(Level.WARN,message,null,t);
    }

    // 字段保持未初始化
    public VodDownloadDao(int ignored) {}
}
