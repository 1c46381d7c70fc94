/*
 * Fetches an open ID string from a bound remote service over a raw binder transaction, and shares
 * one client through the Holder singleton. ServiceConnectionImpl stores the connected binder in
 * service and notifies lock, so a caller that binds and waits on lock can then call getOpenId.
 * Until the service connects, service is null. getOpenId caches the package name and a SHA1 hex
 * digest of the first signing certificate, then sends both with the "OUID" key as transaction 1.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import openid.IOpenID;

public final class OpenIdClient {
    /**
     * Set by the connection callback on connect and cleared on disconnect; getOpenId reads it
     * without holding lock.
     */
    public IOpenID service = null;
    public String packageName = null;
    public String appSignature = null;

    /**
     * The nested class delays creating the single instance until Holder.instance is first read,
     * and JVM class initialisation creates it once.
     */
    public static final class Holder {
        public static final OpenIdClient instance = new OpenIdClient();
    }

    /**
     * Monitor the connection callback notifies once service is set; a thread must hold it while
     * waiting on it.
     */
    public final Object lock = new Object();

    public final ServiceConnectionImpl connection = new ServiceConnectionImpl();


    public final String getOpenId(Context context) throws RemoteException {
        // Filled on the first call and reused on later calls.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        // If the signature lookup failed before, appSignature is still null, so this block runs
        // again on the next call.
        if (TextUtils.isEmpty(this.appSignature)) {
            String pkg = this.packageName;
            Signature[] infos = null;
            try {
                infos = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String appSign = null;
            // Only the first signing certificate is hashed; with no signatures appSign stays null
            // and a null string is written to the parcel.
            if (infos != null && infos.length > 0) {
                byte[] cert = infos[0].toByteArray();
                try {
                    final MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        final byte[] publicKey = md.digest(cert);
                        final StringBuilder hexString = new StringBuilder();
                        for (byte b : publicKey) {
                            // Or-ing in 0x100 forces three hex digits, so the substring keeps two
                            // with any leading zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte
                            // -1 gives 0x1FF, then "ff".
                            final String appendString = Integer.toHexString(0xFF & b | 0x100).substring(1, 3);
                            hexString.append(appendString);
                        }
                        appSign = hexString.toString();
                    }
                } catch (final NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.appSignature = appSign;
        }
        // Remote call with transaction code 1, asking for the "OUID" id
        final IOpenID.Stub.Proxy proxy = (IOpenID.Stub.Proxy) service;
        // Parcels come from a pool and are recycled in finally, even when transact or
        // readException throws.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        final String id;
        try {
            // The token, package, signature and key are read back by the receiver in this same
            // order, so the write order cannot change.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(this.packageName);
            data.writeString(this.appSignature);
            data.writeString("OUID");
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the string is
            // read.
            reply.readException();
            id = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes an empty string, so callers never get null.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    private final class ServiceConnectionImpl implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IOpenID openId;
            if (binder == null) {
                openId = null;
            } else {
                // A binder in the same process returns its local object directly; otherwise a
                // Proxy wraps the remote binder.
                IInterface local = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (local != null && local instanceof IOpenID) {
                    openId = (IOpenID) local;
                } else {
                    IOpenID.Stub.Proxy proxy = new IOpenID.Stub.Proxy();
                    proxy.remote = binder;
                    openId = proxy;
                }
            }
            service = openId;
            // notify must run while holding lock, and it wakes a single waiting thread.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that later code sees no service instead of a dead binder.
            service = null;
        }

    }
}
