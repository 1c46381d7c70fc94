/**
 * Part of the stand-in for the app's API server: a UDP DNS responder on loopback that answers the
 * splash's TXT lookups with the stand-in's own base URL as one character-string, NXDOMAIN for any
 * other name. TTL 0 keeps dnsjava's shared cache from holding the line of a stopped server.
 */
package apiserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Set;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

final class DnsResponder implements Runnable {
    static final Set<String> NAMES = Set.of("txt.lookup.example.", "dns.pool.example.", "dns.api-host.example.");

    private final DatagramSocket socket;
    private final String txt;

    DnsResponder(int port, String txt) throws IOException {
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.txt = txt;
        Thread thread = new Thread(this, "apiserver-dns");
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                byte[] out = answer(Arrays.copyOf(in.getData(), in.getLength()));
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private byte[] answer(byte[] query) throws IOException {
        Message q = new Message(query);
        Message r = new Message(q.getHeader().getID());
        r.getHeader().setFlag(Flags.QR);
        // RA is set although nothing is resolved here: only the three fixed names get an answer,
        // and every other name gets NXDOMAIN rather than being looked up elsewhere.
        r.getHeader().setFlag(Flags.RA);
        if (q.getHeader().getFlag(Flags.RD)) r.getHeader().setFlag(Flags.RD);
        Record question = q.getQuestion();
        if (question == null) {
            r.getHeader().setRcode(Rcode.FORMERR);
            return r.toWire(512);
        }
        r.addRecord(question, Section.QUESTION);
        Name name = question.getName();
        if (!NAMES.contains(name.toString().toLowerCase())) {
            r.getHeader().setRcode(Rcode.NXDOMAIN);
        } else if (question.getType() == Type.TXT || question.getType() == Type.ANY) {
            r.addRecord(new TXTRecord(name, DClass.IN, 0, txt), Section.ANSWER);
        }
        return r.toWire(512);
    }
}
